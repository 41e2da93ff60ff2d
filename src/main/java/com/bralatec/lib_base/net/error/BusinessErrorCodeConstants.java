/*
 * Two integer business codes: success and the not-bound-cell-phone code.
 */
package com.bralatec.lib_base.net.error;

public interface BusinessErrorCodeConstants {

    int CODE_SUCCESS = 200;

    int CODE_NOT_BIND_CELL_PHONE = 1003;
}
