/*
 * A ClassifyListContentBase entry under another type name, with no added fields.
 */
package com.tordarel.project.object;

import com.tordarel.project.base.ClassifyListContentBase;

public class HotCategoryObject extends ClassifyListContentBase {
}
