/*
 * Row of WalletTimeLineItem steps inside an inflated LinearLayout container, with optional divider
 * lines drawn along its edges. The constructor reads lineStyle from XML, defaults the side padding
 * to 15dp and builds three empty NONE steps at once. updateItems later copies statuses and texts
 * onto those existing children by index, without adding or removing any. onDraw paints the
 * dividers that lineStyle selects, in the divider color at half a dp thick.
 */
package tf56.wallet.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import tf56.wallet.AppResources;
import tf56.wallet.entity.BillDetailStatusEntity;

/**
 * 物流状态流程图
 */
public class WalletTimeLineView extends RelativeLayout{
	
	public static final int LINE_TOP = 0;
	public static final int LINE_TOP_INSET = 1;
	public static final int LINE_BOTTOM = 2;
	public static final int LINE_BOTH = 3;
	private LinearLayout container;
	
	public WalletTimeLineView(Context context) {
		this(context, null);
	}

	public WalletTimeLineView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WalletTimeLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(AppResources.LayoutIds.wallet_timeline_view, this, true);
		container = (LinearLayout) findViewById(AppResources.IdRes.timeline_container);
		TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.WalletStyleableIds.WalletTimeLineView);
		// -1 when the attribute is absent; it matches no LINE_ constant, so no divider is drawn.
		int lineState = ta.getInt(AppResources.WalletStyleableIds.WalletTimeLineView_lineStyle, -1);
		ta.recycle();
		lineStyle = lineState;
		
		linePaint = new Paint();
		linePaint.setColor(getContext().getResources().getColor(AppResources.WalletColorIds.divider_line_color));
		linePaint.setAntiAlias(true);
		// Half a dp truncated to whole pixels: density 2 gives 1px, density 3 gives 1px (1.5
		// truncated), and density 1.5 gives 0px.
		final int lineWidth = (int) (getResources().getDisplayMetrics().density * 0.5);
		this.lineWidth = lineWidth;
		
		int topPadding = getPaddingTop();
		int bottomPadding = getPaddingBottom();
		int leftPadding = getPaddingLeft();
		int rightPadding = getPaddingRight();
		// The insets record only padding set in XML; a zero side keeps inset 0 while its padding
		// becomes 15dp, e.g. 30px at density 2.
		if(leftPadding != 0)
			leftInset = leftPadding;
		if(rightPadding != 0)
			rightInset = rightPadding;
		setPadding(leftPadding == 0?(int) (getResources().getDisplayMetrics().density * 15) : leftPadding, 
				topPadding, rightPadding == 0 ? (int) (getResources().getDisplayMetrics().density * 15) : rightPadding, 
						bottomPadding);
		
		// Three placeholder steps with empty text, so the timeline shows before real data arrives;
		// these are the children updateItems writes into.
		List<BillDetailStatusEntity> billDetailList = new ArrayList<BillDetailStatusEntity>();
		for(int i = 0; i < 3; i++){
			BillDetailStatusEntity temp = new BillDetailStatusEntity();
			temp.setBillStatus(BillDetailStatusEntity.Status.STATUS_None);
			temp.setStatusString("");
			temp.setBillTimeString("");
			billDetailList.add(temp);
		}
		createItems(billDetailList);
	}
	
	/**
	 * 设置所有的流程状态
	 * @param billDetailList 运单状态的描述
	 */
	private void createItems(List<BillDetailStatusEntity> billDetailList){
		for(int i = 0; i < billDetailList.size(); i++){
			BillDetailStatusEntity info = billDetailList.get(i) ;
			WalletTimeLineItem temp = new WalletTimeLineItem(getContext());
			temp.setStatusText(info.getStatusString());
			temp.setTimeText(info.getBillTimeString());
			// Maps the entity status to item codes; any other value leaves the status read from
			// attributes, which is -1 for items created in code.
			switch (info.getBillStatus()) {
			case STATUS_Failed:
				temp.setStatus(WalletTimeLineItem.STATUS_FAILED);
				break;
			case STATUS_Done:
				temp.setStatus(WalletTimeLineItem.STATUS_DONE);
				break;
			case STATUS_Doing:
				temp.setStatus(WalletTimeLineItem.STATUS_DOING);
				break;
			case STATUS_None:
				temp.setStatus(WalletTimeLineItem.STATUS_NONE);
				break;
			default:
				break;
			}
			// MIDDLE is set first and then overridden: index 0 becomes FIRST and index size-1
			// becomes LAST, so three entries give FIRST, MIDDLE, LAST, and a single entry stays
			// FIRST.
			temp.setPosition(WalletTimeLineItem.POSITION_MIDDLE);
			int next = billDetailList.size();
			if(i == 0)
				temp.setPosition(WalletTimeLineItem.POSITION_FIRST);
			else if(--next == i)
				temp.setPosition(WalletTimeLineItem.POSITION_LAST);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Width 0 with weight 1 shares the container's width equally when it lays out
			// horizontally, e.g. a third each for three items.
			params.width = 0;
			params.weight = 1;
			temp.setLayoutParams(params);
			container.addView(temp);
		}
	}
	
	/**
	 * 更新数据函数
	 */
	public void updateItems(List<BillDetailStatusEntity> billDetailList){
		// List entries pair with children by index; children past the list end keep their data,
		// and entries past the child count get null from getChildAt, fail instanceof and are
		// skipped.
		for (int i = 0; i < billDetailList.size(); i++) {
			View view = container.getChildAt(i);
			BillDetailStatusEntity info = billDetailList.get(i) ;
			if(view instanceof WalletTimeLineItem){
				switch (info.getBillStatus()) {
				case STATUS_Failed:
					((WalletTimeLineItem) view).setStatus(WalletTimeLineItem.STATUS_FAILED);
					break;
				case STATUS_Done:
					((WalletTimeLineItem) view).setStatus(WalletTimeLineItem.STATUS_DONE);
					break;
				case STATUS_Doing:
					((WalletTimeLineItem) view).setStatus(WalletTimeLineItem.STATUS_DOING);
					break;
				case STATUS_None:
					((WalletTimeLineItem) view).setStatus(WalletTimeLineItem.STATUS_NONE);
					break;
				default:
					break;
				}
				((WalletTimeLineItem) view).setStatusText(info.getStatusString());
				((WalletTimeLineItem) view).setTimeText(info.getBillTimeString());
			}
		}
	}
	
	private int lineStyle = -1;
	/**
	 * 设置顶端和底部线条状态
	 */
	public void setLineStyle(int lineState){
		// Only stores the style; the switch branches are empty and nothing invalidates, so the
		// change shows on the next redraw.
		lineStyle = lineState;
		switch (lineState) {
		case LINE_TOP:
			
			break;
		case LINE_TOP_INSET:
			
			break;
		case LINE_BOTTOM:
			
			break;
		case LINE_BOTH:
			
			break;
		default:
			break;
		}
		
	}
	
	private Paint linePaint;
	private int lineWidth;
	private int leftInset = 0;
	private int rightInset = 0;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		final int leftInset = this.leftInset;
		final int rightInset = this.rightInset;
		// LINE_BOTH draws full-width top and bottom lines; LINE_BOTTOM draws a full-width bottom
		// line plus an inset line at the top; LINE_TOP_INSET draws only the inset top line.
		if(lineStyle == LINE_TOP || lineStyle == LINE_BOTH){
			canvas.drawRect(0, 0, getWidth(), lineWidth, linePaint);
		}
		if(lineStyle == LINE_BOTTOM || lineStyle == LINE_BOTH){
			canvas.drawRect(0, getHeight() - lineWidth, getWidth(), getHeight(), linePaint);
		}
		if(lineStyle == LINE_BOTTOM){
			// The inset line runs from leftInset to the width minus rightInset, so an inset of 0
			// reaches that edge.
			canvas.drawRect(leftInset, 0, getWidth() - rightInset, lineWidth, linePaint);
		}
		if(lineStyle == LINE_TOP_INSET){
			canvas.drawRect(leftInset, 0, getWidth() - rightInset, lineWidth, linePaint);
		}
	}

}
