/*
 * Base list adapter that keeps its rows in its own list, calls notifyDataSetChanged after every
 * change, and leaves building each row to createItemView. At construction it reads the avatar,
 * image and audio sizes from dimension resources. Its action listener does nothing until
 * setActionListener replaces it. loadBitmap caches decoded bitmaps by URL through weak references,
 * so the garbage collector can reclaim them and a later call then reloads them.
 */
package com.bradeno.tradeowner.tfmessage.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.BitmapLoader;
import com.bradeno.tradeowner.tfmessage.business.model.chat.ChatMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseMessageAdapter<T> extends BaseAdapter {
	public interface MessageActionListener {
		public void onDelete(ChatMessage msg);

		public void onResend(ChatMessage msg);

		public void onOpen(ChatMessage msg);

		public void onCancel(ChatMessage msg);
	}

	protected int avatarSize;
	protected int imageWidth;
	protected List<T> items = new ArrayList<T>();
	protected Context context;
	protected MessageActionListener actionListener = new NoOpMessageActionListener(this);
	protected Html.ImageGetter imageGetter;
	protected int audioWidth;
	private Map<String, WeakReference<Bitmap>> bitmapCache = new HashMap<String, WeakReference<Bitmap>>();

	public BaseMessageAdapter(Context context, List<T> items) {
		this.context = context;
		Resources res = context.getResources();
		// getDimension returns pixels for the current density; the cast truncates the fraction.
		avatarSize = (int) res.getDimension((int) R.dimen.contact_user_avanr);
		imageWidth = (int) res.getDimension((int) R.dimen.contact_user_imgw);
		audioWidth = (int) res.getDimension((int) R.dimen.contact_user_audiow);
		imageGetter = new ResourceImageGetter(this, context);
		// With a null list the adapter starts empty; otherwise the element references are copied
		// in, so later changes to the caller's list do not show here.
		if (items != null)
			setItems(items);
	}

	public int getCount() {
		return items.size();
	}

	public T getItem(int i) {
		return items.get(i);
	}

	public long getItemId(int i) {
		// The position serves as the id, so ids shift whenever rows are inserted or removed.
		return i;
	}

	public View getView(int pos, View view, ViewGroup parent) {
		return createItemView(pos, view);
	}
	
	abstract public View createItemView(int position, View convertView);


	public void addItem(T item) {
		items.add(item);
		notifyDataSetChanged();
	}

	public void addItems(List<T> newItems) {
		items.addAll(newItems);
		notifyDataSetChanged();
	}

	public void removeItem(T item) {
		items.remove(item);
		notifyDataSetChanged();
	}

	public void removeItemAt(int position) {
		items.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * The new item goes to index 0, not to the old item's position. A null newItem only removes
	 * the old one, and the single notify comes from removeItem.
	 */
	public void replaceItem(T newItem, T oldItem) {
		if (newItem != null)
			items.add(0, newItem);
		removeItem(oldItem);
	}

	public void setItems(List<T> newItems) {
		items.clear();
		items.addAll(newItems);
		notifyDataSetChanged();
	}
	
	public void onDataChanged() {
	}

	/**
	 * A hit needs a live weak reference. Otherwise BitmapLoader loads the image with imageWidth as
	 * the size, and only non-null results are cached, so a failed load is tried again on the next
	 * call.
	 */
	protected Bitmap loadBitmap(String url) {
		Bitmap bitmap;
		WeakReference<Bitmap> sr = bitmapCache.get(url);
		if (sr != null && sr.get() != null) {
			bitmap = sr.get();
		} else {
			bitmap = BitmapLoader.getInstance().loadBitmap(url, imageWidth);
			if (bitmap != null) {
				bitmapCache.put(url, new WeakReference<Bitmap>(bitmap));
			}
		}

		return bitmap;
	}


	public void setActionListener(MessageActionListener actionListener) {
		this.actionListener = actionListener;
	}

}
