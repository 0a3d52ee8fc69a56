/*
 * Static helpers the screen tests share. Each action idles the main looper afterwards, so posted
 * work such as the next screen's start or a Snackbar is done before a check reads it. started
 * asserts which Activity the last start asked for. open then builds that Activity from the same
 * Intent, so a test can carry on inside it.
 */
package com.lannevel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** What the tests read off a screen: the screen it starts, the Snackbar shown, and a Toast from the SMS threads. */
final class Screens {

    static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Runs whatever the click posted, such as starting a screen or showing a Snackbar.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent started(Activity from, Class<? extends Activity> screen) {
        // Takes the next recorded start, so each call consumes one. If nothing was started,
        // getComponent fails the test with a NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static <T extends Activity> T open(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    static String snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        // snackbar_text exists only while a Snackbar is in the view tree, so null means none is
        // showing.
        TextView text = activity.findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** The SMS callback threads must end; what they posted then runs on the main thread. */
    static void awaitToast(String text) throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("SMSSDK".equals(thread.getName())) {
                // Waits up to 5 s per thread, so a thread that never ends fails the test instead
                // of hanging it.
                thread.join(5000);
                assertFalse("SMS callback thread blocked", thread.isAlive());
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("Toast " + text, ShadowToast.showedToast(text));
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
