/*
 * Feeds a grid of emotion images: one cell per emotion name, followed by one extra cell with a
 * fixed image. Names are turned into drawables through the emotion utility using the adapter's
 * type, and cells reuse recycled views through a holder tag.
 */
package com.bradeno.ljemotion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bradeno.ljemotion.AppResources;
import com.bradeno.ljemotion.utils.EmotionUtils;

import java.util.List;

public class EmotionAdapter extends BaseAdapter {

	private List<String> emotions;

	private Context context;

	private int columns;
	private int type;

	@Override
	public Object getItem(int position) {
		// The extra last cell has no emotion, so it yields null. With 20 emotions, positions 0 to
		// 19 return names and position 20 returns null.
		if (position == getCount() - 1) {
			return null;
		}
		return this.getEmotion(position);
	}

	public EmotionAdapter(Context context, List<String> emotions, int columns,
			int type) {

		this.context = context;
		this.emotions = emotions;
		this.columns = columns;
		this.type = type;
	}

	// one extra cell after the emotions
	@Override
	public int getCount() {
		return emotions.size() + 1;
	}

	/**
	 * 根据位置索引获取表情符字符串
	 * 
	 * @param position
	 * @return 索引位置的表情字符
	 */
	public String getEmotion(int position) {
		return emotions.get(position);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		// A recycled view already carries its holder in the tag, so only a new view is inflated
		// and has its image view looked up.
		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					AppResources.LayoutIds.emotionItem, null);

			holder.image = (ImageView) convertView
					.findViewById(AppResources.ViewIds.emotionImage);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (i == getCount() - 1) {
			// The background is cleared in both branches, so a recycled cell shows no leftover
			// background.
			convertView.setBackground(null);
			holder.image.setImageResource(AppResources.DrawableIds.lastItem);
		} else {
			convertView.setBackground(null);
			String name = emotions.get(i);
			// The drawable is chosen by type and name, so the same name can map to different
			// images for different types.
			holder.image.setImageResource(EmotionUtils.getDrawableId(type, name));
		}
		return convertView;
	}

	/**
	 * Caches the image view so getView avoids repeated lookups on recycled cells.
	 */
	class ViewHolder {
		ImageView image;
	}
}
