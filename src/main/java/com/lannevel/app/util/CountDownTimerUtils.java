/*
 * Turns a button into a countdown that blocks repeated verification-code requests. While the timer
 * runs, the button cannot be clicked, shows the remaining seconds with the first two characters in
 * red, and uses the login_bt_shape2 background. When the timer ends, the button is clickable again
 * with a retry label and the login_bt_shape background. The caller constructs it with the button,
 * the total duration and the tick interval, then calls start.
 */
package com.lannevel.app.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import com.lannevel.app.R;

/**
 * 功能：验证码倒计时
 */

public class CountDownTimerUtils extends CountDownTimer {
    private Button mTextView;

    public CountDownTimerUtils(Button textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division truncates, e.g. 59999 ms left gives "59秒后可重新发送".
        mTextView.setText(millisUntilFinished / 1000 + "秒后可重新发送");
        //设置倒计时时间
        mTextView.setBackgroundResource(R.drawable.login_bt_shape2);
        // The text is read back so a span can be laid over it. The span covers indices 0 to 2,
        // which for a two-digit count are the digits.
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        spannableString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);

    }

    @Override
    public void onFinish() {

        mTextView.setText("重新获取验证码");
        mTextView.setClickable(true);
        mTextView.setBackgroundResource(R.drawable.login_bt_shape);
    }

}
