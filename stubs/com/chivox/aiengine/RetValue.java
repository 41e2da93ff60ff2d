// Stand-in for the speech scoring engine's RetValue (0 or an error id with its text and cause).
package com.chivox.aiengine;

public class RetValue {
    public int errId;
    public String error;
    public Throwable cause;

    public RetValue() {
    }

    public RetValue(int errId, String error) {
        this.errId = errId;
        this.error = error;
    }

    @Override
    public String toString() {
        return "{\"errId\":" + errId + ",\"error\":" + (error == null ? "null" : org.json.JSONObject.quote(error)) + "}";
    }
}
