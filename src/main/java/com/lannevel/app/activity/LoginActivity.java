/*
 * Login screen that checks the typed account and password against the phone and password that
 * RegisteredActivity stored in shared preferences. init prefills the fields from the pair saved
 * after the last successful login. The login click then compares, saves the typed pair, passes the
 * company text to MainActivity and closes itself, or shows a Snackbar on any mismatch. The
 * underlined stroll link opens the registration screen. bindListener uses the view fields assigned
 * in init, so init must run before it.
 */
package com.lannevel.app.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lannevel.app.R;
import com.lannevel.app.util.BaseActivity;
import com.lannevel.app.util.LogUtil;
import com.lannevel.app.util.SharePreferenceUtil;

public class LoginActivity extends BaseActivity {

    private TextView stroll;
    private Button login;
    private EditText user;
    private EditText pwd;
    private EditText company;

    private final int REQUEST_CODE = 1;

    @Override
    protected int getContentId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        // Runs before the view lookups; if it calls finish, the rest of init still executes,
        // because finish does not return early.
        avoidLunch();//防止进入重启

        stroll = findViewById(R.id.stroll);
        // setFlags replaces every paint flag with underline alone, which clears anti-aliasing, so
        // the next line turns it back on.
        stroll.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG ); //下划线
        stroll.getPaint().setAntiAlias(true);

        login = findViewById(R.id.login);
        user = findViewById(R.id.user);
        pwd = findViewById(R.id.pwd);
        company = findViewById(R.id.company);

        String text = SharePreferenceUtil.getSettingString(this,"text");
        String psw = SharePreferenceUtil.getSettingString(this,"psw");
        // The fields are prefilled only when both values exist; they are always saved together on
        // a successful login.
        if (text!=null&&psw!=null){
            user.setText(text);
            pwd.setText(psw);
        }
    }

    @Override
    protected void bindListener() {
        stroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, RegisteredActivity.class);
                startActivityForResult(intent,REQUEST_CODE);
            }
        });

        user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                user.setCursorVisible(true);
            }
        });

        pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwd.setCursorVisible(true);
            }
        });

        company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                company.setCursorVisible(true);
            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = user.getText().toString().trim();
                String psw = pwd.getText().toString().trim();
                String phone = SharePreferenceUtil.getSettingString(LoginActivity.this, "phone");
                // This local pwd holds the stored password and hides the EditText field of the
                // same name for the rest of the handler, so the view cannot be reached through pwd
                // here.
                String pwd = SharePreferenceUtil.getSettingString(LoginActivity.this, "pwd");
                LogUtil.e(phone);
                LogUtil.e(text);

                // Input is trimmed first, so a field holding only spaces counts as empty.
                if(!text.isEmpty() && !psw.isEmpty()){//不为空才进行登录操作
                    // A null stored phone or password, as when nobody has registered, gets the
                    // same mismatch message as wrong input.
                    if (phone!=null && text.equals(phone)){
                        if (pwd!=null && psw.equals(pwd)){
                            SharePreferenceUtil.saveSettingString(LoginActivity.this,"text",text);
                            SharePreferenceUtil.saveSettingString(LoginActivity.this,"psw",psw);
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            // The company text is passed untrimmed and may be empty; MainActivity
                            // shows it whenever the extra is present.
                            intent.putExtra("company",company.getText().toString());
                            startActivity(intent);
                            finish();//销毁登陆页面
                        }else {
                            Snackbar.make(login,"账号或密码不正确",Snackbar.LENGTH_SHORT).show();
                        }
                    }else {
                        Snackbar.make(login,"账号或密码不正确",Snackbar.LENGTH_SHORT).show();
                    }

                }else {
                    Snackbar.make(login,"用户名和密码不能为空",Snackbar.LENGTH_SHORT).setAction("",null).show();
                }
            }
        });
    }


    //重启防止再次进入
    public void avoidLunch(){
        // When the launcher intent reaches an instance that is not the root of its task, the task
        // already holds activities, so this copy closes and the existing task shows instead.
        if (!isTaskRoot()) {//判断当前activity是不是所在任务栈的根
            Intent mainIntent = getIntent();
            if (mainIntent != null) {
                String action = mainIntent.getAction();
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
