/*
 * Shows a list of strings as rows of two texts: getView splits each item on "_" and puts the first
 * piece in tv_first and the second in tv_second, reusing convertView when the list view hands one
 * back. setItems only swaps the list reference, and the list view redraws once
 * notifyDataSetChanged is called.
 */
package com.bradeno.square.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradeno.baselib.utils.ViewUtils;
import com.bradeno.res.R;

import java.util.ArrayList;

public class PairTextAdapter extends BaseAdapter {

    private ArrayList<String> items;
    private Context context;

    public PairTextAdapter(Context context, ArrayList<String> items) {
        this.context = context;

        this.items = items;
    }

    public void setItems(ArrayList<String> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids don't tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pair_text, null);
        }
        TextView textView1 = (TextView) ViewUtils.findView(convertView, R.id.tv_first);
        TextView textView2 = (TextView) ViewUtils.findView(convertView, R.id.tv_second);
        String item = items.get(position);
        // Each item needs at least one "_": "A_B" gives "A" and "B", while "A_B_C" drops "C".
        String[] itemArr = item.split("_");
        textView1.setText(itemArr[0]);
        textView2.setText(itemArr[1]);
        return convertView;
    }

}
