// Stand-in for Easemob IM's internal error record (code and message) and the error codes it reports.
package com.hyphenate.chat.adapter;

public class EMAError {
    public static final int EM_NO_ERROR = 0;
    public static final int GENERAL_ERROR = 1;
    public static final int NETWORK_ERROR = 2;
    public static final int INVALID_USER_NAME = 101;
    public static final int INVALID_PASSWORD = 102;
    public static final int USER_ALREADY_LOGIN = 200;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_NOT_FOUND = 204;
    public static final int FILE_NOT_FOUND = 400;
    public static final int FILE_DOWNLOAD_FAILED = 402;
    public static final int MESSAGE_INVALID = 500;
    public static final int GROUP_NOT_EXIST = 605;
    public static final int CHATROOM_NOT_EXIST = 705;
    public static final int TRANSLATE_FAIL = 1301;

    private final int code;
    private final String msg;

    public EMAError() {
        this(EM_NO_ERROR, "");
    }

    public EMAError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int errCode() { return code; }
    public String errMsg() { return msg; }
}
