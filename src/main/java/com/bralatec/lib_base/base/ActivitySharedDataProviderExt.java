/*
 * Extends the provider with listener registration. Each registered listener is told through
 * onSharedDataLoaded, and the value it receives may be null.
 */
package com.bralatec.lib_base.base;

import androidx.annotation.Nullable;

public interface ActivitySharedDataProviderExt<E extends SharedData> extends ActivitySharedDataProvider<E> {

    void addActivitySharedDataListener(ActivitySharedDataListener<E> listener);

    void removeActivitySharedDataListener(ActivitySharedDataListener<E> listener);

    interface ActivitySharedDataListener<E extends SharedData> {
        void onSharedDataLoaded(@Nullable E newSharedData);
    }
}
