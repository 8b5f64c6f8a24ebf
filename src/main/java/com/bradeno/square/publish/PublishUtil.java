/*
 * Helpers for the post-publishing screen. postPublish uploads a post with files and registers
 * PublishResultCallback, which reports to a Handler and drains the static callbacks map. Two
 * formatters turn a timestamp into chat-style text relative to the current time. Other helpers
 * render a View into a Bitmap and read the saved location from SaveDataGlobal.
 */
package com.bradeno.square.publish;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;

import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.square.config.ApiUrls;
import com.bradeno.square.util.ImageState;
import com.bradeno.square.entity.Location;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PublishUtil {
	
	/**
	 * Keyed by file id and shared with PublishResultCallback, which calls each entry once and
	 * removes it when the publish response arrives.
	 */
	static Map<String, Callback> callbacks = new HashMap<String, Callback>();
	public static String getServerUrl() {
		return ImageState.appId;
	}
	/**
	 * A message from today is shown as elapsed time. For example, 150 seconds ago gives "2分钟前" and
	 * 7300 seconds ago gives "2小时前". Yesterday gives "昨天" plus HH:mm, and anything older gives a
	 * formatted date.
	 */
	public static String formatRelativeTime(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		Calendar curCal = Calendar.getInstance();
		Calendar msgCal = Calendar.getInstance();
		msgCal.setTime(date);
		
		Calendar startToday = Calendar.getInstance();
		startToday.set(curCal.get(Calendar.YEAR),
					curCal.get(Calendar.MONTH),
					curCal.get(Calendar.DATE),
					0, 0, 0);
		// 起始时间, 昨天
		Calendar startYesterday = Calendar.getInstance();
		// Midnight today minus 86,400,000 ms marks the start of yesterday.
		startYesterday.setTime(new Date(
				startToday.getTimeInMillis() - 24 * 3600 * 1000));

		Calendar startMonth = Calendar.getInstance();
		startMonth.set(curCal.get(Calendar.YEAR),
				curCal.get(Calendar.MONTH),
				1, 0,0,0);

		// 时间计算
		Calendar startYear = Calendar.getInstance();
		startYear.set(curCal.get(Calendar.YEAR),
				1, 1, 0,0,0);
		
		
		SimpleDateFormat format = null;
		String relativeTime = "";
		String dateFormat = ""; // 日期格式化
		// True when the message's year is not earlier than the current year, so a future year also
		// counts as the same year.
		boolean isSameYear = calendar.get(Calendar.YEAR) <= msgCal
				.get(Calendar.YEAR);
		if (msgCal.after(startYesterday)) {
			if (msgCal.after(startToday)) {
				// 当前时间减去消息时间。
				long diff = (curCal.getTimeInMillis() - date.getTime()) / 1000;
				if (diff < 3600) {
					// 一小时内：显示“刚刚”(<=1秒）xx秒前(<60)；xx分钟前 (<60分钟)
					if (diff <= 1) {
						relativeTime = "刚刚";
					} else if (diff < 60) {
						relativeTime = diff + "秒前";
					} else {
						relativeTime = (diff / 60) + "分钟前";
					}
				} else {
					// 一小时外：显示xx小时前
					relativeTime = diff / 3600 + "小时前";
				}
			} else {
				relativeTime = "昨天"
						+ new SimpleDateFormat("HH:mm").format(date);
			}
		} else {
			// Older messages in this year drop the year, for example "03-15 08:30". Those from
			// earlier years show a two-digit year.
			dateFormat = isSameYear ? "MM-dd HH:mm" : "yy-MM-dd HH:mm";
			format = new SimpleDateFormat(dateFormat);
			relativeTime = format.format(date);
		}
		return relativeTime;
	}
	/**
	 * Uses the same today, yesterday and older buckets as formatRelativeTime, except that a time
	 * today shows only HH:mm.
	 */
	public static String formatShortTime(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		Calendar curCal = Calendar.getInstance();
		Calendar msgCal = Calendar.getInstance();
		msgCal.setTime(date);
		
		Calendar startToday = Calendar.getInstance();
		startToday.set(curCal.get(Calendar.YEAR),
					curCal.get(Calendar.MONTH),
					curCal.get(Calendar.DATE),
					0, 0, 0);
		// 起始时间, 昨天
		Calendar startYesterday = Calendar.getInstance();
		startYesterday.setTime(new Date(
				startToday.getTimeInMillis() - 24 * 3600 * 1000));

		Calendar startMonth = Calendar.getInstance();
		startMonth.set(curCal.get(Calendar.YEAR),
				curCal.get(Calendar.MONTH),
				1, 0,0,0);

		// 时间计算
		Calendar startYear = Calendar.getInstance();
		startYear.set(curCal.get(Calendar.YEAR),
				1, 1, 0,0,0);
		
		
		SimpleDateFormat format = null;
		String relativeTime = "";
		String dateFormat = ""; // 日期格式化
		boolean isSameYear = calendar.get(Calendar.YEAR) <= msgCal
				.get(Calendar.YEAR);
		if (msgCal.after(startYesterday)) {
			if (msgCal.after(startToday)) {
				// 今天
				relativeTime = new SimpleDateFormat("HH:mm").format(date);
			} else {
				// 昨天
				relativeTime = "昨天"
						+ new SimpleDateFormat("HH:mm").format(date);
			}
		} else {
			dateFormat = isSameYear ? "MM-dd HH:mm" : "yy-MM-dd HH:mm";
			format = new SimpleDateFormat(dateFormat);
			relativeTime = format.format(date);
		}
		return relativeTime;
	}
	public static Bitmap captureView(View view) {
		try {
			// Measuring with UNSPECIFIED lets the view take its natural size. It must then be laid
			// out at (0,0) with that size before draw, or it renders with its old bounds.
			view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);  
			final int width = view.getMeasuredWidth();  
			final int height = view.getMeasuredHeight();   
			// A view that measures zero in either dimension returns null, because no bitmap is
			// created for it. Any exception also returns null.
			if (0 != width && 0 != height) {  
				Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);  
				Canvas canvas = new Canvas(bmp);  
				view.layout(0, 0, width, height);  
				view.draw(canvas);
				return bmp;
			}
			return null;
		} catch (Exception e) {
			e.getStackTrace();
		}
		return null;
	}
	
	/**
	 * @param postParam 请求参数
	 * @param fileArray 上传文件
	 * @param handler 接收发布结果（成功或者失败）
	 */
	public static void postPublish(final Map<String, String> postParam, String[] fileArray,final Handler handler){
		// Sequence number 8738 must match the case in PublishResultCallback, or the result is
		// ignored. The handler receives what 8738 on success and 8720 on failure.
		OKHttpClientUtil.postSquareMessageEnQueue(8738,
				ApiUrls.INSERT_DYNAMICS_URL, postParam, 
				fileArray, new PublishResultCallback(handler));
	}
	/**
	 * Notified once, when the publish response arrives, and then removed from the map.
	 */
	public static interface Callback {
		void onCallback();
	}
	public static Location getSavedLocation() {
		String latLngStr = SaveDataGlobal.getString("latLng", "");
		String address = SaveDataGlobal.getString("GPS_LOCATION_ADDRESS_CITY_REGION","");
		Location location = new Location();
		// The stored value is expected as "lat-lng". A dash at index 0, as in "-12.5-40", fails
		// the check and leaves the coordinates unset. In "12.5--40" the split gives an empty
		// second part, so parsing it fails: the latitude stays 12.5 and the longitude stays 0.0.
		if (latLngStr.indexOf('-') > 0) {
			String[] latLng = latLngStr.split("-");
			Double latObjValue = 0.0;
			Double lngObjValue = 0.0; 
			try {
				latObjValue = Double.parseDouble(latLng[0]);
				lngObjValue = Double.parseDouble(latLng[1]);
			} catch (Exception e) {
			}
			location.setLatitude(latObjValue);
			location.setLongitude(lngObjValue);
		}
		// The address is set whether or not the coordinates were parsed.
		location.setAddress(address);
		return location;
	}
	public static void putCallback(String fileId, Callback callback) {
		// A second callback under the same fileId replaces the first, so only one per file is
		// notified.
		callbacks.put(fileId, callback);
	}
	public static void clearCallbacks() {
		if (callbacks != null) {
			callbacks.clear();
		} 
	}
}
