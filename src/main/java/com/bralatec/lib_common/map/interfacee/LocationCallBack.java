/*
 * Receives location fixes as LbsLocationEntity objects, or an error code with a message.
 */
package com.bralatec.lib_common.map.interfacee;

import com.bralatec.lib_base.bean.address.LbsLocationEntity;

public interface LocationCallBack {
    void onLocationUpdated(LbsLocationEntity locaion);
    void onLocationError(int code, String msg);
}
