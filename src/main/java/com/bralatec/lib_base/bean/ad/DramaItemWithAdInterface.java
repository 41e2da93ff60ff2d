/*
 * Pairs an advertisement entity, bounded by the marker interface, with a drama item, each behind a
 * getter.
 */
package com.bralatec.lib_base.bean.ad;

import com.bralatec.lib_base.bean.media.DramaItemInterface;

public interface DramaItemWithAdInterface<T extends AdvertisementInterface> {

    T getAdvertisementEntity();

    DramaItemInterface getDramaEntity();
}
