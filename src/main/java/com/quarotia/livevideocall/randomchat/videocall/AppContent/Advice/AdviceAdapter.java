/*
 * Feeds a grid from two parallel arrays: the image array sets the cell count, and each cell is
 * inflated once and then rebound on every reuse with the entries at its position.
 */
package com.quarotia.livevideocall.randomchat.videocall.AppContent.Advice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarotia.livevideocall.randomchat.videocall.R;

/**
 * Grid adapter of T_AdviceActivity. Cell i shows imageIds[i] and titles[i].
 */
public class AdviceAdapter extends BaseAdapter {
    private final Context context;
    private final int[] imageIds;
    private final String[] titles;

    /**
     * Keeps the caller's arrays as given. titles needs at least as many entries as imageIds,
     * because getCount follows imageIds while getView and getItem index titles at the same
     * position.
     */
    public AdviceAdapter(Context context, int[] imageIds, String[] titles) {
        this.context = context;
        this.imageIds = imageIds;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated. A reused cell still gets both its image and its
        // text set below, so it never keeps the previous position's content.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.t_item_advice, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.iv_advice)).setImageResource(imageIds[position]);
        ((TextView) convertView.findViewById(R.id.tv_advice)).setText(titles[position]);
        return convertView;
    }
}
