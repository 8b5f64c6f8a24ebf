/*
 * One step of a status timeline made of a status label, a time label, an icon and a line above and
 * below it. Text, colors, position and status come from XML attributes or the setters. setPosition
 * and setStatus only store a recognised value and ask for a redraw. onDraw then turns each
 * position and status pair into enabled and selected states, images and colors on the child views.
 */
package tf56.wallet.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tf56.wallet.AppResources;

public class WalletTimeLineItem extends RelativeLayout{

	/**
	 * Status codes accepted by setStatus; onDraw chooses child states by these values.
	 */
	public static final int STATUS_NONE = 1;
	public static final int STATUS_DOING = 2;
	public static final int STATUS_DONE = 3;
	public static final int STATUS_FAILED = 4;
	
	/**
	 * Position codes: the first item disables its top line, the last its bottom line, and any
	 * other item enables both.
	 */
	public static final int POSITION_FIRST = 1;
	public static final int POSITION_MIDDLE = 2;
	public static final int POSITION_LAST = 3;
	
	private TextView statusText;
	private TextView timeText;
	private View topLine;
	private View bottomLine;
	private ImageView icon;
	/**
	 * -1 means no position is set; onDraw treats it like POSITION_MIDDLE because it matches
	 * neither FIRST nor LAST.
	 */
	private int position = -1;
	private int status = STATUS_NONE;

	private Paint linePaint;
	private int lineWidth;
	
	public WalletTimeLineItem(Context context) {
		this(context, null);
	}

	public WalletTimeLineItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WalletTimeLineItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// ViewGroups skip their own onDraw by default, and this one needs onDraw to update its
		// children.
		setWillNotDraw(false);
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflates the item layout into this view so the findViewById calls below find its
		// children.
		inflater.inflate(AppResources.LayoutIds.wallet_timeline_item, this, true);
		statusText = (TextView) findViewById(AppResources.IdRes.timeline_status_text);
		timeText = (TextView) findViewById(AppResources.IdRes.timeline_time_text);
		topLine = findViewById(AppResources.IdRes.timeline_top_line);
		bottomLine = findViewById(AppResources.IdRes.timeline_bottom_line);
		icon = (ImageView) findViewById(AppResources.IdRes.timeline_icon);
		TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.WalletStyleableIds.WalletTimeLineItem);
		// Each color falls back to timeline_default_color, but is applied below only when its
		// attribute is present, so otherwise the layout's own colors stay.
		int colorRes = ta.getColor(AppResources.WalletStyleableIds.WalletTimeLineItem_statusTextColor, getResources().getColor(AppResources.WalletColorIds.timeline_default_color));
		int timecolorRes = ta.getColor(AppResources.WalletStyleableIds.WalletTimeLineItem_timeTextColor, getResources().getColor(AppResources.WalletColorIds.timeline_default_color));
		int topline = ta.getColor(AppResources.WalletStyleableIds.WalletTimeLineItem_topLineColor, getResources().getColor(AppResources.WalletColorIds.timeline_default_color));
		int bottomline = ta.getColor(AppResources.WalletStyleableIds.WalletTimeLineItem_bottomLineColor, getResources().getColor(AppResources.WalletColorIds.timeline_default_color));
		String status = ta.getString(AppResources.WalletStyleableIds.WalletTimeLineItem_statusText);
		String time = ta.getString(AppResources.WalletStyleableIds.WalletTimeLineItem_timeText);
		position = ta.getInt(AppResources.WalletStyleableIds.WalletTimeLineItem_position, -1);
		// Without the attribute the status becomes -1, which no status branch in onDraw handles,
		// so only the lines' enabled states change until setStatus is called.
		this.status = ta.getInt(AppResources.WalletStyleableIds.WalletTimeLineItem_status, -1);
		if(ta.hasValue(AppResources.WalletStyleableIds.WalletTimeLineItem_topLineColor))
			topLine.setBackgroundColor(topline);
		if(ta.hasValue(AppResources.WalletStyleableIds.WalletTimeLineItem_bottomLineColor))
			bottomLine.setBackgroundColor(bottomline);
		if(ta.hasValue(AppResources.WalletStyleableIds.WalletTimeLineItem_statusTextColor))
			statusText.setTextColor(colorRes);
		if(ta.hasValue(AppResources.WalletStyleableIds.WalletTimeLineItem_timeTextColor))
			timeText.setTextColor(timecolorRes);
		ta.recycle();
		// The strings are null when their attributes are absent, and TextView shows null as empty
		// text.
		statusText.setText(status);
		timeText.setText(time);
		linePaint = new Paint();
		linePaint.setColor(getContext().getResources().getColor(AppResources.WalletColorIds.divider_line_color));
		linePaint.setAntiAlias(true);
		// Half a density pixel truncated to whole pixels: density 2 gives 1px, density 1.5 gives
		// 0px.
		final int lineWidth = (int) (getResources().getDisplayMetrics().density * 0.5);
		this.lineWidth = lineWidth;
	}
	
	/**
	 * 设置当前状态在父容器中的位置
	 */
	public void setPosition(int position){
		// Values other than the three POSITION_ constants keep the previous position, but a redraw
		// is still requested.
		if(position == POSITION_FIRST)
			this.position = POSITION_FIRST;
		else if(position == POSITION_MIDDLE)
			this.position = POSITION_MIDDLE;
		else if(position == POSITION_LAST)
			this.position = POSITION_LAST;
		invalidate();
	}
	
	/**
	 * 设置当前运单状态
	 */
	public void setStatus(int status){
		// Unknown values keep the previous status; the redraw is posted with a 200 ms delay, so
		// the child states change only on that later draw.
		if(status == STATUS_NONE)
			this.status = STATUS_NONE;
		else if(status == STATUS_FAILED)
			this.status = STATUS_FAILED;
		else if(status == STATUS_DOING)
			this.status = STATUS_DOING;
		else if(status == STATUS_DONE)
			this.status = STATUS_DONE;
		postInvalidateDelayed(200);
	}
	
	/**
	 * 设置运单状态描述
	 */
	public void setStatusText(String text){
		// Takes effect at once, unlike setStatus, which waits for a redraw.
		statusText.setText(text);
	}
	
	/**
	 * 设置运单状态对应的时间描述
	 */
	public void setTimeText(String time){
		timeText.setText(time);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Enabled state depends only on position: the first item has no top line and the last item
		// no bottom line.
		if(position == POSITION_FIRST){
			topLine.setEnabled(false);
			bottomLine.setEnabled(true);
		}else if(position == POSITION_LAST){
			bottomLine.setEnabled(false);
			topLine.setEnabled(true);
		}else {
			topLine.setEnabled(true);
			bottomLine.setEnabled(true);
		}
		// Selection encodes progress per status; for example DOING on a middle item selects the
		// icon and top line but not the bottom line, while DONE selects both lines.
		if(status == STATUS_NONE){
			statusText.setSelected(false);
			if(position == POSITION_FIRST){
				icon.setSelected(true);
				icon.setEnabled(true);
				topLine.setSelected(false);
				bottomLine.setSelected(false);
			}else if(position == POSITION_LAST){
				topLine.setSelected(false);
				bottomLine.setSelected(false);
				// The last item swaps in an end image instead of changing the icon's states; NONE
				// and DOING both show the pending image.
				icon.setImageResource(AppResources.DrawableIds.timeline_end_pending);
			}else{
				icon.setEnabled(true);
				icon.setSelected(false);
				topLine.setSelected(false);
				bottomLine.setSelected(false);
			}
		}else if(status == STATUS_DOING){
			statusText.setSelected(true);
			if(position == POSITION_FIRST){
				icon.setSelected(true);
				icon.setEnabled(true);
				topLine.setSelected(true);
				bottomLine.setSelected(false);
			}else if(position == POSITION_LAST){
				// Here only the icon changes, so the lines keep whatever selected state they had
				// before.
				icon.setImageResource(AppResources.DrawableIds.timeline_end_pending);
			}else {
				icon.setEnabled(true);
				icon.setSelected(true);
				bottomLine.setSelected(false);
				topLine.setSelected(true);
			}
		}else if(status == STATUS_DONE){
			statusText.setSelected(true);
			if(position == POSITION_FIRST){
				icon.setSelected(true);
				icon.setEnabled(true);
				topLine.setSelected(true);
				bottomLine.setSelected(true);
			}else if(position == POSITION_LAST){
				topLine.setSelected(true);
				bottomLine.setSelected(true);
				icon.setImageResource(AppResources.DrawableIds.timeline_end_done);
			}else{
				icon.setEnabled(true);
				icon.setSelected(true);
				bottomLine.setSelected(true);
				topLine.setSelected(true);
			}
		}else if(status == STATUS_FAILED){
			statusText.setSelected(true);
			// These colors are set directly on the views, and no other branch sets them back.
			statusText.setTextColor(Color.parseColor("#fa3335"));
			// The last item reddens its top line and shows the failed end image; any other item
			// reddens its bottom line.
			if(position == POSITION_LAST){
				topLine.setSelected(true);
				bottomLine.setSelected(true);
				topLine.setBackgroundColor(Color.parseColor("#fa3335"));
				icon.setImageResource(AppResources.DrawableIds.timeline_end_failed);
			}else{
				icon.setSelected(true);
				icon.setEnabled(true);
				topLine.setSelected(true);
				bottomLine.setSelected(true);
				bottomLine.setBackgroundColor(Color.parseColor("#fa3335"));
			}
		}
	}
}
