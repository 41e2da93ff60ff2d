/*
 * Exposes a fragment's SharedData of type E through one getter.
 */
package com.bralatec.lib_common.common;

import com.bralatec.lib_base.base.SharedData;

public interface FragmentSharedDataProvider<E extends SharedData> {

    E getFragmentSharedData();
}
