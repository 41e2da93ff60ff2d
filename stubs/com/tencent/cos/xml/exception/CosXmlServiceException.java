// Stand-in for Tencent COS's CosXmlServiceException (a failure reported by the store).
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    private String errorCode;
    private int statusCode;

    public CosXmlServiceException(String message) {
        super(message);
    }

    public CosXmlServiceException(String message, Throwable cause) {
        super(message, cause);
    }

    public String getErrorCode() { return errorCode; }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
    public int getStatusCode() { return statusCode; }
    public void setStatusCode(int statusCode) { this.statusCode = statusCode; }
}
