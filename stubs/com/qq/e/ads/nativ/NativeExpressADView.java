/* Stand-in for the ad SDK, which is not rebuilt here: a native ad's view, never filled. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {

    public NativeExpressADView(Context context) {
        super(context);
    }

    /**
     * Empty; the real render ends in onRenderSuccess or onRenderFail.
     */
    public void render() {
    }

    public void destroy() {
    }
}
