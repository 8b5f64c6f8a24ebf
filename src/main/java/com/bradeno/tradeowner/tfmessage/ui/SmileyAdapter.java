package com.bradeno.tradeowner.tfmessage.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.tfmessage.business.model.chat.MessageExtra;

import java.util.List;

/**
 * Adapter for smiley cells that reuses row views through a ViewHolder kept in the view's tag. Each
 * entry's type is a drawable resource id shown as the icon. The delete entry is drawn without the
 * cell background, an entry with an empty title is drawn with no icon and no background, and other
 * entries restore the layout's original background and store the entry in the icon's tag.
 */
public class SmileyAdapter extends BaseAdapter {
	private Context context;
	private List<MessageExtra> smileys;
	private LayoutInflater inflater;
	/**
	 * Taken once from the list size at construction, so later additions to or removals from that
	 * list do not change getCount.
	 */
	private int count = 0;

	public SmileyAdapter(Context context, List<MessageExtra> vectorSmiley) {
		this.inflater = LayoutInflater.from(context);
		this.smileys = vectorSmiley;
		this.context = context;
		this.count = vectorSmiley.size();
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return smileys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageExtra smiley = smileys.get(position);

		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.smiley_item, null);

			holder.icon = (ImageView) convertView.findViewById(R.id.smiley_icon);

			holder.iconText = (TextView) convertView.findViewById(R.id.smiley_icon_text);
			// Saves the freshly inflated background so it can be restored on reused views, whose
			// background may have been cleared for a blank or delete cell.
			holder.background = convertView.getBackground();

			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		// The delete entry is recognised by its type being the delete drawable's resource id.
		if (smiley.getType() == R.drawable.chat_del_expression) {
			convertView.setBackgroundDrawable(null);
			holder.icon.setImageResource(smiley.getType());
		} else {
			// A null or empty title clears both the icon and the background, since a reused view
			// may still show another entry.
			if (TextUtils.isEmpty(smiley.getTitle())) {
				convertView.setBackgroundDrawable(null);
				holder.icon.setImageDrawable(null);
			} else {
				convertView.setBackgroundDrawable(holder.background);
				holder.icon.setTag(smiley);
				holder.icon.setImageResource(smiley.getType());
			}
		}
		return convertView;
	}

	class ViewHolder {
		ImageView icon;
		TextView iconText;
		Drawable background;
	}
}
