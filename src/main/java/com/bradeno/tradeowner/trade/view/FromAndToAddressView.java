/*
 * Compound view that inflates a from/to route layout and exposes setters for the city, area and
 * distance texts, their colours and sp sizes, the arrow image and a few layout tweaks. Tags are
 * built as TextViews by createTagView or createSingleLineView and added to the XFlowLayout. Most
 * tag methods clear that layout before adding and return without change when given an empty
 * string. Every constructor runs init, so all view fields are assigned before any setter can run.
 */
package com.bradeno.tradeowner.trade.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.tradeowner.common.view.XFlowLayout;

public class FromAndToAddressView extends LinearLayout {

	private TextView fromCityView;
	private TextView fromAreaView;
	private TextView toCityView;
	private TextView toAreaView;
	private XFlowLayout descriptionsLayout;
	private ImageView arrowImage;
	private TextView distanceView;
	private LinearLayout rootLayout;

	/**
	 * Kept for dp-to-pixel conversion, colour lookup and creating tag views after construction.
	 */
	private Context context;

	public FromAndToAddressView(Context context) {
		super(context);
		init(context);
	}

	public FromAndToAddressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * TargetApi only tells lint that this three-argument super constructor is used knowingly; it
	 * does not change behaviour at run time.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public FromAndToAddressView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Inflating with this view as parent attaches the layout's children here, which is why
	 * findViewById can find them right afterwards.
	 */
	private void init(Context context) {

		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.trade_view_from_and_to_address, this);

		fromCityView = (TextView) findViewById(R.id.tv_from_city);
		fromAreaView = (TextView) findViewById(R.id.tv_from_area);
		toCityView = (TextView) findViewById(R.id.tv_to_city);
		toAreaView = (TextView) findViewById(R.id.tv_to_area);
		descriptionsLayout = (XFlowLayout) findViewById(R.id.ll_descriptions);
		arrowImage = (ImageView) findViewById(R.id.iv_arrow_to);
		distanceView = (TextView) findViewById(R.id.tv_distance);
		rootLayout = (LinearLayout) findViewById(R.id.ll_root);
	}

	public void setFromCity(String fromCity) {
		fromCityView.setText(fromCity);
	}

	public void setFromCityTextColor(int color) {
		fromCityView.setTextColor(color);
	}

	public void setFromCityTextSize(int size) {
		// The size is taken in sp, so it scales with the user's font setting; the other text-size
		// setters work the same way.
		fromCityView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public void setFromArea(String fromArea) {
		fromAreaView.setText(fromArea);
	}

	public void setFromAreaTextColor(int color) {
		fromAreaView.setTextColor(color);
	}

	public void setFromAreaTextSize(int size) {
		fromAreaView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public void setToCity(String toCity) {
		toCityView.setText(toCity);
	}

	public void setToCityTextColor(int color) {
		toCityView.setTextColor(color);
	}

	public void setToCityTextSize(int size) {
		toCityView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public void setToArea(String toArea) {
		toAreaView.setText(toArea);
	}

	public void setToAreaTextColor(int color) {
		toAreaView.setTextColor(color);
	}

	public void setToAreaTextSize(int size) {
		toAreaView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	/**
	 * Returned so callers can add their own children; the tag setters below remove those children
	 * whenever they clear the layout.
	 */
	public XFlowLayout getDescriptionsLayout() {
		return descriptionsLayout;
	}

	public void setArrowImageResource(int resId) {
		arrowImage.setImageResource(resId);
	}

	public void setDistanceText(String distance) {
		distanceView.setText(distance);
	}

	public void setDistanceTextColor(int color) {
		distanceView.setTextColor(color);
	}

	public void setDistanceTextSize(int size) {
		distanceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public TextView getDistanceView() {
		return distanceView;
	}

	// 只修改目的地gravity
	public void setToGravityStart() {
		// The cast requires the parent of toCityView to be a LinearLayout; setLayoutParams is
		// called again so the changed gravity is applied and a new layout pass is requested.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) toCityView
				.getLayoutParams();
		// LEFT is a fixed edge, so the destination stays left-aligned even in right-to-left
		// layouts.
		params.gravity = Gravity.LEFT;
		toCityView.setLayoutParams(params);

		params = (LinearLayout.LayoutParams) toAreaView.getLayoutParams();
		params.gravity = Gravity.LEFT;
		toAreaView.setLayoutParams(params);
	}

	/**
	 * 设置地区TextView的顶部边距
	 */
	public void setAreaTopMargin(int margin) {
		// Both area views get the same top margin, taken as raw pixels and not converted from dp,
		// unlike setRootPadding.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fromAreaView
				.getLayoutParams();
		params.topMargin = margin;
		fromAreaView.setLayoutParams(params);

		params = (LinearLayout.LayoutParams) toAreaView.getLayoutParams();
		params.topMargin = margin;
		toAreaView.setLayoutParams(params);
	}

	/**
	 * Applies one sp size to both city views through the single-view setters.
	 */
	public void setCityTextSize(int size) {
		setFromCityTextSize(size);
		setToCityTextSize(size);
	}

	public void setAreaTextSize(int size) {
		setFromAreaTextSize(size);
		setToAreaTextSize(size);
	}

	/**
	 * Only the two city views are reset; area and distance views keep their current typeface.
	 */
	public void setDefaultTypeface() {
		Typeface typeface = Typeface.DEFAULT;

		fromCityView.setTypeface(typeface);
		toCityView.setTypeface(typeface);
	}

	public void setRootPadding(int paddingDp) {
		// setPadding takes pixels, so the dp value is converted and applied to all four sides.
		int paddingPx = DensityUtils.dip2px(context, paddingDp);
		rootLayout.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
	}
	
	/**
	 * Turns a semicolon-separated string into tags styled by position: the first uses color_0b8ef0
	 * with shape_waybill_1, the second color_965a2c with shape_waybill_2, and every later one
	 * color_999999 with shape_waybill_3.
	 */
	public void setWaybillTags(String confStr) {
		
		// A null or empty string returns early and leaves any existing tags in place.
		if (!TextUtils.isEmpty(confStr)) {
			
			descriptionsLayout.removeAllViews();
			
			// split drops trailing empty strings, so "a;b;" gives two tags, while "a;;b" keeps an
			// empty tag in the middle.
			String[] confs = confStr.split(";");

			TextView descriptionView;
			
			// Spacing is 5dp converted to pixels and is set again on every call.
			descriptionsLayout.setHorizontalSpacing(DensityUtils.dip2px(context, 5));
			descriptionsLayout.setVerticalSpacing(DensityUtils.dip2px(context, 5));
			for (int i=0; i<confs.length; i++) {
				// For "a;b;c;d", a gets the first style, b the second, and both c and d the third.
				if(i == 0){
					descriptionView = createTagView(confs[i], 
							context.getResources().getColor(R.color.color_0b8ef0), 
							R.drawable.shape_waybill_1);
				} else if(i == 1){
					descriptionView = createTagView(confs[i], 
							context.getResources().getColor(R.color.color_965a2c), 
							R.drawable.shape_waybill_2);
				} else {
					descriptionView = createTagView(confs[i], 
							context.getResources().getColor(R.color.color_999999), 
							R.drawable.shape_waybill_3);
				}
				descriptionsLayout.addView(descriptionView);
			}
		}
	}

	/**
	 * Uses the same split and positional styling as setWaybillTags, with a different colour set,
	 * then optionally appends an insure tag.
	 */
	public void setTags(String confStr, String insure){
		if (!TextUtils.isEmpty(confStr)) {

			String[] confs = confStr.split(";");

			TextView flowLab;

			descriptionsLayout.removeAllViews();
			descriptionsLayout.setHorizontalSpacing(DensityUtils.dip2px(context, 5));
			descriptionsLayout.setVerticalSpacing(DensityUtils.dip2px(context, 5));

			for (int i=0; i<confs.length; i++) {
				if(i == 0){
					flowLab = createTagView(confs[i],
							context.getResources().getColor(R.color.color_3c6ed1), R.drawable.shape_waybill_1);
				} else if(i == 1){
					flowLab = createTagView(confs[i],
							context.getResources().getColor(R.color.color_0b8d8d), R.drawable.shape_waybill_2);
				} else {
					flowLab = createTagView(confs[i],
							context.getResources().getColor(R.color.color_68758e), R.drawable.shape_waybill_3);
				}
				descriptionsLayout.addView(flowLab);
			}

		}

		// This check is independent of confStr: when confStr is empty the layout is not cleared,
		// so the insure tag is added after whatever tags are already present.
		if(!TextUtils.isEmpty(insure)){
			TextView flowLab =  createTagView(insure,
					context.getResources().getColor(R.color.color_68758e), R.drawable.shape_waybill_3);
			descriptionsLayout.addView(flowLab);
		}
	}

	/**
	 * 设置有颜色的tag
	 */
	public void setColoredTags(String confStr1, String confStr2, String confStr3, String confStr4){

		TextView mTextView;

		// The layout is cleared unconditionally, so four empty strings leave it empty. Each
		// non-empty argument adds one tag, in argument order, and the third and fourth share the
		// same style.
		descriptionsLayout.removeAllViews();
		descriptionsLayout.setHorizontalSpacing(DensityUtils.dip2px(context, 5));
		descriptionsLayout.setVerticalSpacing(DensityUtils.dip2px(context, 5));

		if(!TextUtils.isEmpty(confStr1)){
			mTextView = createTagView(confStr1,
					context.getResources().getColor(R.color.color_0b8ef0), R.drawable.shape_waybill_1);
			descriptionsLayout.addView(mTextView);
		}

		if(!TextUtils.isEmpty(confStr2)){
			mTextView = createTagView(confStr2,
					context.getResources().getColor(R.color.color_965a2c), R.drawable.shape_waybill_2);
			descriptionsLayout.addView(mTextView);
		}

		if(!TextUtils.isEmpty(confStr3)){
			mTextView = createTagView(confStr3,
					context.getResources().getColor(R.color.color_999999), R.drawable.shape_waybill_3);
			descriptionsLayout.addView(mTextView);
		}

		if(!TextUtils.isEmpty(confStr4)){
			mTextView = createTagView(confStr4,
					context.getResources().getColor(R.color.color_999999), R.drawable.shape_waybill_3);
			descriptionsLayout.addView(mTextView);
		}
	}

	/**
	 * 传入字符串和背景资源设置tag
	 */
	public void setTagsWithColor(String confStr, int color){

		// The color argument is used as the background resource id passed to createTagView, while
		// the text colour is fixed to color_68758e.
		if (!TextUtils.isEmpty(confStr)) {

			TextView flowLab;
			String[] confs = confStr.split(";");

			descriptionsLayout.removeAllViews();
			descriptionsLayout.setHorizontalSpacing(DensityUtils.dip2px(context, 5));
			descriptionsLayout.setVerticalSpacing(DensityUtils.dip2px(context, 5));

			for (int i=0; i<confs.length; i++) {
				flowLab = createTagView(confs[i], context.getResources().getColor(R.color.color_68758e), color);
				// These lines override createTagView's 14sp size and 5dp side padding with 12sp
				// and no padding, after the view is created.
				flowLab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				flowLab.setPadding(0, 0, 0, 0);
				descriptionsLayout.addView(flowLab);
			}
		}
	}

	/**
	 * 设置单个tag
	 */

	public void setSingleTag(String confStr){

		// Replaces all tags with one single-line tag; an empty string leaves the layout unchanged.
		if(!TextUtils.isEmpty(confStr)){
			descriptionsLayout.removeAllViews();
			descriptionsLayout.addView(createSingleLineView(confStr));
		}
	}

	/**
	 * 创建tag
	 */

	private TextView createTagView(String text, int color, int backgroudRes){

		// Builds a detached 14sp left-aligned TextView with 5dp left and right padding and the
		// given text colour and background; the caller adds it to a layout.
		TextView flowLab = new TextView(context);
		flowLab.setText(text);
		flowLab.setTextColor(color);
		flowLab.setGravity(Gravity.LEFT);
		flowLab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		int paddingSize = DensityUtils.dip2px(context, 5);
		flowLab.setPadding(paddingSize, 0, paddingSize, 0);
		flowLab.setBackgroundResource(backgroudRes);

		return flowLab;
	}

	private TextView createSingleLineView(String text){

		// Unlike createTagView, sets no colour or background and pads only the right side;
		// single-line mode with END ellipsize cuts long text off with a trailing ellipsis.
		TextView flowLab = new TextView(context);
		flowLab.setText(text);
		flowLab.setGravity(Gravity.LEFT);
		flowLab.setSingleLine(true);
		flowLab.setEllipsize(TextUtils.TruncateAt.END);
		flowLab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		int paddingSize = DensityUtils.dip2px(context, 5);
		flowLab.setPadding(0, 0, paddingSize, 0);

		return flowLab;
	}

}
