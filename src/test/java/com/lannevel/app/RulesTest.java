/*
 * Checks, without driving screens, the helpers those screens rely on. PhoneFormatCheckUtils is
 * tested on valid and malformed numbers. VerificationInfo is tested parsing a status-and-detail
 * answer from an object, a named field, an array or a named array. SharePreferenceUtil is tested
 * storing each value type. Malformed input gives null or an empty list instead of throwing, and a
 * missing field reads as 0. The last test shows that every key lands in one preferences file.
 */
package com.lannevel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lannevel.app.entity.VerificationInfo;
import com.lannevel.app.util.PhoneFormatCheckUtils;
import com.lannevel.app.util.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The rules the screens rest on: phone numbers, the service's answers, stored settings. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * The same answer shape the SMS stub puts into its error Throwable.
     */
    private static final String INFO = "{\"status\":468,\"detail\":\"验证码无效\"}";

    @Test
    public void mainlandMobileNumbersOnly() {
        assertTrue(PhoneFormatCheckUtils.isPhoneLegal("13812345678"));
        assertTrue(PhoneFormatCheckUtils.isPhoneLegal("19912345678"));
        // Each bad value breaks one rule: null, empty, second digit 2, ten digits, twelve digits,
        // a letter, and first digit 2.
        for (String bad : new String[] {null, "", "12812345678", "1381234567", "138123456789", "1381234567a", "23812345678"}) {
            assertFalse(bad, PhoneFormatCheckUtils.isPhoneLegal(bad));
        }
    }

    @Test
    public void verificationInfoReadsObjectsAndArrays() {
        VerificationInfo info = VerificationInfo.objectFromData(INFO);
        assertEquals(468, info.getStatus());
        assertEquals("验证码无效", info.getDetail());
        // Given a key, the object is read from that field of an outer object.
        assertEquals("验证码无效", VerificationInfo.objectFromData("{\"data\":" + INFO + "}", "data").getDetail());
        // Without a key, the text itself must be the array.
        List<VerificationInfo> list = VerificationInfo.arrayVertificationInfoFromData("[" + INFO + "," + INFO + "]");
        assertEquals(2, list.size());
        assertEquals(468, list.get(1).getStatus());
        assertEquals(1, VerificationInfo.arrayVertificationInfoFromData("{\"list\":[" + INFO + "]}", "list").size());
    }

    @Test
    public void badVerificationAnswersGiveNullOrAnEmptyList() {
        assertNull(VerificationInfo.objectFromData("not json", "data"));
        // A key that is absent from the JSON gives null, just as text that is not JSON does.
        assertNull(VerificationInfo.objectFromData(INFO, "data"));
        assertTrue(VerificationInfo.arrayVertificationInfoFromData("not json", "list").isEmpty());
        assertTrue(VerificationInfo.arrayVertificationInfoFromData(INFO, "list").isEmpty());
        // An empty object still parses, with status left at 0.
        assertEquals(0, VerificationInfo.objectFromData("{}").getStatus());
    }

    @Test
    public void settingsOfEachTypeInTheOneFile() {
        Context context = RuntimeEnvironment.getApplication();
        // Unset keys give null for strings and the supplied default for other types.
        assertNull(SharePreferenceUtil.getSettingString(context, "s"));
        assertTrue(SharePreferenceUtil.getSettingBoolean(context, "b", true));
        assertEquals(7, SharePreferenceUtil.getSettingInt(context, "i", 7));
        assertEquals(9L, SharePreferenceUtil.getSettingLong(context, "l", 9L));
        SharePreferenceUtil.saveSettingString(context, "s", "v");
        SharePreferenceUtil.saveSettingBoolean(context, "b", true);
        SharePreferenceUtil.saveSettingFloat(context, "f", 1.5f);
        SharePreferenceUtil.saveSettingInt(context, "i", 3);
        SharePreferenceUtil.saveSettingLong(context, "l", 4L);
        assertEquals("v", SharePreferenceUtil.getSettingString(context, "s"));
        assertTrue(SharePreferenceUtil.getSettingBoolean(context, "b"));
        assertEquals(1.5f, SharePreferenceUtil.getSettingFloat(context, "f"), 0f);
        assertEquals(3, SharePreferenceUtil.getSettingInt(context, "i"));
        assertEquals(4L, SharePreferenceUtil.getSettingLong(context, "l"));
        // Five writes give five entries, so all the save methods share the one private preferences
        // file named here.
        assertEquals(5, context.getSharedPreferences("Accompany alarm clock", Context.MODE_PRIVATE).getAll().size());
    }
}
