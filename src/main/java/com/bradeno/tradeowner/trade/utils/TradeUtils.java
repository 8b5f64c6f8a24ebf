/*
 * Static helpers for the trade screens: they build the dialogs and popups used to contact a goods
 * owner, place phone calls, record call data in the app's trade session, and parse or format trade
 * fields. Each dialog helper inflates a layout, wires its buttons to small listener objects that
 * hold the dialog and the callback, centers the window at a fixed fraction of the screen width,
 * and then shows it. The calling path runs from showCallChoice to showFreeCallPhoneList, then to a
 * row listener, then to saveAndCall and callPhone. SaveDataGlobal and the application's trade
 * session hold the state shared between these calls.
 */
package com.bradeno.tradeowner.trade.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DateAction;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.tradeowner.base.application.TfApplication;
import com.bradeno.tradeowner.trade.entity.DetailRecord;
import com.bradeno.tradeowner.trade.entity.GoodsTypeFilter;
import com.bradeno.tradeowner.trade.interf.Reloadable;
import com.bradeno.tradeowner.trade.interf.TradeListener;
import com.bradeno.tradeowner.trade.options.TradeOptions;
import com.bradeno.view.DialogBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TradeUtils {

	public static final int MODE_FREE_CALL = 1;    // 免费电话
	public static final int MODE_DIRECT_CALL = 2;  // 直接拨打电话
	
	/**
	 * Shows a message with one confirm button that only dismisses it. Back presses and outside
	 * touches are disabled, so that button is the only way to close the dialog. The method returns
	 * without showing anything when the context is null or is a finishing Activity, so no dialog
	 * is attached to a window that is going away.
	 */
	public static void showTipDialog(Context context,String loginTip){
        if(context == null||(context instanceof Activity&&((Activity)context).isFinishing())){
            return;
        }
	 	final Dialog dialog = new Dialog(context, R.style.pauseDialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		View view = LayoutInflater.from(context).inflate(R.layout.publish_goods_dialog, null);
		dialog.setContentView(view);
		TextView login_tip = (TextView) view.findViewById(R.id.login_tip);
		TextView make_sure = (TextView) view.findViewById(R.id.make_sure);
		login_tip.setText(loginTip);
		make_sure.setOnClickListener(new DismissOnClickListener(dialog));
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// The width is 80% of the display width, truncated to an int: a 1080-pixel-wide display
		// gives 864 pixels.
		p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
		dialogWindow.setAttributes(p);
		dialog.show();
	}
	
	/**
	 * 显示确认对话框 （标题 加 确定 / 取消）
	 */
	public static void showConfirmDialog(Context context, Reloadable callback) {
		
		// This uses the same guard as the other dialog helpers: for a null context or a finishing
		// Activity nothing is shown and the callback is never invoked.
		if(context == null||(context instanceof Activity&&((Activity)context).isFinishing())){
			return;
		}

		final Dialog dialog = new Dialog(context, R.style.pauseDialog);
	    LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.alert_confrm_window, null);
		dialog.setContentView(dialogLayout);
		TextView tvTrue = (TextView) dialogLayout.findViewById(R.id.tv_true);
		TextView tvFalse = (TextView) dialogLayout.findViewById(R.id.tv_false);
		// The confirm button dismisses the dialog and then calls callback.reload().
		tvTrue.setOnClickListener(new ConfirmCallbackListener(dialog,callback));
		tvFalse.setOnClickListener(new CancelDialogListener(dialog));
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
		dialogWindow.setAttributes(p);
		dialog.show();

	}
	
	/**
	 * Builds the same confirm dialog as showConfirmDialog, with a second text line. When the
	 * content is null or empty, that line is hidden rather than left blank.
	 */
	public static void showConfirmDialogWithContent(Context context, Reloadable callback , String content){
		
		if(context == null||(context instanceof Activity&&((Activity)context).isFinishing())){
			return;
		}

		final Dialog dialog = new Dialog(context, R.style.pauseDialog);
	    LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.alert_confrm_window, null);
		dialog.setContentView(dialogLayout);
		TextView tvTrue = (TextView) dialogLayout.findViewById(R.id.tv_true);
		TextView tvFalse = (TextView) dialogLayout.findViewById(R.id.tv_false);
		TextView tvContent = (TextView) dialogLayout.findViewById(R.id.tv_content2);
		if(!TextUtils.isEmpty(content)){
			tvContent.setText(content);
		}else {
			tvContent.setVisibility(View.GONE);
		}
		tvTrue.setOnClickListener(new DismissAndCallbackListener(dialog, callback));
		tvFalse.setOnClickListener(new CloseDialogListener(dialog));
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
		dialogWindow.setAttributes(p);
		dialog.show();
	}
	/**
	 * 显示拨打电话的方式
	 */
	public static void showCallMethodDialog(Context context,DetailRecord contact,TradeListener callback, boolean recordCallLog){
		// Offers two ways to call: a free network call, or dialing from this phone. Each row gets
		// its own listener, and both listeners receive the same dialog, contact, callback and
		// recordCallLog flag.
		if(context == null||(context instanceof Activity&&((Activity)context).isFinishing())){
			return;
		}
		
		final Dialog dialog = new Dialog(context, R.style.pauseDialog);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_call_method,null);
		// Unlike the tip dialogs, this one closes when the user touches outside it.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);
		TextView tvPhone = (TextView) view.findViewById(R.id.tv_phone);
		TextView tvNumber = (TextView) view.findViewById(R.id.tv_number);
		View llPhone = view.findViewById(R.id.ll_phone);
		View llNumber = view.findViewById(R.id.ll_number);
		View llCancel = view.findViewById(R.id.ll_cancel);
		tvPhone.setText("免费网络电话");
		tvNumber.setText("本机号码拨打");
		llPhone.setBackgroundResource(R.drawable.dialog_normal_item_selector);
		llNumber.setBackgroundResource(R.drawable.dialog_bottom_item_selector);
		llPhone.setOnClickListener(new ConfirmOneListener(dialog, context,
				contact, callback, recordCallLog));
		llNumber.setOnClickListener(new ConfirmTwoListener(dialog, context,
				contact, callback, recordCallLog));
		llCancel.setOnClickListener(new DismissDialogListener(dialog));

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
		dialogWindow.setAttributes(p);
		dialog.show();
	}
	
	
	// 显示电话列表，根据是否有免费通话区分模式
	public static void showCallChoice(Context context, DetailRecord contact,
			int mode, TradeListener callback, boolean recordCallLog) {

		// A null contact returns at once and shows nothing, not even the toast.
		if(contact==null)return;
		
		// 如果联系人包含号码，显示电话列表
		if(!TextUtils.isEmpty(contact.getSrcNumber()) || !TextUtils.isEmpty(contact.getDisNumber())) {
			
			// The list opens when at least one of the two numbers is non-empty; when both are
			// empty, a toast tells the user that no contact details were given.
			showFreeCallPhoneList(context, contact, mode, callback, recordCallLog);
			
		} else {
			
			AppUtil.showToast(context, "对不起，该货主未填写联系方式！");
			
		}
		
	}
	
	// 显示电话列表
	public static void showFreeCallPhoneList(Context context, DetailRecord contact,
			int mode, TradeListener callback, boolean recordCallLog) {

		// Builds the number list from the contact's two numbers. Each number that is present fills
		// its row, and a missing number has its row hidden. The last visible row takes the
		// bottom-item background.
		if(context == null||(context instanceof Activity&&((Activity)context).isFinishing())){
			return;
		}
		
		final Dialog dialog = new Dialog(context, R.style.pauseDialog);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_freecall_phonelist,null);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);
		TextView tvPhone = (TextView) view.findViewById(R.id.tv_phone);
		TextView tvNumber = (TextView) view.findViewById(R.id.tv_number);
		View isHide = view.findViewById(R.id.is_hide);
		TextView tvRemainTime = (TextView) view.findViewById(R.id.tv_remain_time);
		View llPhone = view.findViewById(R.id.ll_phone);
		View llNumber = view.findViewById(R.id.ll_number);
		View llCancel = view.findViewById(R.id.ll_cancel);
		
		
		if(contact!=null) {
			
			String srcNumber = contact.getSrcNumber();
			String disNumber = contact.getDisNumber();
			
			// When both numbers are empty, a toast is shown and the method returns before any
			// listener is set, so the dialog is never shown.
			if(!TextUtils.isEmpty(srcNumber) && !TextUtils.isEmpty(disNumber)) {
				
				tvPhone.setText(srcNumber);
				tvNumber.setText(disNumber);
				llPhone.setBackgroundResource(R.drawable.dialog_normal_item_selector);
				llNumber.setBackgroundResource(R.drawable.dialog_bottom_item_selector);
				
			} else if(!TextUtils.isEmpty(srcNumber) && TextUtils.isEmpty(disNumber)) {
				
				// Only the first number is present, so the second row and the is_hide view are
				// hidden.
				tvPhone.setText(srcNumber);
				llNumber.setVisibility(View.GONE);
				llPhone.setBackgroundResource(R.drawable.dialog_bottom_item_selector);
				isHide.setVisibility(View.GONE);

			} else if(TextUtils.isEmpty(srcNumber) && !TextUtils.isEmpty(disNumber)) {
				
				// Only the second number is present, so the first row is hidden and the second row
				// becomes the bottom item.
				tvNumber.setText(disNumber);
				llPhone.setVisibility(View.GONE);
				llNumber.setBackgroundResource(R.drawable.dialog_bottom_item_selector);
				
			} else { AppUtil.showToast(context, "对不起，该货主未填写联系方式！"); return;}
			
			// 模式 1: 免费电话（有剩余免费时长时走免费通话）
			// 模式 2：直接拨打

			int remainTime = 0;
			
			// remainTime stays 0 when the field is null or empty; otherwise it is converted by
			// AppUtil.strToInt.
			if(!TextUtils.isEmpty(contact.getRemainTime())) {
				remainTime = AppUtil.strToInt(contact.getRemainTime());
			}
			
			// A positive value shows a sentence with the minutes highlighted; zero or a negative
			// value shows the plain choose-a-number prompt.
			if(remainTime > 0) {
				
				String numTime = remainTime + "";
				
				String completeTime = "您的免费电话剩余 " + remainTime + " 分钟";
				
				SpannableStringBuilder style = new SpannableStringBuilder(
						completeTime);
				ForegroundColorSpan fcsl = new ForegroundColorSpan(context
						.getResources().getColor(R.color.titlebar_bg));
				StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
				AbsoluteSizeSpan ass = new AbsoluteSizeSpan(20, true);
				// The spans cover only the digits. The prefix is 9 characters long, eight Han
				// characters and a space, so 25 minutes gives numTime "25" and a span from 9 to 11
				// that is colored, bold and 20dp in size.
				style.setSpan(fcsl, "您的免费电话剩余 ".length(), "您的免费电话剩余 "
						.length() + numTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				style.setSpan(boldSpan, "您的免费电话剩余 ".length(),
						"您的免费电话剩余 ".length() + numTime.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				style.setSpan(ass, "您的免费电话剩余 ".length(),
						"您的免费电话剩余 ".length() + numTime.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tvRemainTime.setText(style);
				// In direct-call mode the styled text is replaced, so the remaining minutes appear
				// only in free-call mode.
				if (MODE_DIRECT_CALL == mode) {
					tvRemainTime.setText("选择电话");
				}
			} else {
				tvRemainTime.setText("选择电话");
			}
			
			// Both rows receive the same mode, flag, contact, callback and computed remainTime.
			// Each row's handler reads the number from its own text view: tvPhone here, tvNumber
			// below.
			llPhone.setOnClickListener(new SubmitInputListener(dialog,
					tvPhone, mode, recordCallLog, context, contact, callback,remainTime));
			
			llNumber.setOnClickListener(new CallDialogClickListener(dialog,
					tvNumber, mode, recordCallLog, context, contact,
					callback,remainTime));
			
			llCancel.setOnClickListener(new CancelOnClickListener(dialog));

			Window dialogWindow = dialog.getWindow();
			dialogWindow.setGravity(Gravity.CENTER);
			Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
			WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
			p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
			dialogWindow.setAttributes(p);
			dialog.show();
		}
	}

	
	// 保存手机号码并拨打电话
	public static void saveAndCall(Context context,String phone,String goodsSourceId) {
		
		// Both values are written under fixed keys before dialing. CallDialogClickListener passes
		// an empty id when recordCallLog is false, and that empty id replaces any id stored
		// earlier.
		SaveDataGlobal.putString("callPhoneNumber", phone);
		SaveDataGlobal.putString("goodsSourceId", goodsSourceId);
		callPhone(context,phone);
		
	}
	/**
	 * Dials with ACTION_CALL, which places the call without a confirmation screen and needs the
	 * CALL_PHONE permission.
	 */
	public static void callPhone(Context context, String phoneNumber) {
		// The AppOps check runs only on API 19 and later.
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
			int checkOp = AppUtil.checkOp(context, "CALL_PHONE");
			LogUtil.e("check",checkOp+"");
			// A non-zero result only shows a toast; the call is still attempted below.
			if (checkOp != 0) {
				AppUtil.showToast(context, "您关闭了访问电话的权限，请在系统设置中开启");
			}
		}

		// A SecurityException from startActivity, the usual result of a missing CALL_PHONE grant,
		// is turned into the same permission toast instead of crashing.
		try {
			Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));

			context.startActivity(callIntent);
		} catch (SecurityException e) {
			AppUtil.showToast(context, "您关闭了访问电话的权限，请在系统设置中开启");

		}
		
	}
	
	// 获取本机电话号码
	public static String getLocalPhoneNumber() {
		
		TelephonyManager mTelephonyMgr;
		mTelephonyMgr = (TelephonyManager) TfApplication.getInstance().getSystemService(
				Context.TELEPHONY_SERVICE);
		// getLine1Number may return null or an empty string, depending on the SIM and carrier; the
		// stored mobile number is used in that case.
		String phone = mTelephonyMgr.getLine1Number();
		
		if (TextUtils.isEmpty(phone)) {
			// 获取不到电话号码时使用已保存的手机号码
			phone = BradenoCommUtil.getMobileNumber();
		} else {
			// Everything before the first '1' is dropped. For "+8613...", the first '1' is at
			// index 3, so the result starts with "13...". A number without any '1' is returned
			// unchanged.
			int index = phone.indexOf("1");
			if (index != -1) {
				phone = phone.substring(index);
			}
		}
		
		return phone;
	}
	
	/**
	 * 当电话拨打结束时记录该电话通话时长
	 */
	public static void recordCallDuration(Context context, String phone,long defaultTime) {

		// Reads the newest call-log entry for this exact number and saves its duration, in
		// seconds, to the trade session. When there is no entry, or the query throws, defaultTime
		// is saved instead.
		if (context == null) {
			return;
		}
		Cursor cursor = null;
		try {
			// 查询电话通话记录
			cursor = context.getContentResolver().query(
					CallLog.Calls.CONTENT_URI,
					new String[] { CallLog.Calls.DURATION, CallLog.Calls.TYPE,
							CallLog.Calls.DATE, CallLog.Calls.NUMBER },
					CallLog.Calls.NUMBER + "=?", new String[] { phone }, "date DESC");
			// The rows are sorted by date, newest first, so moveToFirst lands on the most recent
			// call to this number.
			if (cursor != null && cursor.moveToFirst()) {
				long duration = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION));
				// 保存通话记录时长（秒）
				TfApplication.getInstance().getTradeSession().setCallDuration(duration + "");
			} else {
				TfApplication.getInstance().getTradeSession().setCallDuration(defaultTime + "");
			}
		} catch (Exception e) {

			// Any failure, including a missing call-log permission, falls back to defaultTime, so
			// a duration is always written.
			TfApplication.getInstance().getTradeSession().setCallDuration(defaultTime + "");
		} finally {
			// The cursor is closed in finally, so it is released on every path, including the
			// exception path.
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
	}
	
	// 保存手机号码的用户名、公司、等级
	public static void saveOwnerInfo(String tel, String name, String company, String service_level, String mobileType, String identifyType, String tradeCount) {
		
		// Each argument is passed to the matching setter on the single trade session obtained from
		// TfApplication.
		TfApplication.getInstance().getTradeSession().setTel(tel);
		TfApplication.getInstance().getTradeSession().setName(name);
		TfApplication.getInstance().getTradeSession().setCompany(company);
		TfApplication.getInstance().getTradeSession().setServiceLevel(service_level);
		TfApplication.getInstance().getTradeSession().setMobileType(mobileType);
		TfApplication.getInstance().getTradeSession().setIdentifyType(identifyType);
		TfApplication.getInstance().getTradeSession().setTradeCount(tradeCount);
		
	}
	
	// 保存货主的联系方式
	public static void saveContactPhone(String phone) {
		
		TfApplication.getInstance().getTradeSession().setName(phone);
		
	}
	
	
	/**
	 * Builds the dialog through DialogBuilder with an empty title. Confirming dials the service
	 * number through ServiceCallListener, and the cancel button gets a null listener.
	 */
	public static void showServiceHoursDialog(Context context) {
		DialogBuilder builder = new DialogBuilder(context);
		
		builder.build().setTitle("")
				.setMessage("每天07:30-20:00\n\n我们竭诚为您服务")
				.setConfirmButton("确定", new ServiceCallListener(context))
				.setCancelButton("取消", null).show();
	}
	
	/**
	 * Tips dialog with one confirm button that only dismisses it; back presses and outside touches
	 * cannot cancel it.
	 */
	public static void showTipsDialog(Context context, String loginTip,String btnMessage) {
		if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
			return;
		}
		Dialog dialog = new Dialog(context, R.style.pauseDialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		View view = LayoutInflater.from(context).inflate(R.layout.alert_confrm_tips, null);
		dialog.setContentView(view);
		TextView login_tips = (TextView) view.findViewById(R.id.login_tips);
		
		TextView tv_true = (TextView) view.findViewById(R.id.tv_true);
		login_tips.setText(loginTip);
		tv_true.setOnClickListener(new ConfirmDismissListener(dialog));
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// This dialog is wider than the others: 90% of a 1080-pixel-wide display is 972 pixels.
		p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
		dialogWindow.setAttributes(p);
		dialog.show();

	}
	
	/**
	 * 	解析数据填充车型和车长
	 * @param goodsType 货物类型
	 * @return 车长和车型对象
	 */
	public static GoodsTypeFilter parseGoodsType(String goodsType){
		// Both parts start empty, so null or empty input yields a filter holding two empty
		// strings.
		String carTypes = "";
		String carLongs = "";
		if(!TextUtils.isEmpty(goodsType)){
			// The text is split on the full-width semicolon only; text separated by an ASCII
			// semicolon stays a single segment.
			String[] trainLongs = goodsType.split("；");
			if (trainLongs != null) {
				if (trainLongs.length == 1) {
					// A single segment equal to "不限" leaves both parts empty. Otherwise the
					// segment counts as a vehicle type when it contains any entry of
					// TradeOptions.vehicleTypes, and as a length when it contains none.
					if (!trainLongs[0].equals("不限")) {
						boolean hasCarType = false;
						for (String t : TradeOptions.vehicleTypes) {
							if (trainLongs[0].contains(t)) {
								hasCarType = true;
								break;
							}
						}
						if (hasCarType) {
							carTypes = trainLongs[0];
						} else {
							carLongs = trainLongs[0];
						}
					}
				} else {
					// With two or more segments, the first is taken as the type and the second as
					// the length, without checking either. A third segment and any beyond it are
					// dropped, so "A；B；C" gives type A and length B.
					carTypes = trainLongs[0];
					carLongs = trainLongs[1];
				}
			}
		}
		return new GoodsTypeFilter(carTypes,carLongs);
	}

	/**
	 * Null or empty input is returned unchanged. Otherwise the string is parsed into a long by
	 * AppUtil.strToLong and passed to DateAction.getDateFinal with true.
	 */
	public static String formatTimestamp(String timestamp){
		return !TextUtils.isEmpty(timestamp)?DateAction.getDateFinal(AppUtil.strToLong(timestamp),true):timestamp;
	}

	/**
	 * Works like formatTimestamp, except that the input is a date string, first converted to a
	 * long by DateAction.getFormateTimeToLong.
	 */
	public static String formatDateString(String dateString){
		return !TextUtils.isEmpty(dateString)? DateAction.getDateFinal(DateAction.getFormateTimeToLong(dateString),true):dateString;
	}
	/**
	 * URL-encodes the text with UTF-8. On UnsupportedEncodingException the initial empty string is
	 * returned. A null str throws a NullPointerException at toString().
	 */
	public static String urlEncode(String str){
		String sEncoding="";
		try {
			sEncoding = URLEncoder.encode(new String(str.toString().getBytes("UTF-8")), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return sEncoding;
	}
	public static void showIdAuthPopup(final View view){
		showAuthPopup(view,"身份实名认证");
	}
	/**
	 * Any authType other than exactly "企业", null included, selects the second text.
	 */
	public static void showAuthTip(final View view ,String authType ){
		showAuthPopup(view,"企业".equals(authType)?
					  "企业营业执照认证,法人身份证实名认证,\n法人身份证照片认证":
					  "身份证实名认证，身份证照片认证，\n真实头像认证，个体工商户营业执照认证");
	}

	/**
	 * Anchors a focusable popup with the given text below the view. It closes on an outside touch,
	 * on a tap of its text, or by itself after five seconds. Nothing is shown for a null view or
	 * for a view whose context is a finishing Activity.
	 */
	public static void showAuthPopup(final View view ,String content ){
		if(view==null||(view.getContext() instanceof Activity&&((Activity)view.getContext()).isFinishing())){
			return;
		}
		View popupView = View.inflate(view.getContext(), R.layout.pop_window_auth, null);
		TextView mPopTextView = (TextView) popupView.findViewById(R.id.tv_common_auth);
		// The last constructor argument makes the popup focusable, so it receives touches and back
		// presses while it is open.
		final PopupWindow popup = new PopupWindow(popupView,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		//需要设置一下此参数，点击外边可消失
		popup.setTouchable(true);
		popup.setOutsideTouchable(true);
		//设置点击窗口外边窗口消失
		popup.setBackgroundDrawable(new BitmapDrawable());
        mPopTextView.setText(content);
		// A tap on the text cancels the pending auto-dismiss before closing the popup, by clearing
		// the queue of the view's handler.
		mPopTextView.setOnClickListener(new AuthPopupClickListener(view,popup));
		popup.showAsDropDown(view,0,0);
		// 5 * 1000 ms is five seconds. The runnable is posted on the anchor view, so it runs on
		// that view's thread and is removed if the tap handler clears the queue first.
		view.postDelayed(new DismissPopupRunnable(popup),5*1000);
	}
	/**
	 * 正则判断车牌号
	 * @param inputCP 传入的车牌
	 */
	public static boolean isPlateNumber(String inputCP){
		// Matches exactly six characters: a letter, then four letters or digits, then a letter, a
		// digit or one of the listed suffix characters. "A12345" and "A1234挂" pass, while any
		// input of seven characters fails.
		String regex = "^[a-zA-Z]{1}[a-zA-Z0-9]{4}[a-zA-Z0-9挂学警军港澳]{1}$";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(inputCP);
		return matcher.matches();
	}
	/**
	 * 判断是否只包含允许的文字、数字和标点符号
	 */
	public static boolean isValidText(String string){
			// The pattern needs at least one character, so an empty string returns false. Every
			// character must be a Latin letter, a digit, a CJK ideograph from U+4E00 to U+9FA5, or
			// one of the listed ASCII and full-width punctuation marks, so spaces fail.
			String regex = "^[a-zA-Z\u4e00-\u9fa5,.，:：~。！!;\"\"“”“”？?0-9]+$";
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(string);
			return matcher.matches();
	}
}
