/*
 * Stand-in for the SMS verification service's SDK, which is not rebuilt here: the stand-in in
 * cn.smssdk keeps its codes in memory, so there is nothing to set up.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    /**
     * Does nothing; the real MobSDK.init registers the app key and secret.
     */
    public static void init(Context context, String appKey, String appSecret) {
    }
}
