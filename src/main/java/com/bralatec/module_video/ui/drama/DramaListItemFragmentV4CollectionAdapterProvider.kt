/*
 * Supplies a new, empty ItemDramaCollectionAdapter on each call, as a zero-argument function.
 */
package com.bralatec.module_video.ui.drama

import com.bralatec.module_video.adapter.ItemDramaCollectionAdapter

internal object DramaListItemFragmentV4CollectionAdapterProvider: Function0<ItemDramaCollectionAdapter> {
    override fun invoke() = ItemDramaCollectionAdapter()
}
