package com.bradeno.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradeno.view.R;
import com.bradeno.view.item.TabItem;

import java.util.List;

/**
 * 列表弹出框的选项适配器
 */
public class ItemListAdapter extends BaseAdapter {
    private Context context;
    private List<? extends TabItem> items;
    private String selectedValue;
    private boolean highlightSelected;

    public ItemListAdapter(Context context, List<? extends TabItem> items, String selectedValue, boolean highlightSelected) {
        this.context = context;
        this.items = items;
        this.selectedValue = selectedValue;
        this.highlightSelected = highlightSelected;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_dialog, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.list_item_text);
        TabItem item = items.get(position);
        textView.setText(item.getTitle());
        // 高亮当前已选值
        boolean selected = highlightSelected && !TextUtils.isEmpty(selectedValue) && selectedValue.equals(item.getValue());
        textView.setTextColor(context.getResources().getColor(selected ? R.color.color_accent : R.color.text_emphasis));
        return convertView;
    }
}
