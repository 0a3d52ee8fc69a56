/*
 * Stand-in for the StatusBarUtil library, which no registry here serves: a small working
 * replacement with the two calls the app makes, written for this project.
 */
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /** Paints the status bar in that colour. */
    public static void setColor(Activity activity, int color) {
        // Sets exactly the given colour; the public StatusBarUtil.setColor first blends it with a
        // default alpha.
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Makes the status bar translucent black, alpha on the 0–255 scale. */
    public static void setTranslucent(Activity activity, int statusBarAlpha) {
        setColor(activity, Color.argb(statusBarAlpha, 0, 0, 0));
    }
}
