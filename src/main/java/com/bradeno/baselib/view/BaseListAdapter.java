package com.bradeno.baselib.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器: 子类给出条目布局 (getLayoutId 或 getItemLayoutId)，
 * 并在 getView / getItemView / bindView 三者之一中填充条目，ViewHolder 缓存条目内的控件。
 * com.bradeno.view.adapter.CommonAdapter 即本类。
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected Context mContext;
    protected List<T> list;
    protected List<T> mList;

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        this.mContext = context;
        setData(list);
    }

    /**
     * 替换数据，null 视为空列表
     */
    public void setData(List<T> list) {
        this.list = list != null ? list : new ArrayList<T>();
        this.mList = this.list;
    }

    public List<T> getData() {
        return list;
    }

    public void setDataList(List<T> list) {
        setData(list);
        notifyDataSetChanged();
    }

    public void setItems(List<T> list) {
        setDataList(list);
    }

    public void replaceData(List<T> list) {
        setDataList(list);
    }

    public void updateData(List<T> list) {
        setDataList(list);
    }

    /**
     * 追加数据
     */
    public void addData(List<T> data) {
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void appendData(List<T> data) {
        addData(data);
    }

    public void addItem(T item) {
        list.add(item);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void clearData() {
        clear();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 条目布局
     */
    public int getLayoutId() {
        return getItemLayoutId();
    }

    public int getItemLayoutId() {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return getView(position, convertView, holder);
    }

    public View getView(int position, View convertView, ViewHolder holder) {
        return getItemView(position, convertView, holder);
    }

    public View getItemView(int position, View convertView, ViewHolder holder) {
        return bindView(position, convertView, holder);
    }

    public View bindView(int position, View convertView, ViewHolder holder) {
        return convertView;
    }

    /**
     * 条目控件缓存
     */
    public class ViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<View>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }

        public <V extends View> V findView(int id) {
            return getView(id);
        }

        public <V extends View> V findViewById(int id) {
            return getView(id);
        }
    }
}
