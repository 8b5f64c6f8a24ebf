package com.garvimex.mobile.etcsdk.weight;

import android.view.View;
import android.view.ViewGroup;

/**
 * 分组吸顶列表的适配器: 同一headerId的行共用一个头
 */
public interface StickyHeaderAdapter {
	View getHeaderView(int position, View convertView, ViewGroup parent);

	long getHeaderId(int position);
}
