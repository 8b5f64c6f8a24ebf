/*
 * Web view screen for an advert page that also exposes a small JavaScript bridge and a share
 * action. initData reads the link, ids and share texts from the launching intent. In
 * contact-advert mode (adverttype "3"), the rich-media details are requested and initView builds
 * the page URL from the content id. The title-bar action opens ShareActivity through the static
 * ShareConfig, and onActivityResult reports the chosen platform through the same request callback.
 */
package com.bradeno.square.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.baidu.mobstat.StatService;
import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.ui.BaseWebViewActivity;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.resource.R;
import com.bradeno.share.config.ShareConfig;
import com.bradeno.share.ui.ShareActivity;
import com.bradeno.square.config.BaseUrls;
import com.bradeno.square.util.ImageState;
import com.bradeno.square.helper.SquareApi;
import com.bradeno.view.LJTitleBar;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class AdvertisingActivity extends BaseWebViewActivity{
	private LJTitleBar titleBar;
	private String linkUrl="";
	private String contactId="";
	private String advertType="";
	/**
	 * Share texts actually used by openShare; outside contact-advert mode they are copies of the
	 * intent values.
	 */
	String shareDescriptionCopy="";
	String shareTitleCopy="";
	String shareImageUrlCopy="";
	private String shareImageUrl="";
    private String shareTitle="";
    private String shareDescription="";
	private String contactAdvertType="3";
	private OkHttpAsyncCallback callback = new AdvertisingDataCallback(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initData runs before initView because initView needs advertType and contactId to pick
		// the URL.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advertising);
		initData();
		initView();
		initListener();
	}
	@SuppressLint("JavascriptInterface") 
	@Override
	protected void initView() {
		titleBar = (LJTitleBar) findViewById(R.id.advert_title_bar);
		titleBar.setShowBottomLine(false);
		titleBar.getBackIcon().setImageDrawable(getResources().getDrawable(R.drawable.ic_advert_back));
		titleBar.setActionIconResource(R.drawable.ic_advert_action);
		
		// In contact-advert mode the intent link is replaced: for contactId 42 the URL ends in
		// tf_contactAdvert.html?contactrichmediaid=42&extra_role=<saved ROLE>&extra_os=android.
		if(!TextUtils.isEmpty(advertType)&&contactAdvertType.equals(advertType)){
			linkUrl=BaseUrls.staticHtmlUrl+"h5/view/tf_contactAdvert.html?contactrichmediaid="+
					contactId+"&extra_role="+SaveDataGlobal.getString("ROLE", "")+"&extra_os=android";
		}
		setWebView(linkUrl, R.id.advert_web_view);
		openedUrl=BaseUrls.staticHtmlUrl;
		// Page scripts see this activity as tf56; on API 17 and later only the
		// @JavascriptInterface methods below are reachable.
		webView.addJavascriptInterface(this,"tf56");
		webView.setWebViewClient(new AdvertisingWebViewClient(this));
		
	}
	@JavascriptInterface
	public void jump(String content){
		// The dispatch page is opened only for non-null content and only when isTrustedPage()
		// agrees.
		if(content!=null&&isTrustedPage()){
			openDispatchPage(content);
		}
	}
	@JavascriptInterface
	public String getToken(){
		// Returns the token to trusted pages and null to any other page.
		return isTrustedPage()?BradenoCommUtil.getToken():null;
	}
	@JavascriptInterface
	public String getSourceCode(){
		return "0101010101";
	}
	@Override
	protected void initData() {
		linkUrl=getIntent().getStringExtra("linkurl");
		contactId=getIntent().getStringExtra("contactrichmediaid");
		advertType=getIntent().getStringExtra("adverttype");
		shareImageUrl =getIntent().getStringExtra("shareimageurl");
        shareTitle = getIntent().getStringExtra("sharetitle");
        shareDescription = getIntent().getStringExtra("sharedescription");
        // In contact-advert mode the intent share texts are not copied; the rich-media request is
        // sent instead.
        if(!TextUtils.isEmpty(advertType)&&contactAdvertType.equals(advertType)){
        	fetchContactAdvert();
        }else{
        	shareDescriptionCopy=shareDescription;
        	shareTitleCopy=shareTitle;
        	shareImageUrlCopy=shareImageUrl; 
        }
	}

	@Override
	protected void initListener() {
		titleBar.setActionClickListener(new AdvertisingClickListener(this));
	}
	
	private void fetchContactAdvert(){
		SquareApi.getRichMedia(contactId, callback);
	}
	
	private void submitShareResult(String shareType){
		 SquareApi.submitContentPlatform(contactId, shareType, callback);
	}
	
	final void openShare() {
        ShareConfig.source = "fromActivity";
        ShareConfig.platforms = new int[] { 1, 4, 2, 3, 6, 7 };
        ShareConfig.title = shareTitleCopy;
        ShareConfig.content = shareDescriptionCopy;
        if (TextUtils.isEmpty(shareDescriptionCopy)) {
            ShareConfig.content = shareTitleCopy;
        }
        if (linkUrl!=null&&linkUrl.startsWith("https")) {
        	linkUrl = linkUrl.replaceFirst("https", "http");
		}
        ShareConfig.url = linkUrl;
        ShareConfig.contentId = contactId;
        ShareConfig.token = BradenoCommUtil.getToken();
        ShareConfig.appType = "driverapp";
        ShareConfig.imageUrl=shareImageUrlCopy;
        Intent intent = new Intent(this, ShareActivity.class);
        startActivityForResult(intent, 1000);
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1000:
			// Only a reported share is submitted, with these codes: WEIXIN 1, WEIXIN_CIRCLE 2,
			// QZONE 3, QQ 4, SMS 5, any other platform 0. With no media the method returns before
			// super.onActivityResult.
			if (ShareConfig.shareResult) {
				SHARE_MEDIA shareType = ShareConfig.shareMedia;
				if(shareType == null) return ;
				int contentplatform = 0;
				 switch (shareType) {
				case WEIXIN:
					contentplatform = 1;
					break;
				case QZONE:
					contentplatform = 3;
					break;
				case QQ:
					contentplatform = 4;
					break;
				case WEIXIN_CIRCLE:
					contentplatform = 2;
					break;
				case SMS:
					contentplatform = 5;
					break;
				default:
					break;
				}	
				 submitShareResult(String.valueOf(contentplatform));
			}
			                                
			break;
		
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Starts the dispatch activity by class name, choosing the driver or owner package from
	 * ImageState.isDriverApp, and passes the target in the url extra.
	 */
	final void openDispatchPage(String url) {
		Intent intent=new Intent();
		if(ImageState.isDriverApp){
			intent.setClassName(this,"com.bradeno.tradedriver.common.ui.DispatchActivity");
		}else{
			intent.setClassName(this,"com.bradeno.tradeowner.common.ui.DispatchActivity");
		}
		intent.putExtra("url", url);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Statistics sessions are paired with onPause.
		StatService.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

}
