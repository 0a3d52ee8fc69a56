/*
 * Builds MainActivity the way the login opens it, with a company extra, and checks what it shows
 * and where each control leads. list() idles the main looper for 100 ms before reading the
 * RecyclerView, so work the screen posts within that time has already run. entryColor reads a
 * row's background colour, which is how the adapter's colour plan is checked. Every test builds
 * its own screen. The settings popup is reached through the application shadow's latest
 * PopupWindow, and the back dialog through its fragment tag.
 */
package com.lannevel.app;

import static com.lannevel.app.Screens.click;
import static com.lannevel.app.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lannevel.app.activity.CalendarActivity;
import com.lannevel.app.activity.FeihuActivity;
import com.lannevel.app.activity.LoginActivity;
import com.lannevel.app.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;

/** The main screen as the login opens it. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Only the count is compared with the request, and the same array is passed back as the
     * answer's permissions.
     */
    private static final String[] PERMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private MainActivity main() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("company", "蓝能公司");
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private RecyclerView list(Activity main) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return main.findViewById(R.id.recycler_view);
    }

    private int entryColor(Activity main, int position) {
        // Rows are the adapter's TextViews, and setBackgroundColor gives them a ColorDrawable.
        return ((ColorDrawable) list(main).getChildAt(position).getBackground()).getColor();
    }

    @Test
    public void mainScreenShowsCompanyListAndNoAds() {
        MainActivity main = main();
        assertEquals("蓝能公司", ((TextView) main.findViewById(R.id.company_name)).getText().toString());
        assertEquals(Color.parseColor("#1E90FF"), main.getWindow().getStatusBarColor());
        assertNotNull(main.getSupportActionBar());
        RecyclerView list = list(main);
        // Two rows, one per entry screen. The 16 px top decoration on row 1 is the
        // SpacesItemDecoration inset, and with no plan chosen yet the rows use plan0.
        assertEquals(2, list.getChildCount());
        assertEquals("日历", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals(16, list.getLayoutManager().getTopDecorationHeight(list.getChildAt(1)));
        assertEquals(main.getColor(R.color.plan0), entryColor(main, 0));
        // Both ad containers stay hidden.
        assertEquals(View.GONE, main.findViewById(R.id.ll_banner).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_native).getVisibility());
    }

    @Test
    public void pullToRefreshStops() throws Exception {
        MainActivity main = main();
        RecyclerRefreshLayout refresh = main.findViewById(R.id.refresh_layout);
        long t = SystemClock.uptimeMillis();
        // A press near the top, followed by moves down to y 1500 in 50 px steps, is a long enough
        // pull for the layout to start refreshing.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 50; y <= 1500; y += 50) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1500, 0));
        assertTrue(refresh.isRefreshing());
        // The layout calls its listener when its spinner animation ends, and no animation runs here.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The screen's listener ends the refresh synchronously inside onRefresh.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void permissionsAskedUntilGranted() {
        MainActivity main = main();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Both permissions are requested together under request code 2.
        assertEquals(2, asked.requestCode);
        assertEquals(PERMS.length, asked.requestedPermissions.length);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // The answer alone runs the @AfterPermissionGranted method, which checks again and asks again.
        main.onRequestPermissionsResult(2, PERMS, granted);
        // A new request object means the screen asked again, because the shadow still reports both
        // permissions as denied even though the answer said granted.
        assertNotSame(asked, shadowOf(main).getLastRequestedPermission());
        asked = shadowOf(main).getLastRequestedPermission();
        // Once the application actually holds both permissions, the same answer leads to no new
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        main.onRequestPermissionsResult(2, PERMS, granted);
        assertSame(asked, shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void settingsThemeCyclesColourPlansAndOutsideTouchCloses() {
        MainActivity main = main();
        // The shezhi button opens a PopupWindow that uses the bottom-bar animation style.
        click(main, R.id.shezhi);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(R.style.anim_menu_bottombar, popup.getAnimationStyle());
        // Each click on theme advances the plan and wraps around, plan0 to plan1 to plan2 and back
        // to plan0. Both rows are recoloured every time.
        int[] plans = {R.color.plan0, R.color.plan1, R.color.plan2, R.color.plan0};
        for (int plan : plans) {
            click(popup.getContentView(), R.id.theme);
            assertEquals(main.getColor(plan), entryColor(main, 0));
            assertEquals(main.getColor(plan), entryColor(main, 1));
        }
        View root = popup.getContentView().getRootView();
        // A touch outside the popup's window, here at (-10, -10), dismisses it.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -10, -10, 0));
        assertFalse(popup.isShowing());
    }

    @Test
    public void settingsCutoverSwitchesAccount() {
        MainActivity main = main();
        click(main, R.id.shezhi);
        // cutover in the popup starts LoginActivity and finishes the main screen.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.cutover);
        open(main, LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    private AlertDialog backDialog(MainActivity main) {
        // Back is consumed, so onKeyDown returns true, and the dialog fragment is added. Idling
        // lets that fragment transaction run before the fragment is looked up by tag.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("BackDialog");
        return (AlertDialog) dialog.getDialog();
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity main = main();
        AlertDialog dialog = backDialog(main);
        assertTrue(dialog.isShowing());
        // Cancel only dismisses the dialog and leaves the screen open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        // A second back shows a fresh dialog, and confirming it finishes MainActivity.
        backDialog(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void listEntriesOpenCalendarAndSecondScreen() {
        MainActivity main = main();
        // Row 0 starts CalendarActivity, whose content is a single CalendarView. Row 1 starts
        // FeihuActivity, whose content starts with a TextView showing its name.
        list(main).getChildAt(0).performClick();
        Activity calendar = open(main, CalendarActivity.class);
        assertTrue(((ViewGroup) calendar.findViewById(android.R.id.content)).getChildAt(0) instanceof CalendarView);
        list(main).getChildAt(1).performClick();
        Activity feihu = open(main, FeihuActivity.class);
        TextView name = (TextView) ((ViewGroup) feihu.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("飞虎", name.getText().toString());
    }
}
