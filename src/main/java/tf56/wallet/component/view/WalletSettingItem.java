/*
 * Settings row that inflates a layout holding a title TextView and a SwitchButton into itself,
 * styles the title from XML attributes, and draws divider lines chosen by lineType over the row.
 * Callers reach both children through the getters to change text or handle the switch.
 */
package tf56.wallet.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tf56.wallet.AppResources;
import tf56.wallet.component.switchBtn.SwitchButton;

/**
 * 设置开关自定义控件
 */
public class WalletSettingItem extends RelativeLayout{
	
	
	/*最顶部横线*/
	public static final int TYPE_TOP = 0;		
	/*中间横线(带内缩)*/ 
	public static final int TYPE_MIDDLE = 1; 
	/*最底部横线及顶部内缩横线*/
	public static final int TYPE_BOTTOM = 2; 
	/*顶部及底部横线*/
	public static final int TYPE_BOTH = 3; 	

	/**
	 * 设置item的标题
	 */
	private TextView titleView;
	/**
	 * 开关按钮组件
	 */
	private SwitchButton switchButton;
	
	/**
	 * 画分割线
	 */
	private Paint linePaint;
	
	/**
	 * Thickness is density × 0.5 truncated to an int: 0 at density 1.5, which draws nothing, and 1
	 * at both 2.0 and 3.0.
	 */
	private int lineWidth;
	
	/**
	 * 分割线类型
	 */
	private int lineType = -1;
	
	
	public WalletSettingItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);//需要绘制分割线，因此关闭不绘制的优化
		
		//加载item布局
		LayoutInflater.from(context).inflate(
				AppResources.LayoutIds.walletSettingItem, this, true);
		
		//绑定设置item的标题
		titleView = (TextView)findViewById(AppResources.IdRes.settingTitle);
		// The cast throws ClassCastException if the view with this id is not a SwitchButton.
		switchButton = (SwitchButton)findViewById(AppResources.IdRes.settingSwitch);
		
		TypedArray array = context.obtainStyledAttributes(attrs,
				AppResources.WalletStyleableIds.WalletSettingItem);
		
		// A size of 0 marks an absent attribute, and the size from the inflated layout is kept.
		int textSize = array.getDimensionPixelSize(
				AppResources.WalletStyleableIds.WalletSettingItem_textSize, 0); 
		String titleName = array.getString(
				AppResources.WalletStyleableIds.WalletSettingItem_title);
		int textColor = array.getColor(AppResources.WalletStyleableIds.WalletSettingItem_textColor,
				this.getResources().getColor(AppResources.WalletColorIds.itemText));
		// The default of -1 draws no divider until setLineType is given a value from 0 to 3.
		lineType = array.getInt(AppResources.WalletStyleableIds.WalletSettingItem_lineType, -1); //设置分割线类型
		array.recycle();
		
		// 设置默认的Zoom
		if(textSize != 0){
			titleView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize);
		}
		
		titleView.setTextColor(textColor);
		
		//分割线
		linePaint = new Paint();
		linePaint.setColor(getContext().getResources().getColor(AppResources.WalletColorIds.divider));
		linePaint.setAntiAlias(true);
		
		lineWidth = (int)(this.getResources().getDisplayMetrics().density*0.5);

		//设置item标题文本内容
		titleView.setText(titleName);
	}

	public WalletSettingItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WalletSettingItem(Context context) {
		this(context, null);
	}
	
	
	/**
	 * 渲染类型
	 *        0:顶部横线，1:中间内缩横线，2:底部横线+顶部内缩横线，3:顶部及底部横线 
	 */
    public void setLineType(int lineType) {
		// onDraw reads this value on its next pass; values outside 0–3 draw nothing.
		this.lineType = lineType; //分割线的类型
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
        int leftInset = this.getPaddingLeft();
        int rightInset = this.getPaddingRight();
        if (lineType == TYPE_TOP || lineType == TYPE_BOTH) {
			canvas.drawRect(0, 0, this.getWidth(), lineWidth, linePaint);
		}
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
    
    /**
	 * 获取item标题控件
	 * 
	 * @return the titleView
	 */
	public TextView getTitleView() {
		return titleView;
	}

	public SwitchButton getSwitchButton() {
		return switchButton;
	}

}
