/*
 * Supplies an activity-level SharedData value of type E through one getter.
 */
package com.bralatec.lib_base.base;

public interface ActivitySharedDataProvider<E extends SharedData> {

    E getActivitySharedData();
}
