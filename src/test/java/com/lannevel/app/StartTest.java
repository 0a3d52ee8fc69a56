/*
 * Checks the start the manifest defines: the application is MyApplication, and the launcher intent
 * names LoginActivity, which comes up showing its login button. launcher() is shared with
 * LoginRegisterTest, so every login there starts the same way. The second test marks the screen as
 * not the task root before setup, and the login then finishes itself while it is being created.
 */
package com.lannevel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lannevel.app.activity.LoginActivity;
import com.lannevel.app.util.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start, as Android does it from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        // Resolved from the manifest's launcher entry rather than built by hand.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void launcherOpensLoginWithTheApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Intent intent = launcher();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.login).isShown());
    }

    @Test
    public void secondLauncherStartThatIsNotTheRootFinishes() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, launcher());
        // Has to be set before setup, because the finish happens within setup.
        shadowOf(controller.get()).setIsTaskRoot(false);
        assertTrue(controller.setup().get().isFinishing());
    }
}
