package com.tordarel.project.base;

/**
 * Has the same fields and getters as ClassifyListContentBase and adds no members of its own.
 */
public class GetgCateGoryBase extends ClassifyListContentBase {
}
