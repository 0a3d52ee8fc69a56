/*
 * Home screen shown after login. init shows the company name passed by LoginActivity, asks for
 * storage and camera permissions, and sets up the toolbar, a RecyclerView of Integer items inside
 * a pull-to-refresh layout, and two ad slots. The settings button opens a bottom popup with exit,
 * switch-account and theme entries; theme cycles colorPlan and gives the adapter a one-item list.
 * setBanner and setNative compare fixed local values, so with the values shown both ad containers
 * are hidden and no ad is requested. The back key opens BackDialog instead of leaving.
 */
package com.lannevel.app.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lannevel.app.BackDialog;
import com.lannevel.app.Constants;
import com.lannevel.app.R;
import com.lannevel.app.adapter.MyRecycleviewAdapter;
import com.lannevel.app.util.BaseActivity;
import com.lannevel.app.widget.SpacesItemDecoration;
import com.jaeger.library.StatusBarUtil;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity {


    private Toolbar toolbar;
    private TextView companyName;
    private ImageButton setting;
    /**
     * Built anew each time the settings button is pressed; the popup's click handlers use this
     * field to dismiss it.
     */
    private PopupWindow mPopWindow;
    private TextView cutover,exit,theme;
    private RecyclerView rv;
    private MyRecycleviewAdapter myRecycleviewAdapter;
    private List<Integer> datas;
    /**
     * Next theme index sent to the adapter; each theme click moves it 0 to 1 to 2 and back to 0.
     */
    private int colorPlan;

    private RecyclerRefreshLayout refresh;

    private LinearLayout llBanner;
    private LinearLayout llNative;
    private BannerView bannerView;
    private NativeExpressADView nativeExpressADView;
    private NativeExpressAD nativeExpressAD;

    @Override
    protected int getContentId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {

        colorPlan = 0;
        companyName = findViewById(R.id.company_name);
        String company = getIntent().getStringExtra("company");
        // Without the extra, the TextView keeps the text from its layout.
        if (company!=null){
            companyName.setText(company);
        }

        // The @AfterPermissionGranted(2) annotation lets EasyPermissions call this method again
        // once request 2 is fully granted.
        methodRequiresOnePermission();//请求权限

        StatusBarUtil.setColor(this, Color.parseColor("#1E90FF"));   //设置状态栏颜色

        toolbar = findViewById(R.id.toolbar);
        setting = findViewById(R.id.shezhi);
        rv = findViewById(R.id.recycler_view);
        refresh = findViewById(R.id.refresh_layout);
        // The title is cleared before the toolbar becomes the action bar, so no default label
        // shows.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        myRecycleviewAdapter = new MyRecycleviewAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new SpacesItemDecoration(16));
        myRecycleviewAdapter.setDatas(datas);
        rv.setAdapter(myRecycleviewAdapter);
        datas = new ArrayList<>();

        llBanner = findViewById(R.id.ll_banner);
        llNative = findViewById(R.id.ll_native);

        setBanner();
        setNative();

    }

    @Override
    protected void bindListener() {
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow();
            }
        });

        refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once; a pull reloads nothing.
                refresh.setRefreshing(false);
            }
        });

    }

    /**
     * 权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions lets it match request code 2 and rerun the annotated
        // method after a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 检查权限
     */
    @AfterPermissionGranted(2)
    private void methodRequiresOnePermission() {
        // hasPermissions is false if either permission is missing, and then both are requested
        // together under code 2 with the rationale text.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "需要读取存储卡权限此权限\n需要打开相机权限", 2, perms);
        }
    }

    private void showPopupWindow(){
        // Inflated with no parent because the PopupWindow supplies its own container.
        final View contentView = LayoutInflater.from(this).inflate(R.layout.setting_menu_layuut, null);
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
        mPopWindow.setOutsideTouchable(true);//设置可触
        mPopWindow.setTouchable(true);//设置可点击
        mPopWindow.setFocusable(true);//获取焦点
        // A background drawable is set so that outside touches and the back key can dismiss the
        // popup on older Android versions.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        cutover = contentView.findViewById(R.id.cutover);
        exit = contentView.findViewById(R.id.exit);
        theme = contentView.findViewById(R.id.theme);

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();                               //退出登陆
                // Ending the process after finish means no other activity left in the task stays
                // alive.
                System.exit(0);                         //杀掉进程
            }
        });

        cutover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before this activity finishes so its window is not
                // leaked.
                mPopWindow.dismiss();
                startActivity(new Intent(MainActivity.this,LoginActivity.class));
                MainActivity.this.finish();//销毁主页面
            }
        });

        theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace: on the first click the list becomes [0] and colorPlan becomes 1, then [1]
                // and 2, then [2] and a reset to 0. removeAll(datas) empties the list, and the
                // same list object is handed to the adapter each time.
                switch (colorPlan){
                    case 0:
                        datas.removeAll(datas);
                        datas.add(colorPlan);
                        myRecycleviewAdapter.setDatas(datas);
                        colorPlan++;
                        break;
                    case 1:
                        datas.removeAll(datas);
                        datas.add(colorPlan);
                        myRecycleviewAdapter.setDatas(datas);
                        colorPlan++;
                        break;
                    case 2:
                        datas.removeAll(datas);
                        datas.add(colorPlan);
                        myRecycleviewAdapter.setDatas(datas);
                        colorPlan=0;
                        break;
                }
            }
        });

        // Outside touches arrive as ACTION_OUTSIDE because the popup is outside-touchable;
        // returning true consumes the event after dismissing.
        mPopWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
                    mPopWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        mPopWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        // setting only supplies the window token; the popup sits at the bottom of the screen with
        // zero offset.
        mPopWindow.showAtLocation(setting, Gravity.BOTTOM, 0, 0);
    }

    /**
     *  优量汇广告
     */
    private void setBanner() {
        // minDuration is always 9 here, so the banner container is always hidden and no BannerView
        // is created.
        int minDuration = 9;//默认横幅
        if (minDuration == 9){
            llBanner.setVisibility(View.GONE);
        }else {
            llBanner.setVisibility(View.VISIBLE);
            bannerView = new BannerView(this, ADSize.BANNER, Constants.APP_ID, Constants.BANNER_ID);
            // 设置横幅广告的刷新间隔
            bannerView.setRefresh(30);
            bannerView.setADListener(new AbstractBannerADListener() {

                @Override
                public void onNoAD(AdError error) {//广告加载失败回调
                    Log.i("lj",error.getErrorMsg());
                    // A failed load hides the container so no empty gap remains.
                    llBanner.setVisibility(View.GONE);//隐藏广告位
                }

                @Override
                public void onADReceiv() {
                    Log.i("lj","onADReceiv");
                }

            });
            /* 发起广告请求，收到广告数据后会展示数据   */
            llBanner.addView(bannerView);
            // The view is added before loadAD so the ad shows in the container once its data
            // arrives.
            bannerView.loadAD();
        }
    }

    /**
     * 优量汇信息流
     */
    private void setNative(){
        // 13 >= 13 always holds, so the native container is hidden and no ad is requested.
        int minDuration1 = 13;        //默认信息流
        if (minDuration1 >= 13){
            llNative.setVisibility(View.GONE);
        }else {
            llNative.setVisibility(View.VISIBLE);

            nativeExpressAD = new NativeExpressAD(this, new com.qq.e.ads.nativ.ADSize(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
                    Constants.APP_ID, Constants.NATIVE_ID,
                    new NativeExpressAD.NativeExpressADListener() {
                        @Override
                        public void onNoAD(AdError adError) {
                            //广告请求失败
                            Log.i("lj", adError.getErrorMsg());
                            llNative.setVisibility(View.GONE);//隐藏广告位
                        }

                        @Override
                        public void onADLoaded(List<NativeExpressADView> list) {
                            //拉取广告成功
                            if (nativeExpressADView != null) {
                                nativeExpressADView.destroy();
                            }
                            // loadAD(1) asks for one ad, and the first entry of the returned list
                            // is used.
                            nativeExpressADView = list.get(0);
                            llNative.addView(nativeExpressADView);
                            // render draws the ad; its outcome goes to onRenderSuccess or
                            // onRenderFail, which do nothing here.
                            nativeExpressADView.render();
                        }
                        @Override
                        public void onADExposure(NativeExpressADView nativeExpressADView) {
                            //广告曝光
                        }

                        @Override
                        public void onADClicked(NativeExpressADView nativeExpressADView) {
                            //广告点击
                        }

                        @Override
                        public void onADClosed(NativeExpressADView nativeExpressADView) {
                            //点击关闭按钮时触发
                        }

                        @Override
                        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                            //广告离开应用时触发
                        }

                        @Override
                        public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                            //广告点击以后，弹出全屏广告页时回调
                        }

                        @Override
                        public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                            //广告浮层关闭
                        }

                        @Override
                        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                            //广告渲染成功
                        }

                        @Override
                        public void onRenderFail(NativeExpressADView nativeExpressADView) {
                            //广告渲染失败
                        }
                    });
            nativeExpressAD.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(0) // WIFI 环境下可以自动播放视频
                    .setAutoPlayMuted(true) // 自动播放时为静音
                    .build());//设置视频参数

            nativeExpressAD.loadAD(1); // 拉取一条广告
        }
    }

    /**
     * 监听back键，弹出退出对话框
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down opens the dialog, so holding back does not stack dialogs;
        // returning true keeps the default back action from finishing the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            BackDialog dialog = new BackDialog();
            dialog.show(getSupportFragmentManager(),"BackDialog");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
