/*
 * Screen whose only code hands the calendar layout id to BaseActivity through getContentId.
 */
package com.lannevel.app.activity;

import com.lannevel.app.R;
import com.lannevel.app.util.BaseActivity;

public class CalendarActivity extends BaseActivity {

    @Override
    protected int getContentId() {
        return R.layout.activity_calendar;
    }

}
