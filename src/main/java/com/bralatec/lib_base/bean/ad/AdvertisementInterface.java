/*
 * Empty marker interface that bounds the advertisement type in DramaItemWithAdInterface.
 */
package com.bralatec.lib_base.bean.ad;

public interface AdvertisementInterface {
}
