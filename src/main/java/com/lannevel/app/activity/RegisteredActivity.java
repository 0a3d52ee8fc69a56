/*
 * Registration screen that verifies a phone number by SMS through SMSSDK with country code 86. On
 * success it stores the phone and password in shared preferences, where LoginActivity reads them
 * to check logins. The get-code button checks the number's format, starts a countdown on itself
 * and asks SMSSDK to send a code; the complete button submits the typed code. Results come back to
 * eventHandler, which is registered in init and unregistered in onDestroy; its UI work goes
 * through runOnUiThread. num and psw are fields because the complete click sets them and the
 * callback later reads them.
 */
package com.lannevel.app.activity;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.google.gson.JsonSyntaxException;
import com.lannevel.app.R;
import com.lannevel.app.entity.VerificationInfo;
import com.lannevel.app.util.BaseActivity;
import com.lannevel.app.util.CountDownTimerUtils;
import com.lannevel.app.util.LogUtil;
import com.lannevel.app.util.PhoneFormatCheckUtils;
import com.lannevel.app.util.SharePreferenceUtil;

public class RegisteredActivity extends BaseActivity{

    /**
     * Set by the click handlers and read later by eventHandler when the submit result arrives.
     */
    private String num, psw, verfCode;
    private Button gvc, cr;
    private EditText phoneNum, vc, pwd;

    @Override
    protected int getContentId() {
        return R.layout.activity_registered;
    }

    @Override
    protected void init() {
        // eventHandler is set by a field initializer at construction, so it is not null here, and
        // it must be registered before any request so results are delivered.
        SMSSDK.registerEventHandler(eventHandler);
        gvc = findViewById(R.id.get_verf_code);
        cr = findViewById(R.id.compl_reg);
        phoneNum = findViewById(R.id.phoneNum);
        vc = findViewById(R.id.verf_code);
        pwd = findViewById(R.id.reg_pwd);


        String phone = SharePreferenceUtil.getSettingString(this, "phone");
        String psw = SharePreferenceUtil.getSettingString(this, "pwd");
        // Prefills from an earlier successful registration.
        if (phone!=null){ phoneNum.setText(phone); }
        if (psw!=null){pwd.setText(psw); }

    }

    @Override
    protected void bindListener() {
        phoneNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the Done action focus moves to the password field; returning false also
                // leaves the action to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE ){
                    //编辑器动作监听到按下enter键，edittext1失去焦点，edittext2获取焦点
                    Toast.makeText(RegisteredActivity.this,"你倒是响应一下啊？？？？",Toast.LENGTH_SHORT).show();
                    phoneNum.clearFocus();
                    pwd.requestFocus();
                }
                return false;
            }
        });

        gvc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("点击了获取验证码");
                //判断手机号是否正确
                num = phoneNum.getText().toString();
                LogUtil.e(num);
                if (PhoneFormatCheckUtils.isPhoneLegal(num)){
                    // The countdown starts only for a number that passes the format check, and
                    // only then is a code requested.
                    CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(gvc, 60000, 1000);
                    mCountDownTimerUtils.start();
                    // Nothing comes back from this call; the outcome reaches eventHandler as
                    // EVENT_GET_VERIFICATION_CODE.
                    SMSSDK.getVerificationCode("86", num);//获取验证码
                }else {
                    Toast.makeText(RegisteredActivity.this,"请输入正确的号码",Toast.LENGTH_SHORT).show();
                }
            }
        });

        cr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = phoneNum.getText().toString();
                psw = pwd.getText().toString();
                verfCode = vc.getText().toString();

                LogUtil.e("验证：" + num + "    " + verfCode);

                // The outcome reaches eventHandler as EVENT_SUBMIT_VERIFICATION_CODE, and the
                // phone and password are saved only there.
                SMSSDK.submitVerificationCode("86", num, verfCode);//提交验证码在EventHandler中查看验证结果
            }
        });



    }

    /**
     * 监听back键返回用户登陆界面
     */
    private long exitTime = 0;
    /**
     * Back takes two presses within 2000 ms. The first press shows the Snackbar and records the
     * time, since exitTime starts at 0. A second press 1500 ms later opens LoginActivity and
     * closes this screen; one 2500 ms later only shows the Snackbar again. Both key-down branches
     * return true, so the default back action never runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    Snackbar.make(cr, "返回上一页？", Snackbar.LENGTH_LONG).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    startActivity(new Intent(RegisteredActivity.this,LoginActivity.class));
                    RegisteredActivity.this.finish();//销毁注册页面
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 短信SDK回调
     */
    private EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            // Errors arrive as a Throwable whose message is parsed as JSON into VerificationInfo;
            // when parsing throws or yields nothing, the raw message is shown instead.
            if (data instanceof Throwable) {

                Throwable throwable = (Throwable) data;
                String msg = throwable.getMessage();
                LogUtil.e(msg);
                VerificationInfo verificationInfo = null;
                try {
                    verificationInfo = VerificationInfo.objectFromData(msg);
                } catch (JsonSyntaxException e) {
                    LogUtil.e(e.getMessage());
                }
                String detail = verificationInfo != null ? verificationInfo.getDetail() : msg;
                LogUtil.e(detail);

                showToast(detail);

            } else {

                switch (event){
                    case SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES:
                        break;

                    case SMSSDK.EVENT_GET_VERIFICATION_CODE:
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            // For this event data is a Boolean; true takes the already-registered
                            // message branch and false the code-sent one.
                            boolean smart = (Boolean)data;
                            if(smart) {
                                showToast("该号码已注册");
                            } else {
                                showToast("获取验证码成功");
                            }
                        } else {
                            showToast("获取验证码失败");
                        }
                        break;

                    case SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE:
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            //验证成功
                            if (num != null && psw != null) {
                                SharePreferenceUtil.saveSettingString(RegisteredActivity.this,"phone",num.trim());
                                SharePreferenceUtil.saveSettingString(RegisteredActivity.this,"pwd",psw.trim());
                            }
                            showToast("验证成功");
                            LogUtil.e("验证成功");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Snackbar.make(cr,"注册完成请返回上一页",Snackbar.LENGTH_LONG).show();
                                }
                            });
                        } else{
                            showToast("验证码错误");
                        }
                        // This return and the default one mean the data logging below runs only
                        // for the supported-countries and get-code events.
                        return;

                    default:
                        return;
                }
                if  (result  ==  SMSSDK.RESULT_COMPLETE)  {
                    LogUtil.e(data.toString ());
                }
            }
        }
    };


    /**SDK回调不在主线程，Toast交给主线程显示*/
    private void showToast(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(RegisteredActivity.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**注销*/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.e("执行解除SMS SDK注册");
        // This removes every registered SMSSDK handler, not only eventHandler.
        SMSSDK.unregisterAllEventHandler();
    }
}
