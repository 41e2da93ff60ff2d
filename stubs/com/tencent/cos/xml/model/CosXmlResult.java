// Stand-in for Tencent COS's result base class (HTTP code and the object's access URL).
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public int httpCode;
    public String httpMessage;
    public String accessUrl;

    public String printResult() {
        return httpCode + " " + httpMessage + " " + accessUrl;
    }

    @Override
    public String toString() {
        return printResult();
    }
}
