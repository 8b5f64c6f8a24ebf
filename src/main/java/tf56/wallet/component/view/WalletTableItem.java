/*
 * Table row that inflates a layout of title, value and detail TextViews inside LinearLayouts into
 * itself, styles them from XML attributes, and draws divider lines chosen by lineType. The
 * constructor also sets the content layout's side margins, an optional title width in character
 * widths, the divider thickness and default padding, and setters change texts, colour, title width
 * and insets afterwards. Divider insets live in their own fields: the constructor seeds them from
 * the XML padding, and setLineInsetLeft or setLineInsetRight replace them and set the padding too.
 * onDraw reads only those fields and lineType.
 */
package tf56.wallet.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tf56.wallet.AppResources;

/**
 * 自定义表格列表项组件基类.
 */
public class WalletTableItem extends RelativeLayout {
	/*最顶部横线*/
	public static final int TYPE_TOP = 0;		
	/*中间横线(带内缩)*/ 
	public static final int TYPE_MIDDLE = 1; 
	/*最底部横线及顶部内缩横线*/
	public static final int TYPE_BOTTOM = 2; 
	/*顶部及底部横线*/
	public static final int TYPE_BOTH = 3; 		

	/**
	 * 表格左侧标题布局
	 */
	private LinearLayout leftLayout;
	
	/**
	 * 表格居中标题布局
	 */
	private LinearLayout centerLayout;
	
	/**
	 * 表格内容显示
	 */
	private LinearLayout contentLayout;

	/**
	 * 标题
	 */
	private TextView titleView;
	
	/**
	 * 内容值
	 */
	private TextView valueView;

	/**
	 * 细节
	 */
	private TextView detailView;

	
	/**
	 * 画分割线
	 */
	private Paint linePaint;
	
	/**
	 * 分割线宽
	 */
	private float lineWidth;
	
	/**
	 * 分割线左内缩
	 */
	private int lineInsetLeft = 0;
	/**
	 * 分割线右内缩
	 */
	private int lineInsetRight = 0;
	/**
	 * 分割线类型
	 */
	private int lineType = -1;
	
	
	public WalletTableItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);//需要绘制分割线，因此关闭不绘制的优化
		
		//加载item布局
		LayoutInflater.from(context).inflate(
				AppResources.LayoutIds.walletTableItem, this, true);
		
		//绑定表格item的各个控件
		titleView = (TextView)findViewById(AppResources.IdRes.tableTitle);
		valueView = (TextView)findViewById(AppResources.IdRes.tableValue);
		detailView = (TextView)findViewById(AppResources.IdRes.tableDetail);
		leftLayout =  (LinearLayout)findViewById(AppResources.IdRes.tableLeftLayout);
		centerLayout = (LinearLayout)findViewById(AppResources.IdRes.tableCenterLayout);
		
		contentLayout = (LinearLayout)findViewById(AppResources.IdRes.tableContentLayout);
				
		TypedArray array = context.obtainStyledAttributes(attrs,
				AppResources.WalletStyleableIds.WalletTableItem);
		//获取对应的布局属性值
		String title = array.getString(AppResources.WalletStyleableIds.WalletTableItem_title);
		String details = array.getString(AppResources.WalletStyleableIds.WalletTableItem_details);
		String value = array.getString(AppResources.WalletStyleableIds.WalletTableItem_value);
		int titleColor = array.getColor(AppResources.WalletStyleableIds.WalletTableItem_titleColor,
				this.getResources().getColor(AppResources.WalletColorIds.tableText));
		int detailsColor = array.getColor(AppResources.WalletStyleableIds.WalletTableItem_detailsColor,
				this.getResources().getColor(AppResources.WalletColorIds.tableText));
		int valueColor = array.getColor(AppResources.WalletStyleableIds.WalletTableItem_valueColor,
				this.getResources().getColor(AppResources.WalletColorIds.tableText));
		int titleTextSize = array.getDimensionPixelSize(
				AppResources.WalletStyleableIds.WalletTableItem_titleTextSize, this.getResources().getDimensionPixelSize(
						AppResources.WalletDimenIds.defaultTextSize)); 
		// Unlike the other two sizes, this one truncates the pixel value instead of rounding it.
		int detailsTextSize = array.getDimensionPixelOffset(
				AppResources.WalletStyleableIds.WalletTableItem_detailsTextSize,this.getResources().getDimensionPixelSize(
						AppResources.WalletDimenIds.defaultTextSize)); 
		int valueTextSize = array.getDimensionPixelSize(
				AppResources.WalletStyleableIds.WalletTableItem_valueTextSize, this.getResources().getDimensionPixelSize(
						AppResources.WalletDimenIds.defaultTextSize)); 
		// A width of 0 leaves the title sized by the inflated layout.
		int titleWidth = array.getInt(AppResources.WalletStyleableIds.WalletTableItem_titleWidth,0);
		
		float scale = this.getResources().getDisplayMetrics().density;
		// The default margin is 20 dp, for example 60 px at density 3, and it is applied to both
		// sides of the content layout.
		int contentMargin = array.getDimensionPixelSize(AppResources.WalletStyleableIds.WalletTableItem_contentMargin, (int) (20f*scale));
		
		lineType = array.getInt( AppResources.WalletStyleableIds.WalletTableItem_lineType, -1);
		array.recycle();
		
		//设置对应字段的值
	    if(title != null ){
	    	// A null string means the attribute is absent, so the text from the inflated layout
	    	// stays.
	    	titleView.setText(title);
	    }
	    
	    if(details != null ){
	    	detailView.setText(details);
	    }
	   
	    if(value != null ){
	    	valueView.setText(value);
	    }
	    titleView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, titleTextSize);
	    detailView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, detailsTextSize);
	    valueView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, valueTextSize);
	    
	    titleView.setTextColor(titleColor);
	    valueView.setTextColor(valueColor);
	    detailView.setTextColor(detailsColor);
	    
	    // The cast to LinearLayout.LayoutParams needs contentLayout's parent in the inflated
	    // layout to be a LinearLayout, or it throws.
	    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
	    layoutParams.setMargins(contentMargin, 0, contentMargin, 0);
	    contentLayout.setLayoutParams(layoutParams);//设置边距，默认是20dp
	    
	    TextPaint paint = titleView.getPaint();
	    if(titleWidth != 0){
	    	// For example, a glyph 14 px wide and titleWidth 5 give a fixed title width of 70 px.
	    	titleView.setWidth((int) (paint.measureText("一")*titleWidth));  //设置textview宽度，按汉字个数计算
	    }
	    
	    //初始化分割线画笔
        linePaint = new Paint();
		linePaint.setColor(getContext().getResources().getColor(
				AppResources.WalletColorIds.divider));
		linePaint.setAntiAlias(true);
		// 0.5 dp in pixels as a float, so density 3 draws a 1.5 px line, while density 1.5 gives
		// 0.75, which is raised to 1.
		lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, this.getResources().getDisplayMetrics());
		
		if(lineWidth<1){
			lineWidth = 1;
		}
		//默认padding值
		int paddingTop = getPaddingTop();
		int paddingBottom = getPaddingBottom();
		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();
		// Insets take the padding before the defaults below, so a side with no XML padding has
		// inset 0 even after it gets 15 dp padding.
		lineInsetLeft = paddingLeft;
	    lineInsetRight = paddingRight;
		// Any zero padding, set or absent, becomes 15 dp, for example 30 px at density 2.
		paddingTop = paddingTop==0?(int) (15f*scale):paddingTop;
		paddingBottom = paddingBottom==0?(int) (15f*scale):paddingBottom;
		paddingLeft = paddingLeft==0?(int) (15f*scale):paddingLeft;
		paddingRight = paddingRight==0?(int) (15f*scale):paddingRight;
		setPadding(paddingLeft,
				paddingTop,paddingRight,
				paddingBottom);  //设置默认的padding值

	}

	public WalletTableItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WalletTableItem(Context context) {
		this(context, null);
	}
	
	/**
	 * 渲染类型
	 *        0:顶部横线，1:中间内缩横线，2:底部横线+顶部内缩横线，3:顶部及底部横线 
	 */
    public void setLineType(int lineType) {
		this.lineType = lineType;
		switch(lineType){
		case TYPE_TOP:
		case TYPE_BOTTOM:
			break;
		case TYPE_MIDDLE:
			break;
		case TYPE_BOTH:
			break;
		}
	}
	/**
	 * 调整标题字段的值
	 * 
	 * @param title
	 */
	public void setTitle(String title){
		titleView.setText(title);
	}
    
	/**
	 * 设置标题宽度(按汉字个数计算)，为0时不改变
	 * @param titleWidth
	 */
	public void setTitleWidth(int titleWidth){
		TextPaint paint = titleView.getPaint();
		if(titleWidth != 0){
		    // The same rule as in the constructor: 0 leaves the current width unchanged.
		    titleView.setWidth((int) (paint.measureText("一")*titleWidth));  
		}
	}
	
	/**
	 * 设置分割线左内缩(dp)，同时作为左侧padding
	 * @param lineInsetLeft
	 */
	public void setLineInsetLeft(int lineInsetLeft){
		// The argument is in dp; for example, 16 at density 2 gives 32 px, used both for the inner
		// line's left inset and the left padding.
		float scale = this.getResources().getDisplayMetrics().density;
		this.lineInsetLeft = (int) (lineInsetLeft*scale);
		setPadding(this.lineInsetLeft,
				this.getPaddingTop(),
				this.getPaddingRight(),
				this.getPaddingBottom());
	}
	
	/**
	 * 设置分割线右内缩(dp)，同时作为右侧padding
	 * @param lineInsetRight
	 */
	public void setLineInsetRight(int lineInsetRight){
		float scale = this.getResources().getDisplayMetrics().density;
		// The same dp conversion as the left setter; the result is both the right inset and the
		// right padding.
		this.lineInsetRight = (int) (lineInsetRight*scale);
		setPadding(this.getPaddingLeft(),
				this.getPaddingTop(),
				this.lineInsetRight,
				this.getPaddingBottom());
	}
	
	/**
	 * 设置标题细节值
	 * @param detailText
	 */
	public void setDetailText(String detailText){
		detailView.setText(detailText);
	}
	
	/**
	 * 设置内容字段的值
	 * @param valueText
	 */
	public void setValueText(String valueText){
		valueView.setText(valueText);
	}
	
	/**
	 * 调整标题字段的颜色
	 * 
	 * @param color
	 */
	public void setTitleColor(int color){
		titleView.setTextColor(color);
	}
	
	/**
	 * 重载onDraw，渲染分割线
	 */
	@Override  
    protected void onDraw(Canvas canvas) {  
        super.onDraw(canvas);  
    //应用分割线内缩
        int leftInset = this.lineInsetLeft;
        int rightInset = this.lineInsetRight;
        if (lineType == TYPE_TOP || lineType == TYPE_BOTH) {
			canvas.drawRect(0, 0, this.getWidth(), lineWidth, linePaint);
		}
		// BOTTOM draws two lines: a full-width bottom edge and an inset line at the top.
		if (lineType == TYPE_BOTTOM || lineType == TYPE_BOTH) {
			canvas.drawRect(0, this.getHeight() - lineWidth, this.getWidth(),
					this.getHeight(), linePaint);
		}
		if(lineType == TYPE_BOTTOM){
			canvas.drawRect(leftInset, 0, this.getWidth() - rightInset, lineWidth, linePaint);
		}
		if (lineType == TYPE_MIDDLE) {
			canvas.drawRect(leftInset, 0, this.getWidth() - rightInset, lineWidth, linePaint);
		} 
    } 
	
}
