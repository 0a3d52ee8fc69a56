/* Stand-in for the ad SDK, which is not rebuilt here: the error it reports when it serves no ad. */
package com.qq.e.comm.util;

public class AdError {
    private int errorCode;
    private String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
