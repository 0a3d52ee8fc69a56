/*
 * Drives LoginActivity and RegisteredActivity under Robolectric against the SMS stub. Helpers
 * build a login from the launcher intent, move on to registration, and type a number and a
 * password before asking for a code. The stub logs the four-digit code, and codeLoggedFor reads it
 * back, so a test can submit the right code or a wrong one. The state that crosses tests is the
 * stub's handler list, cleared after each test, plus the stored settings. Each test checks saved
 * phone and pwd, prefilled fields, and the Snackbar and Toast texts.
 */
package com.lannevel.app;

import static com.lannevel.app.Screens.awaitToast;
import static com.lannevel.app.Screens.click;
import static com.lannevel.app.Screens.open;
import static com.lannevel.app.Screens.snackbar;
import static com.lannevel.app.Screens.started;
import static com.lannevel.app.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.lannevel.app.activity.LoginActivity;
import com.lannevel.app.activity.MainActivity;
import com.lannevel.app.activity.RegisteredActivity;
import com.lannevel.app.util.SharePreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** From the start through registration with an SMS code to the login. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void unregisterSmsHandlers() {
        // What each RegisteredActivity's onDestroy does: no test's screen hears the next test's codes.
        SMSSDK.unregisterAllEventHandler();
    }

    /**
     * Builds a fresh login screen on each call, so it reflects whatever settings are stored at
     * that moment.
     */
    private LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class, StartTest.launcher()).setup().get();
    }

    /**
     * The stroll button starts registration. open asserts that start happened and then builds the
     * started screen.
     */
    private RegisteredActivity openRegistration(LoginActivity login) {
        click(login, R.id.stroll);
        return open(login, RegisteredActivity.class);
    }

    private RegisteredActivity requestCode(String phone) {
        RegisteredActivity reg = openRegistration(login());
        type(reg, R.id.phoneNum, phone);
        type(reg, R.id.reg_pwd, "secret");
        click(reg, R.id.get_verf_code);
        return reg;
    }

    /**
     * Reads the newest SMSSDK log line, checks that it names this phone, and keeps its last four
     * characters. For example, a line ending ": 0427" gives "0427".
     */
    private String codeLoggedFor(String phone) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        String msg = logs.get(logs.size() - 1).msg;
        assertTrue(msg, msg.contains(phone));
        return msg.substring(msg.length() - 4);
    }

    /**
     * The button background is a GradientDrawable, so its colour is the default colour of its
     * ColorStateList.
     */
    private int colorOf(TextView view) {
        return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() throws Exception {
        RegisteredActivity reg = requestCode("13812345678");
        Button gvc = reg.findViewById(R.id.get_verf_code);
        // Right after a valid request, the button shows a countdown, stops taking clicks and
        // switches to the waiting colour.
        assertTrue(gvc.getText().toString().endsWith("秒后可重新发送"));
        assertFalse(gvc.isClickable());
        assertEquals(context.getColor(R.color.button_waiting), colorOf(gvc));
        // The stub answers on its own thread, so awaitToast joins that thread before the Toast is
        // looked for.
        awaitToast("获取验证码成功");

        // Submitting the logged code makes the stub report success, and registration then stores
        // phone and pwd.
        type(reg, R.id.verf_code, codeLoggedFor("13812345678"));
        click(reg, R.id.compl_reg);
        awaitToast("验证成功");
        assertEquals("注册完成请返回上一页", snackbar(reg));
        assertEquals("13812345678", SharePreferenceUtil.getSettingString(context, "phone"));
        assertEquals("secret", SharePreferenceUtil.getSettingString(context, "pwd"));

        // A new login with the stored pair passes the company on to MainActivity and closes the
        // login.
        LoginActivity login = login();
        type(login, R.id.user, "13812345678");
        type(login, R.id.pwd, "secret");
        type(login, R.id.company, "蓝能公司");
        click(login, R.id.login);
        Intent main = started(login, MainActivity.class);
        assertEquals("蓝能公司", main.getStringExtra("company"));
        assertTrue(login.isFinishing());
        // A successful login also stores the user under "text", and the next login screen opens
        // with user and password already filled in.
        assertEquals("13812345678", SharePreferenceUtil.getSettingString(context, "text"));

        LoginActivity again = login();
        assertEquals("13812345678", ((EditText) again.findViewById(R.id.user)).getText().toString());
        assertEquals("secret", ((EditText) again.findViewById(R.id.pwd)).getText().toString());
    }

    @Test
    public void loginRefusesEmptyAndUnregistered() {
        LoginActivity login = login();
        click(login, R.id.login);
        // Empty fields are refused with their own message.
        assertEquals("用户名和密码不能为空", snackbar(login));

        // Registration is imitated by writing phone and pwd directly, and a new login screen is
        // built afterwards.
        SharePreferenceUtil.saveSettingString(context, "phone", "13812345678");
        SharePreferenceUtil.saveSettingString(context, "pwd", "secret");
        login = login();
        type(login, R.id.user, "13812345678");
        type(login, R.id.pwd, "wrong");
        click(login, R.id.login);
        assertEquals("账号或密码不正确", snackbar(login));
        // An unknown phone gives the same message as a wrong password.
        type(login, R.id.user, "13900000000");
        type(login, R.id.pwd, "secret");
        click(login, R.id.login);
        assertEquals("账号或密码不正确", snackbar(login));
        assertFalse(login.isFinishing());
        // After both refusals no screen has been started and the login is still open.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void codeRequestRefusesABadNumberAndCountdownEnds() {
        RegisteredActivity reg = openRegistration(login());
        type(reg, R.id.phoneNum, "12345");
        click(reg, R.id.get_verf_code);
        // An invalid number is refused with a Toast before the stub is reached, so no SMSSDK line
        // gets logged.
        assertTrue(ShadowToast.showedToast("请输入正确的号码"));
        assertTrue(ShadowLog.getLogsForTag("SMSSDK").isEmpty());

        type(reg, R.id.phoneNum, "15912345678");
        click(reg, R.id.get_verf_code);
        // Advances the main looper's clock by 61 s, which is long enough for the countdown to end
        // and reset the button to its ready text, clickability and colour.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Button gvc = reg.findViewById(R.id.get_verf_code);
        assertEquals("重新获取验证码", gvc.getText().toString());
        assertTrue(gvc.isClickable());
        assertEquals(context.getColor(R.color.button_ready), colorOf(gvc));
    }

    @Test
    public void wrongCodeShowsTheServiceDetail() throws Exception {
        RegisteredActivity reg = requestCode("17712345678");
        String code = codeLoggedFor("17712345678");
        // Chooses a code that differs from the logged one so the submission always fails. For
        // example, a logged "0000" leads to submitting "1111".
        type(reg, R.id.verf_code, code.equals("0000") ? "1111" : "0000");
        click(reg, R.id.compl_reg);
        // On failure the screen shows the detail from the stub's JSON answer, and no Snackbar
        // appears and no phone is saved.
        awaitToast("验证码无效");
        assertEquals(null, snackbar(reg));
        assertEquals(null, SharePreferenceUtil.getSettingString(context, "phone"));

        // Reaches the private handler by reflection to feed it an error whose message is not JSON.
        // The screen then shows the raw message.
        Field field = RegisteredActivity.class.getDeclaredField("eventHandler");
        field.setAccessible(true);
        EventHandler handler = (EventHandler) field.get(reg);
        handler.afterEvent(SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE, SMSSDK.RESULT_ERROR, new Throwable("timeout"));
        assertTrue(ShadowToast.showedToast("timeout"));
    }

    @Test
    public void registrationScreenFillsInMovesFocusAndAsksBeforeBack() {
        // With phone and pwd stored, the registration screen opens with both fields filled in.
        SharePreferenceUtil.saveSettingString(context, "phone", "13812345678");
        SharePreferenceUtil.saveSettingString(context, "pwd", "secret");
        RegisteredActivity reg = openRegistration(login());
        EditText phone = reg.findViewById(R.id.phoneNum);
        EditText pwd = reg.findViewById(R.id.reg_pwd);
        assertEquals("13812345678", phone.getText().toString());
        assertEquals("secret", pwd.getText().toString());

        phone.requestFocus();
        // Done on the phone field moves focus to the password field, and the phone field can still
        // take focus back.
        phone.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(pwd.isFocused());
        assertTrue(phone.requestFocus());

        // The first back press only warns with a Snackbar. The second one starts LoginActivity and
        // finishes registration.
        reg.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("返回上一页？", snackbar(reg));
        assertFalse(reg.isFinishing());
        reg.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        started(reg, LoginActivity.class);
        assertTrue(reg.isFinishing());
    }
}
