package com.tordarel.project.base;

import com.tordarel.project.object.StoreObject;

/**
 * Adds no members to StoreObject, so instances behave exactly like StoreObject.
 */
public class CollectStoreList extends StoreObject {
}
