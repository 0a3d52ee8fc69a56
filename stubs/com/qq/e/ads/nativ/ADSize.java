/* Stand-in for the ad SDK, which is not rebuilt here: the size of a native ad. */
package com.qq.e.ads.nativ;

public class ADSize {

    public ADSize(int width, int height) {
    }
}
