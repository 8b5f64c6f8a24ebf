package com.bradeno.square.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradeno.res.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选列表：选中项按 getId 记住并打勾.
 */
public class SelectableListAdapter extends BaseAdapter {

    public interface Selectable {
        String getId();

        String getSubtitle();

        String getTitle();
    }

    private final Context context;
    private List<? extends Selectable> items = new ArrayList<Selectable>();
    private String selectedId;

    public SelectableListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<? extends Selectable> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.square_item_selectable, parent, false);
        }
        Selectable item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_selectable_name)).setText(item.getId());
        ((TextView) convertView.findViewById(R.id.tv_selectable_title)).setText(item.getTitle());
        boolean selected = selectedId != null && selectedId.equals(item.getId());
        convertView.findViewById(R.id.iv_selectable_check).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
