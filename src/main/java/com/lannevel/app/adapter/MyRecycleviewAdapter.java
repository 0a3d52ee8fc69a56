/*
 * Fills the main screen's list with one clickable TextView per entry screen. Each row's title
 * comes from the main_entries string array and its colour from the plan passed through setDatas.
 * The row count comes from SCREENS, not from titles, so the array needs at least as many strings
 * as SCREENS has classes, and the same position indexes both. setDatas replaces the list and
 * rebinds every row, which is how a new plan recolours all entries at once.
 */
package com.lannevel.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannevel.app.R;
import com.lannevel.app.activity.CalendarActivity;
import com.lannevel.app.activity.FeihuActivity;

import java.util.List;

/**
 * 功能：主页列表，每项打开一个页面；datas的第一个值是配色方案(0、1、2)，为空时用方案0
 */
public class MyRecycleviewAdapter extends RecyclerView.Adapter<MyRecycleviewAdapter.ViewHolder> {

    /**
     * Position order is the screen order: row 0 opens CalendarActivity and row 1 opens
     * FeihuActivity.
     */
    private static final Class<?>[] SCREENS = {CalendarActivity.class, FeihuActivity.class};
    private static final int[] PLAN_COLORS = {R.color.plan0, R.color.plan1, R.color.plan2};

    private Context context;
    private String[] titles;
    private List<Integer> datas;

    public MyRecycleviewAdapter(Context context) {
        this.context = context;
        titles = context.getResources().getStringArray(R.array.main_entries);
    }

    public void setDatas(List<Integer> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated root of item_main is cast to TextView, so that layout's root must be a
        // TextView for the cast to succeed.
        return new ViewHolder((TextView) LayoutInflater.from(context).inflate(R.layout.item_main, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Only the first element counts, and it indexes PLAN_COLORS, so it must be 0, 1 or 2. For
        // example, datas [2, 0] paints every row with R.color.plan2.
        int plan = (datas == null || datas.isEmpty()) ? 0 : datas.get(0);
        holder.title.setText(titles[position]);
        holder.title.setBackgroundColor(ContextCompat.getColor(context, PLAN_COLORS[plan]));
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound, and the adapter's own context
                // starts the screen. Clicking row 1 starts FeihuActivity.
                context.startActivity(new Intent(context, SCREENS[position]));
            }
        });
    }

    @Override
    public int getItemCount() {
        return SCREENS.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;

        ViewHolder(TextView itemView) {
            super(itemView);
            title = itemView;
        }
    }
}
