/*
 * Shows a share sheet, registers QQ, QZone and WeChat handlers with a social SDK service, and on a
 * button press starts the chosen share, sends a tracking GET request and closes. Which buttons are
 * made visible depends on the channel codes in the configuration. All configuration comes from
 * static AppConfig fields, read in onCreate, shareAll and onClick. If the title, content or URL is
 * empty, only a toast is shown and shareAll never runs. The post listener registered in shareAll
 * is removed in onDestroy, and SSO results are passed back to the SDK handler through
 * onActivityResult.
 */
package com.bradeno.baselib.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.bradeno.baselib.storage.SharedPrefs;
import com.bradeno.baselib.util.ToastUtil;
import com.bradeno.baselib.http.HttpRequest;
import com.bradeno.baselib.http.HttpBase.HttpResponseCallback;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import org.apache.http.message.BasicNameValuePair;

/**
 * SDK框架调用用例：单独分享，根据传入的类型设置分享出口并显示
 */
public class ShareActivity extends Activity implements
		View.OnClickListener {
	/**
	 * The instance initializer looks this service up from the SDK factory by a fixed descriptor.
	 * It holds the handlers, content and listener for every share started here.
	 */
	private UMSocialService socialService;
	private SocializeListeners.SnsPostListener postListener;
	private View weixinView;
	private View weixinCircleView;
	private View qzoneView;
	private View qqView;
	private View cancelView;
	private View smsView;
	/**
	 * One HTTP client is reused by both record methods, so each of them resets its URL and method
	 * before sending a request.
	 */
	private HttpRequest requestClient;
	protected HttpResponseCallback responseListener;
	/**
	 * Each tracking request carries a request code, so responseListener can tell a share.insert
	 * reply (8) from a merchant record reply (0x10, that is 16).
	 */
	static int insertRequestCode = 8;
	static int merchantRequestCode = 0x10;

	{
		// The instance initializer runs during construction, before onCreate. The service, the
		// client and both callbacks therefore already exist when the views and clicks use them.
		socialService = UMServiceFactory.getUMSocialService("com.bradeno.share");
		requestClient = new HttpRequest();
		postListener = new SharePostListener(this);
		responseListener = new ShareResponseCallback(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.bradeno.baselib.ResourceIds.layout.activity_share);
		weixinView = findViewById(com.bradeno.baselib.ResourceIds.id.share_weixin);
		weixinCircleView = findViewById(com.bradeno.baselib.ResourceIds.id.share_weixin_circle);
		qzoneView = findViewById(com.bradeno.baselib.ResourceIds.id.share_qzone);
		qqView = findViewById(com.bradeno.baselib.ResourceIds.id.share_qq);
		cancelView = findViewById(com.bradeno.baselib.ResourceIds.id.share_cancel);
		smsView = findViewById(com.bradeno.baselib.ResourceIds.id.share_sms);

		weixinView.setOnClickListener(this);
		weixinCircleView.setOnClickListener(this);
		qzoneView.setOnClickListener(this);
		qqView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		smsView.setOnClickListener(this);

		// The three required texts are checked in order, and only the first empty one is reported.
		// In that case no channel icon is made visible and shareAll is skipped, so the SDK has no
		// handlers configured for a later click.
		if (TextUtils.isEmpty(com.bradeno.baselib.config.AppConfig.shareTitle)) {
			ToastUtil.showToast(this, "分享标题不能为空");
		} else if (TextUtils.isEmpty(com.bradeno.baselib.config.AppConfig.shareContent)) {
			ToastUtil.showToast(this, "分享内容不能为空");
		} else if (TextUtils.isEmpty(com.bradeno.baselib.config.AppConfig.shareUrl)) {
			ToastUtil.showToast(this, "分享URL不能为空");
		} else {
			// 根据分享渠道选择显示的分享图标
			for (int i = 0; i < com.bradeno.baselib.config.AppConfig.shareChannels.length; i++) {
				// Channel codes map to views as 1 QQ, 2 WeChat friend, 3 WeChat moments, 4 QZone
				// and 5 SMS. Unknown codes are ignored and duplicates only repeat a setVisibility,
				// so {2, 5} shows just the WeChat and SMS buttons. Views not listed keep the
				// visibility the layout gives them.
				if (com.bradeno.baselib.config.AppConfig.shareChannels[i] == 1) {
					qqView.setVisibility(View.VISIBLE);
				}

				if (com.bradeno.baselib.config.AppConfig.shareChannels[i] == 4) {
					qzoneView.setVisibility(View.VISIBLE);
				}

				if (com.bradeno.baselib.config.AppConfig.shareChannels[i] == 2) {
					weixinView.setVisibility(View.VISIBLE);
				}

				if (com.bradeno.baselib.config.AppConfig.shareChannels[i] == 3) {
					weixinCircleView.setVisibility(View.VISIBLE);
				}

				if (com.bradeno.baselib.config.AppConfig.shareChannels[i] == 5) {
					smsView.setVisibility(View.VISIBLE);
				}
			}
			// App ids and keys come from string resources, and both WeChat handlers receive the
			// same id and secret.
			shareAll(com.bradeno.baselib.config.AppConfig.shareTitle, com.bradeno.baselib.config.AppConfig.shareContent, com.bradeno.baselib.config.AppConfig.shareUrl,
					getResources().getString(com.bradeno.baselib.ResourceIds.string.qq_app_id),
					getResources().getString(com.bradeno.baselib.ResourceIds.string.qq_app_key),
					getResources().getString(com.bradeno.baselib.ResourceIds.string.weixin_app_id),
					getResources().getString(com.bradeno.baselib.ResourceIds.string.weixin_app_secret));
		}
	}

	/**
	 * 全部分享
	 * 
	 * @param shareTitle
	 *            分享标题
	 * @param shareContent
	 *            分享内容
	 * @param shareUrl
	 *            分享地址
	 * @param qqID
	 *            QQ idkey
	 * @param qqKEY
	 *            QQ appkey
	 * @param wxID
	 *            微信 idkey
	 * @param wxKEY
	 *            微信 appkey
	 */
	private void shareAll(String shareTitle, String shareContent,
			String shareUrl, String qqID, String qqKEY, String wxID, String wxKEY) {
		// QQ
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, qqID, qqKEY);
		qqSsoHandler.setTargetUrl(shareUrl);
		qqSsoHandler.setTitle(shareTitle);
		qqSsoHandler.addToSocialSDK();

		// QQ空间
		QZoneShareContent qZoneShareContent = new QZoneShareContent();
		qZoneShareContent.setShareContent(shareContent);
		qZoneShareContent.setTargetUrl(shareUrl);
		qZoneShareContent.setTitle(shareTitle);
		qZoneShareContent.setShareImage(new UMImage(this,
				com.bradeno.baselib.config.AppConfig.shareImage));
		// The QZone content object carries its own text, URL, title and image, and it is handed to
		// the service before the QZone handler is registered.
		socialService.setShareMedia(qZoneShareContent);

		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(
				this, qqID, qqKEY);
		qZoneSsoHandler.addToSocialSDK();

		// 微信
		UMWXHandler wxHandler = new UMWXHandler(
				this, wxID, wxKEY);
		wxHandler.setTargetUrl(shareUrl);
		wxHandler.setTitle(shareTitle);
		wxHandler.addToSocialSDK();

		// 微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(
				this, wxID, wxKEY);
		wxCircleHandler.setTargetUrl(shareUrl);
		wxCircleHandler.setTitle(shareTitle);
		// setToCircle(true) is the only difference from the previous handler, so this one targets
		// WeChat moments rather than a friend.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

		// The generic text and image are set on the service after all per-platform handlers have
		// been added.
		socialService.setShareContent(shareContent);
		socialService.setShareMedia((UMediaObject) new UMImage(this,
				com.bradeno.baselib.config.AppConfig.shareImage));

		// This listener is registered here and removed in onDestroy. The same listener is also
		// passed to each postShare call.
		socialService.registerListener(this.postListener);
		socialService.getConfig().closeToast();

	}

	@Override
	public void onClick(View v) {
		// 设置微信好友分享内容
		if (v.getId() == com.bradeno.baselib.ResourceIds.id.share_weixin) {
			// The tracking request below is sent right after the share is started, without waiting
			// for its result, and finish() then closes the sheet at once.
			socialService.postShare(ShareActivity.this, SHARE_MEDIA.WEIXIN,
					postListener);
			// shareFrom picks the record. fromBrocast sends contentId with type 1, fromActivity
			// sends the fixed contentid 1 with type 2, fromCircle sends nothing, and any other
			// value records a merchant share. The platform codes across the four buttons are 1
			// WeChat friend, 2 moments, 3 QZone and 4 QQ.
			if (com.bradeno.baselib.config.AppConfig.shareFrom.equals("fromBrocast")) {
				// 调用封装好的存储数据的方法
				recordShare("0", com.bradeno.baselib.config.AppConfig.contentId, "1", "1");
			} else if (com.bradeno.baselib.config.AppConfig.shareFrom.equals("fromActivity")) {
				recordShare("0", "1", "2", "1");
			} else if (com.bradeno.baselib.config.AppConfig.shareFrom.equals("fromCircle")) {

			} else {
				// The last argument is the readable channel name, sent as the shareway parameter.
				recordMerchantShare(com.bradeno.baselib.config.AppConfig.merchantName, com.bradeno.baselib.config.AppConfig.shareModule, "微信好友");
			}
			finish();

		}
		// 设置微信朋友圈分享内容
		else if (v.getId() == com.bradeno.baselib.ResourceIds.id.share_weixin_circle) {
			socialService.postShare(ShareActivity.this,
					SHARE_MEDIA.WEIXIN_CIRCLE, postListener);
			if (com.bradeno.baselib.config.AppConfig.shareFrom.equals("fromBrocast")) {
				// 调用封装好的存储数据的方法
				recordShare("0", com.bradeno.baselib.config.AppConfig.contentId, "1", "2");
			} else if (com.bradeno.baselib.config.AppConfig.shareFrom.equals("fromActivity")) {
				recordShare("0", "1", "2", "2");
			} else if (com.bradeno.baselib.config.AppConfig.shareFrom.equals("fromCircle")) {

			} else {
				recordMerchantShare(com.bradeno.baselib.config.AppConfig.merchantName, com.bradeno.baselib.config.AppConfig.shareModule, "微信朋友圈");
			}
			finish();
		}
		// 设置QQ空间分享内容
		else if (v.getId() == com.bradeno.baselib.ResourceIds.id.share_qzone) {
			socialService.postShare(ShareActivity.this, SHARE_MEDIA.QZONE,
					postListener);
			if (com.bradeno.baselib.config.AppConfig.shareFrom.equals("fromBrocast")) {
				// 调用封装好的存储数据的方法
				recordShare("0", com.bradeno.baselib.config.AppConfig.contentId, "1", "3");
			} else if (com.bradeno.baselib.config.AppConfig.shareFrom.equals("fromActivity")) {
				recordShare("0", "1", "2", "3");
			} else if (com.bradeno.baselib.config.AppConfig.shareFrom.equals("fromCircle")) {

			} else {
				recordMerchantShare(com.bradeno.baselib.config.AppConfig.merchantName, com.bradeno.baselib.config.AppConfig.shareModule, "QQ空间");
			}
			finish();
		}
		// 设置QQ好友分享内容
		else if (v.getId() == com.bradeno.baselib.ResourceIds.id.share_qq) {
			socialService.postShare(ShareActivity.this, SHARE_MEDIA.QQ,
					postListener);
			if (com.bradeno.baselib.config.AppConfig.shareFrom.equals("fromBrocast")) {
				// 调用封装好的存储数据的方法
				recordShare("0", com.bradeno.baselib.config.AppConfig.contentId, "1", "4");
			} else if (com.bradeno.baselib.config.AppConfig.shareFrom.equals("fromActivity")) {
				recordShare("0", "1", "2", "4");
			} else if (com.bradeno.baselib.config.AppConfig.shareFrom.equals("fromCircle")) {

			} else {
				recordMerchantShare(com.bradeno.baselib.config.AppConfig.merchantName, com.bradeno.baselib.config.AppConfig.shareModule, "QQ好友");
			}
			finish();
		}
		// 取消分享
		else if (v.getId() == com.bradeno.baselib.ResourceIds.id.share_cancel) {
			// Cancel only closes the sheet; nothing is posted or recorded.
			finish();
		}

		// 短信分享
		else if (v.getId() == com.bradeno.baselib.ResourceIds.id.share_sms) {
			// SMS sharing bypasses the SDK and records nothing.
			sendSms();
			finish();
		}
	}

	/**
	 * 点击界面任意位置关闭分享界面
	 */
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that no child view consumes, such as one outside the share buttons, reaches
		// the activity and closes the sheet.
		finish();
		return super.onTouchEvent(event);
	}

	private void sendSms() {
		// Title and URL are joined with no separator, so title T and URL U give the body TU.
		String smsContent = com.bradeno.baselib.config.AppConfig.shareTitle + com.bradeno.baselib.config.AppConfig.shareUrl;
		Uri smsToUri = Uri.parse("smsto:");
		Intent mIntent = new Intent(android.content.Intent.ACTION_VIEW,
				smsToUri);
		// sms_body is the extra that messaging apps read as the prefilled message text.
		mIntent.putExtra("sms_body", smsContent);
		mIntent.setType("vnd.android-dir/mms-sms");
		startActivity(mIntent);
	}

	/**
	 * sso授权回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (socialService != null) {
			// The SSO handler is looked up by resultCode and then given the full activity result.
			UMSsoHandler ssoHandler = socialService.getConfig()
					.getSsoHandler(resultCode);
			if (ssoHandler != null) {
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		if (socialService != null) {
			// The service comes from a factory lookup and may outlive this activity, so the
			// listener built with this activity is removed before destruction.
			socialService.unregisterListener(this.postListener);
		}
		super.onDestroy();
	}

	/**
	 * 调用分享接口存数据
	 */
	private void recordShare(String contenttable, String contentId, String type, String platform) {
		// Builds a share.insert GET request with eight parameters, including callback=json, sent
		// to AppConfig.shareRecordUrl.
		BasicNameValuePair cmd = new BasicNameValuePair("cmd", "share.insert");
		BasicNameValuePair token = new BasicNameValuePair("token", com.bradeno.baselib.config.AppConfig.token);
		BasicNameValuePair datasource = new BasicNameValuePair("datasource", com.bradeno.baselib.config.AppConfig.dataSource);
		BasicNameValuePair contenttableParam = new BasicNameValuePair("contenttable",
				contenttable);
		BasicNameValuePair contentIdParam = new BasicNameValuePair("contentid", contentId);
		BasicNameValuePair callBackParam = new BasicNameValuePair("callback", "json");
		BasicNameValuePair typeParam = new BasicNameValuePair("type", type);
		BasicNameValuePair platformParam = new BasicNameValuePair("platform", platform);
		// The URL and method are reset on every call because requestClient is shared with
		// recordMerchantShare.
		requestClient.setUrl(com.bradeno.baselib.config.AppConfig.shareRecordUrl);
		requestClient.setMethod("GET");
		requestClient.request(responseListener, insertRequestCode, cmd, token, datasource,
				contenttableParam, contentIdParam, callBackParam, typeParam, platformParam);
	}

	private void recordMerchantShare(String merchantName, String shareModule, String shareWay) {
		BasicNameValuePair merchantnameParam = new BasicNameValuePair("merchantname",
				merchantName);
		// The sharer name is read from stored preferences under realname and defaults to an empty
		// string when absent.
		BasicNameValuePair sharepeoplenamepParam = new BasicNameValuePair("sharepeoplename", SharedPrefs.getString("realname", ""));
		BasicNameValuePair sourceParam = new BasicNameValuePair("source", com.bradeno.baselib.config.AppConfig.dataSource);
		BasicNameValuePair sharepeoplemobileParam = new BasicNameValuePair("sharepeoplemobile", com.bradeno.baselib.config.AppConfig.mobile);
		BasicNameValuePair sharemodule = new BasicNameValuePair("sharemodule", shareModule);
		BasicNameValuePair callBackParam = new BasicNameValuePair("callback", "json");
		BasicNameValuePair wayParam = new BasicNameValuePair("shareway", shareWay);
		// This is the same token as in recordShare, but it is sent under app_stoken, and no cmd
		// parameter is included.
		BasicNameValuePair token = new BasicNameValuePair("app_stoken", com.bradeno.baselib.config.AppConfig.token);
		requestClient.setUrl(com.bradeno.baselib.config.AppConfig.shareRecordUrl);
		requestClient.setMethod("GET");
		// This goes to the same URL as recordShare, and responseListener sees request code 0x10
		// for these replies.
		requestClient.request(responseListener, merchantRequestCode, merchantnameParam, sharepeoplenamepParam,
				sourceParam, sharepeoplemobileParam, sharemodule, callBackParam, wayParam, token);
	}

}
