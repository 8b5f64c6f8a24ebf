/*
 * Lays out one row: a built-in single-line label TextView and a hidden arrow ImageView are added
 * first, and any children from XML or code follow them, placed left to right with wrapping onto
 * further rows. The constructor reads styled attributes into fields. onMeasure walks the visible
 * children, reserves room for the label and for the arrow block when it shows, and sums the row
 * heights. onLayout repeats that walk with the specs onMeasure saved, so it needs an earlier
 * onMeasure of this view; it places the label by textGravity, other children by iconGravity, and
 * the arrow against the right edge. onDraw then draws divider rectangles chosen by lineType.
 */
package tf56.wallet.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import tf56.wallet.AppResources;

/**
 * 自定义布局容器.<br/>
 * 可进行内容的水平垂直对齐的布局容器，其内置TextView有默认zoom(width,height)，而其他子容器
 * 将跟随XML或代码调整
 */
public class WalletItemLayout extends ViewGroup {

	/*最顶部横线*/
	public static final int TYPE_TOP = 0;		
	/*中间横线(带内缩)*/ 
	public static final int TYPE_MIDDLE = 1; 
	/*最底部横线及顶部内缩横线*/
	public static final int TYPE_BOTTOM = 2; 
	/*顶部及底部横线*/
	public static final int TYPE_BOTH = 3; 	
	
	/**行间距*/
	private float lineSpacing = 10f;	
	/**水平间距*/
	private float horizontalSpacing = 10f;

	/**
	 * Saved by onMeasure so that onLayout can measure children again against the same parent
	 * constraints.
	 */
	private int widthSpec; //宽度测量规格
	private int heightSpec;//高度测量规格
	
	/**
	 * 画分割线
	 */
	private Paint linePaint;
	
	/**
	 * 分割线类型
	 */
	private int lineType = -1;
	
	/**
	 * Divider thickness in pixels, set to 1 by the constructor whatever the density.
	 */
	private int lineWidth;
	
	/**
	 * 分割线左内缩
	 */
	private int lineInsetLeft = 0;
	/**
	 * 分割线右内缩
	 */
	private int lineInsetRight = 0;
	/**
	 * 要显示的TextView
	 */
	private TextView textView;
	/**
	 * 要显示的arrow
	 */
	private View arrowView = null;
	
	/**
	 * 是否有分割线左内缩
	 */
	private boolean insetLeftEnabled;
	
	/**
	 * 是否有分割线右内缩
	 */
	private boolean insetRightEnabled;
	
	/**
	 * TextView右侧边距
	 */
	private int textMargin;
	
	/**
	 * 文字垂直对齐方式，默认顶部对齐
	 */
	private int textGravity = 0;
	
	/**
	 * 其他子控件垂直对齐方式，默认顶部对齐
	 */
	private int iconGravity = 1;
	
	/**
	 * arrow的右边距
	 */
	private int arrowMargin = 0;
	
	/**
	 * 是否显示arrow,默认不显示
	 */
	private boolean arrowVisible  = false;

	
	public WalletItemLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);//需要绘制分割线，因此关闭不绘制的优化
		
		// The label is added before the arrow, so it is child 0 and the arrow child 1, and both
		// come before any child added later in measure and layout order.
		textView = new TextView(context);
		textView.setText("");
		textView.setSingleLine();
		textView.setEllipsize(TextUtils.TruncateAt.END);
		addView(textView);
		
		// Starts GONE so measure and layout skip it until arrowVisible makes it visible further
		// down.
		arrowView = new ImageView(context) ;
		((ImageView)arrowView).setImageResource(AppResources.DrawableIds.itemArrow);
		arrowView.setVisibility(View.GONE);
		addView(arrowView);

		TypedArray array = context.obtainStyledAttributes(attrs,
				AppResources.WalletStyleableIds.WalletItemLayout);
		String cellText = array.getString(
				AppResources.WalletStyleableIds.WalletItemLayout_cellText);
		insetLeftEnabled = array.getBoolean(AppResources.WalletStyleableIds.WalletItemLayout_insetLeftEnabled, false);
		insetRightEnabled = array.getBoolean(AppResources.WalletStyleableIds.WalletItemLayout_insetRightEnabled, false);
		// Label width counted in widths of one CJK character; 0 hides the label instead of sizing
		// it.
		int textWidth = array.getInt(AppResources.WalletStyleableIds.WalletItemLayout_textWidth, 4);
		int textColor = array.getColor(AppResources.WalletStyleableIds.WalletItemLayout_textColor,
				this.getResources().getColor(AppResources.WalletColorIds.itemText));
		
		int textSize = array.getDimensionPixelSize(
				AppResources.WalletStyleableIds.WalletItemLayout_textSize,this.getResources().getDimensionPixelSize(
						AppResources.WalletDimenIds.defaultTextSize));
		float scale = this.getResources().getDisplayMetrics().density;
		// The default gap after the label is horizontalSpacing in dp, for example 10 × 2.0 = 20 px
		// on a density-2 screen.
		textMargin =  array.getDimensionPixelOffset(AppResources.WalletStyleableIds.WalletItemLayout_textMargin, (int)(horizontalSpacing * scale));
		lineType = array.getInt(AppResources.WalletStyleableIds.WalletItemLayout_lineType, -1);
		textGravity = array.getInt(AppResources.WalletStyleableIds.WalletItemLayout_textGravity, 0);
		iconGravity = array.getInt(AppResources.WalletStyleableIds.WalletItemLayout_iconGravity, 1); 
		arrowVisible = array.getBoolean(AppResources.WalletStyleableIds.WalletItemLayout_arrowVisible,false); // 默认不显示
		// The default is 10 dp, so 30 px at density 3; the arrow block takes twice this plus the
		// arrow's width.
		arrowMargin =  array.getDimensionPixelSize(AppResources.WalletStyleableIds.WalletItemLayout_arrowMargin, (int)( 10f * scale));
		
		// Presence is checked apart from the value so that an explicit 0 padding is kept, and only
		// absent sides get the default padding.
		boolean hasPaddingLeft = array.hasValue(AppResources.WalletStyleableIds.WalletItemLayout_paddingLeft);
		boolean hasPaddingRight =array.hasValue(AppResources.WalletStyleableIds.WalletItemLayout_paddingRight);
		boolean hasPaddingTop = array.hasValue(AppResources.WalletStyleableIds.WalletItemLayout_paddingTop);
		boolean hasPaddingBottom = array.hasValue(AppResources.WalletStyleableIds.WalletItemLayout_paddingBottom);
		int paddingTop = array.getDimensionPixelSize(AppResources.WalletStyleableIds.WalletItemLayout_paddingTop, 0);
		int paddingBottom= array.getDimensionPixelSize(AppResources.WalletStyleableIds.WalletItemLayout_paddingBottom, 0);
		int paddingLeft = array.getDimensionPixelSize(AppResources.WalletStyleableIds.WalletItemLayout_paddingLeft, 0);
		int paddingRight =array.getDimensionPixelSize(AppResources.WalletStyleableIds.WalletItemLayout_paddingRight, 0);
		array.recycle();
		
		//显示arrow
		if(arrowVisible){
			arrowView.setVisibility(View.VISIBLE);  
		}
		
		// 设置默认的Zoom(单位为PX)
		textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize);
		textView.setTextColor(textColor);
		
		// 设置默认的cell宽
		TextPaint paint = textView.getPaint();
		if(textWidth != 0){
		    // For example, a glyph 16 px wide and textWidth 4 give a fixed width of 64 px,
		    // whatever the text.
		    textView.setWidth((int) (paint.measureText("一")*textWidth));  //宽度按汉字个数计算，默认为4个字宽
		}else{
			// A GONE label adds nothing to the reserved label space in onMeasure and onLayout.
			textView.setVisibility(View.GONE);
		}
		
		// 设置默认的cell文本
		textView.setText(cellText);

		linePaint = new Paint();
		linePaint.setColor(getContext().getResources().getColor(
				AppResources.WalletColorIds.divider));
		linePaint.setAntiAlias(true);
		lineWidth = 1;
		
		
		// Insets take the attribute values, which are 0 when absent, not the default padding
		// applied next, so a row without padding attributes draws inner lines full width even with
		// insets enabled.
		lineInsetLeft = paddingLeft;
	    lineInsetRight = paddingRight;
		//设置填充边距
		int defaultPadding = getResources().getDimensionPixelSize(AppResources.WalletDimenIds.defaultPadding);
		setPadding(hasPaddingLeft?paddingLeft:defaultPadding,
				hasPaddingTop?paddingTop:defaultPadding,
				hasPaddingRight?paddingRight:defaultPadding,
				hasPaddingBottom?paddingBottom:defaultPadding);
	}
	
	public WalletItemLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WalletItemLayout(Context context) {
		this(context, null);
	}

	/**
	 * view绘制的时候，系统会按照3个步骤进行layout：measure，layout和draw
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width is resolveSize(0, spec), which is the spec size only under EXACTLY and is 0 under
		// AT_MOST or UNSPECIFIED, so a wrap_content width measures as 0.
		widthSpec = widthMeasureSpec;
		heightSpec = heightMeasureSpec;
		
		//resolveSize函数是根据测量模式（mode）, 还有父亲(custom view 的父亲)期望的测量大小（size）、子孙view（custom view的孩子）期望的测量大小（desired）  返回一个相应的测量值给custom view作为实际测量的大小。
		 int width = resolveSize(0, widthMeasureSpec);

		
		//获取padding
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop();
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom();
		
		int count = getChildCount();
		// x and y mark where the next child goes; maxHeight is the tallest child on the current
		// row, counting neither the label nor the arrow.
		int y = paddingTop, x = paddingLeft;
		
		//每行最高的高度
		int  maxHeight = 0;
		
		//TextView的真实高度
		int  textHeight = 0;
		
		//遍历自定义的所有子容器
		for (int i = 0; i < count; ++i) {
			View child = (View) getChildAt(i);
			//如果当前容器处于不可见状态
			if (child.getVisibility() == View.GONE){
				continue;
			}
			//获取子容器的布局参数
			LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
			
			// 获取textView的最新宽度值包括左右边距;如果不显示的话为0
			int textWidth = 0;
			// Reserved label space is the label's measured width plus textMargin, plus a further 2
			// × 10 px, unscaled, when the arrow shows; since the label is child 0, it has been
			// measured again before later children read this.
			if(textView.getVisibility() != View.GONE){
				textWidth = textView.getMeasuredWidth() + textMargin;
				if(arrowVisible){
					textWidth += horizontalSpacing * 2;
				}
			}
			//重新测量子容器的宽高，
			if(child != textView){
				if(!arrowVisible){
					// Other children get the parent width minus padding and label space; for
					// example, an exact 720 px with 30 px padding per side and textWidth 84 gives
					// a match_parent child exactly 576 px.
					child.measure(getChildMeasureSpec(widthMeasureSpec,
							paddingLeft + paddingRight + textWidth, layoutParams.width),
							getChildMeasureSpec(heightMeasureSpec, paddingTop
									+ paddingBottom, layoutParams.height));
				}else{
					// With the arrow shown, right padding is left out and the arrow width plus
					// twice arrowMargin is subtracted in its place; the arrow, as child 1, was
					// measured just before.
					child.measure(getChildMeasureSpec(widthMeasureSpec,
							paddingLeft + arrowMargin*2+ textWidth+arrowView.getMeasuredWidth() , layoutParams.width),
							getChildMeasureSpec(heightMeasureSpec, paddingTop
									+ paddingBottom, layoutParams.height));
				}
			}else{
				//将TextView的宽度缩进为父View的宽度，重新测量高度即可
				child.measure(getChildMeasureSpec(widthMeasureSpec,
						paddingLeft + paddingRight, layoutParams.width),
						getChildMeasureSpec(heightMeasureSpec, paddingTop
								+ paddingBottom, layoutParams.height));
			}
			
			// 重新获取子容器的宽高
			int viewWidth = child.getMeasuredWidth();
			int viewHeight = child.getMeasuredHeight();
			
			//取每行的最大高度
			if(child != textView && arrowView != child){
				// Row height counts only ordinary children; the label's bottom is kept apart in
				// textHeight as its height plus top padding.
				maxHeight = Math.max(viewHeight, maxHeight);
			}else if(child == textView){
				textHeight = viewHeight + paddingTop;
			}
			
			if(arrowVisible){
				if(child != arrowView && child != textView){
					//判断是否超过一行
					if (x + viewWidth + arrowMargin*2 + arrowView.getMeasuredWidth() > width) {
						y = (int) (y + maxHeight + lineSpacing);
						maxHeight = viewHeight;
						// After a break, the next x is set past this child and the label space, so
						// later rows are indented by the label column.
						x = paddingLeft + viewWidth + textWidth;
					} else {
						if(child == textView){
							x = x + viewWidth + textMargin;
						}else if(child != arrowView){
							x = (int) (x + viewWidth + horizontalSpacing);
						}
					}
				}
			}else{
				//判断是否超过一行
				if (x + viewWidth + paddingRight > width) {
					y = (int) (y + maxHeight + lineSpacing);
					maxHeight = viewHeight;
					x = paddingLeft + viewWidth + textWidth;
				} else {
                   
					if(child == textView){  
						x = x + viewWidth + textMargin;
					}else if(child != arrowView){
						x = (int) (x + viewWidth + horizontalSpacing);
					}
				}
			}
		}
		// Height is the lower of the label's bottom and the last row's bottom, plus bottom
		// padding, then resolved against the spec; for example, label 40 px, padding 30 and rows
		// ending at 30 + 50 give max(100, 110) = 110.
		setMeasuredDimension(width,  
				resolveSize(Math.max( textHeight + paddingBottom, y + maxHeight + paddingBottom), heightMeasureSpec)); // 返回实际测量的大小
	}
	
	/**
	 * 排列容器中的每一个子容器
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		
		// The overflow test here uses the laid-out width, not the value resolved in onMeasure.
		int width = (right -left); //自定义容器的总宽度
		//记录上下左右的边距
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop();
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom();
		
		int maxHeight = 0;
		int count = getChildCount(); //自定义控件中自控件的个数
		int y = paddingTop, x = paddingLeft;
		for (int i = 0; i < count; ++i) {
			View view = (View) getChildAt(i); //获取第i个子控件
			LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
			if (view.getVisibility() == View.GONE){   //当前的控件是否处于隐藏状态
				continue;
			}
			
			// 获取textView的最新宽度
			int textWidth  = 0; //textView的最新宽度
			if(textView.getVisibility() != View.GONE){
				textWidth = textView.getMeasuredWidth() + textMargin;
				if(arrowVisible){
					textWidth += horizontalSpacing * 2;
				}
			}
			
			//重新测量子View
			if(view != textView){
				if(!arrowVisible){
					// Children are measured again with the specs that onMeasure saved, which is
					// why layout must follow a measure of this view.
					view.measure(getChildMeasureSpec(widthSpec,
							paddingLeft + paddingRight+ textWidth, layoutParams.width),
							getChildMeasureSpec(heightSpec, paddingTop
									+ paddingBottom, layoutParams.height));
				}else{
					view.measure(getChildMeasureSpec(widthSpec,
							paddingLeft + arrowMargin*2+ textWidth+arrowView.getMeasuredWidth() , layoutParams.width),
							getChildMeasureSpec(heightSpec, paddingTop
									+ paddingBottom, layoutParams.height));
				}
			}else{
				view.measure(getChildMeasureSpec(widthSpec,
						paddingLeft + paddingRight, layoutParams.width),
						getChildMeasureSpec(heightSpec, paddingTop
								+ paddingBottom, layoutParams.height));
			}
			int viewWidth = view.getMeasuredWidth(); //当前第i个子控件重新测量的宽度
			int viewHeight = view.getMeasuredHeight();  //当前第i个子控件的重新测量的高度
			
			if(view != textView && arrowView != view){
				maxHeight = Math.max(viewHeight, maxHeight);
			}
			
			if(arrowVisible){
				if(view != arrowView){
					//判断是否超过一行的最大为width
					if (x + viewWidth + arrowMargin*2 + arrowView.getMeasuredWidth() > width) {
						y = (int) (y + maxHeight + lineSpacing);   //换行之后Y值增大
						maxHeight = viewHeight;
						// After a break, a child starts at paddingLeft plus the reserved label
						// space; without the arrow, that is the same x at which the first row's
						// children begin after the label.
						x = paddingLeft + textWidth;
					} 
				}
			}else{
				//判断是否超过一行
				if (x + viewWidth + paddingRight > width) {
					y = (int) (y + maxHeight + lineSpacing);
					maxHeight = viewHeight;
					x = paddingLeft + textWidth;
				}
			}

			//添加子View(无须arrowView)
			if(view != arrowView){
				if(view == textView){
					int layoutTop = y;
					if(textGravity == 0){  //top
						layoutTop = y;
					}else if(textGravity == 1){  //center
						// Centring uses the whole view height, ignoring padding and rows; for
						// example, height 100 and a label 40 px tall give a top of 30.
						layoutTop =  (getHeight()-view.getMeasuredHeight())/2;
					}else if(textGravity == 2){  //bottom
						// For example, height 100, a label 40 px tall and bottom padding 15 give a
						// top of 45; any textGravity other than 1 or 2 keeps the row top.
						layoutTop = getHeight()-view.getMeasuredHeight()-paddingBottom;
					}
					
					view.layout(x, layoutTop, x + viewWidth, layoutTop
							+ viewHeight);  //水平依次布局，

				}else{
					int layoutTop = y;
					// iconGravity 1 keeps the row top and 2 centres in the whole height; any other
					// value, 0 included, also keeps the row top.
					if(iconGravity == 1){ //高度起始位置与当前行顶部齐平
						layoutTop = y;
					}else if(iconGravity == 2){  //在容器高度中垂直居中
						layoutTop = (getHeight()-view.getMeasuredHeight())/2;
					}
					view.layout(x, layoutTop, x + viewWidth, layoutTop
							+ viewHeight);
				}
			}else{
				// For example, width 720, arrowMargin 20 and an arrow 24 px wide give left 656 and
				// right 700, a 44 px slot that ends arrowMargin short of the edge, centred
				// vertically.
				view.layout(width - ( arrowMargin*2 + arrowView.getMeasuredWidth()), 
						(getHeight()-arrowView.getMeasuredHeight())/2, width - arrowMargin, 
						(getHeight()-arrowView.getMeasuredHeight())/2 + arrowView.getMeasuredHeight());
			}
			
			//向右填充(偏移)
			if(view == textView){
				// Only the label and ordinary children move x; the arrow, placed by the right
				// edge, takes no space in the row.
				x =  x+textMargin+viewWidth;
			}else if(view != arrowView){
				x = (int) (x + viewWidth + horizontalSpacing);
			}
		}

	}
	
	/**
	 * 渲染类型	
	 * 0:顶部横线，1:中间内缩横线，2:底部横线+顶部内缩横线，3:顶部及底部横线
	 * @param lineType
	 */
    public void setLineType(int lineType) {
		// onDraw reads the stored value on its next pass; a value outside 0–3 draws no line.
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
	 * 重载onDraw，渲染分割线
	 */
	@Override  
    protected void onDraw(Canvas canvas) {  
        super.onDraw(canvas);  
        //应用分割线内缩
        int rightInset = insetRightEnabled?lineInsetRight:0;
        int leftInset = insetLeftEnabled?lineInsetLeft:0;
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
