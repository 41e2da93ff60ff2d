/*
 * Groups the HTTP statuses and error code strings for denied access and expired tokens.
 */
package com.bralatec.lib_common.third.tencentos.download;

public interface COSCode {

    int FORBIDDEN_STATUS = 403;
    int TOKEN_STATUS = 400;

    String FORBIDDEN_CODE = "AccessDenied";
    String TOKEN_CODE = "ExpiredToken";
}
