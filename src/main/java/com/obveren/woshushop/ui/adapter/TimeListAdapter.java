/*
 * Shows a list of strings, one per row, each in the tv_time TextView of the time_list_item layout;
 * recycled rows are rebound rather than inflated again.
 */
package com.obveren.woshushop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obveren.woshushop.R;

import java.util.List;

/**
 * 有效期选择列表，每行一段文字
 */
public class TimeListAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    public TimeListAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with attachToRoot false lets the layout params from the XML apply,
            // while the ListView itself attaches the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.time_list_item, parent, false);
        }
        // A recycled row already contains tv_time, so only its text changes.
        TextView tvTime = (TextView) convertView.findViewById(R.id.tv_time);
        tvTime.setText(list.get(position));
        return convertView;
    }
}
