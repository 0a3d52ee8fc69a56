/*
 * Stand-in for the SMS verification service, which is not rebuilt here. It sends no SMS: it makes
 * a random 4-digit code for the number and logs it (tag "SMSSDK"), so that a user can read it,
 * then checks what is submitted. Every report goes to each registered handler on a new
 * background thread.
 */
package cn.smssdk;

import android.util.Log;

import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {
    public static final int EVENT_GET_SUPPORTED_COUNTRIES = 1;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = 1;
    public static final int RESULT_ERROR = 0;

    private static final String TAG = "SMSSDK";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final List<EventHandler> HANDLERS = new CopyOnWriteArrayList<>();
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final Set<String> VERIFIED = ConcurrentHashMap.newKeySet();

    public static void registerEventHandler(EventHandler handler) {
        HANDLERS.add(handler);
    }

    public static void unregisterAllEventHandler() {
        HANDLERS.clear();
    }

    /** Reports RESULT_COMPLETE with true when the number was verified before, else false. */
    public static void getVerificationCode(String country, String phone) {
        String number = country + " " + phone;
        String code = String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10000));
        CODES.put(number, code);
        Log.i(TAG, "verification code for +" + number + ": " + code);
        report(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, VERIFIED.contains(number));
    }

    /** Reports RESULT_COMPLETE for the code sent to that number, else RESULT_ERROR with a Throwable. */
    public static void submitVerificationCode(String country, String phone, String code) {
        String number = country + " " + phone;
        if (code != null && CODES.remove(number, code)) {
            VERIFIED.add(number);
            report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, phone);
        } else {
            // Every failure here carries the same fixed status-468 answer, whatever the cause; the
            // real service reports different status codes for different errors.
            report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
                    new Throwable("{\"status\":468,\"detail\":\"验证码无效\"}"));
        }
    }

    private static void report(final int event, final int result, final Object data) {
        for (final EventHandler handler : HANDLERS) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.afterEvent(event, result, data);
                }
            }, TAG).start();
        }
    }
}
