/*
 * Base for app screens that fixes the order of setup in onCreate and offers helpers that pair a
 * screen change with transition animations. Subclasses supply the layout through getContentId and
 * override only the empty hooks they need. onCreate calls beforeSet, sets the layout, makes the
 * status bar translucent on newer API levels, then calls init, bindListener and loadDatas in that
 * order.
 */
package com.lannevel.app.util;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.jaeger.library.StatusBarUtil;

public abstract class BaseActivity extends AppCompatActivity {


    /**
     * 返回当前Activity的内容资源文件
     */
    protected abstract int getContentId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is inflated, so it is the place for work that must come before
        // setContentView, such as window feature requests.
        beforeSet();
        setContentView(getContentId());
        // 仅对4.4以上版本支持沉浸式
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            // Only taken on API levels above KITKAT.
            StatusBarUtil.setTranslucent(this, 55);
        }
        // 初始化控件
        init();
        // 绑定监听器
        bindListener();
        // 载入数据
        loadDatas();
    }

    /**
     * set方法之前
     */
    protected void beforeSet() {

    }

    /**
     * 初始化控件
     */
    protected void init() {

    }

    /**
     * 绑定监听器
     */
    protected void bindListener() {

    }

    /**
     * 载入数据
     */
    protected void loadDatas() {

    }

    /**
     * 常用activity转跳
     */
    public void startActivityForAnimation(Intent intent, int animInId, int animOutId) {
        startActivity(intent);
        // overridePendingTransition must follow startActivity directly, or the given animations
        // are not applied to this transition.
        overridePendingTransition(animInId, animOutId);
    }

    /**
     * 关闭当前Activity
     *
     * @param animEnterId  进入activity动画
     * @param animExitId 现activity退出动画
     */
    public void exit(int animEnterId, int animExitId) {
        finish();
        // Called after finish so the given animations replace the default closing transition.
        overridePendingTransition(animEnterId, animExitId);
    }


    /**
     * These lifecycle overrides only delegate to super. A subclass that overrides them must still
     * call super, as Android requires.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
