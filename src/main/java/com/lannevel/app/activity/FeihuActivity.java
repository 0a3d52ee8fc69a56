/*
 * Screen that only returns its layout id to BaseActivity; its init override does nothing.
 */
package com.lannevel.app.activity;

import com.lannevel.app.R;
import com.lannevel.app.util.BaseActivity;

public class FeihuActivity extends BaseActivity{

    @Override
    protected int getContentId() {
        return R.layout.activity_feihu;
    }

    @Override
    protected void init() {

    }
}
