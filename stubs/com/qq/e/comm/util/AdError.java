/* Stand-in for the ad SDK, which is not rebuilt here: the error it reports when it serves no ad. */
package com.qq.e.comm.util;

public class AdError {
    private String errorMsg;

    public AdError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
