/*
 * Stand-in for the RecyclerRefreshLayout library, which no registry here serves: a small working
 * replacement that hands the pull to refresh on to the support library's SwipeRefreshLayout.
 */
package com.dinuscxj.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Unlike the public library, whose layout extends ViewGroup, this one extends SwipeRefreshLayout.
 */
public class RecyclerRefreshLayout extends SwipeRefreshLayout {

    public RecyclerRefreshLayout(Context context) {
        super(context);
    }

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }
}
