package com.bradeno.baselib.view;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 持有一份数据列表的适配器，子类只需实现 getView
 */
public abstract class ListDataAdapter<T> extends BaseAdapter {
    protected List<T> dataList = new ArrayList<T>();

    /**
     * 显示调用方的列表（不复制）并刷新；调用方之后对它的增删在notifyDataSetChanged后显示
     */
    public void setDataList(List<T> list) {
        dataList = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
