/*
 * A category entry with exactly the fields of ClassifyListContentBase, adding none.
 */
package com.tordarel.project.object;

import com.tordarel.project.base.ClassifyListContentBase;

public class GoodsCategory extends ClassifyListContentBase {
}
