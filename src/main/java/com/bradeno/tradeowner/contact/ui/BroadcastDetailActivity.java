/*
 * Shows a broadcast page in a WebView and reports reading and sharing back to the server. onCreate
 * records the entry time, loads the URL from the intent and fetches the broadcast detail; for
 * broadcasts opened from a notification it also sends a notification record. onDestroy reports the
 * visit with its entry and exit times. Sharing fills the static ShareConfig fields and opens
 * ShareActivity. A successful share, read back from ShareConfig, is mapped to a platform code and
 * reported. Every request uses the one requestCallback.
 */
package com.bradeno.tradeowner.contact.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.DateAction;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.share.config.ShareConfig;
import com.bradeno.share.ui.ShareActivity;
import com.bradeno.tradeowner.base.BaseWebViewActivity;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.view.LJTitleBar;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * 广播详情
 */
public class BroadcastDetailActivity extends BaseWebViewActivity {

    /**
     * Taken from the bid extra and sent as broadcastid with every request made here.
     */
    private String broadcastId;

    /**
     * shareSubtitle, shareTitle and shareContent are package-visible and not assigned by this
     * class's own methods; shareBroadcast copies them into ShareConfig.
     */
    String shareSubtitle;

    private ImageView shareIcon;

    private LJTitleBar titleBar;

    private String url;

    // 进入时间
    private String inDate;
    // 离开时间
    private String outDate;

    // 标识当前广播详情是来自通知栏还是正常支路
    private String source = "normal";

    String shareTitle;

    String shareContent;

    /**
     * Request codes given to OKHttpClientUtil for the detail, visit and share requests;
     * fetchBroadcastState passes a literal 100 instead.
     */
    private static final int MSG_GET_DETAIL = 0x1001;
    private static final int MSG_RECORD_EXIT = 0x1002;
    private static final int MSG_SHARE_STAT = 0x1003;

    /**
     * One callback, built with this activity, receives the replies to all four kinds of request.
     */
    OkHttpAsyncCallback requestCallback = new BroadcastShareCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_broadcast_detail_webview);

        // Entry time is captured before anything loads; reportViewDuration pairs it with the exit
        // time taken in onDestroy.
        this.inDate = DateAction.getDateTime();

        this.url = getIntent().getStringExtra("url");
        this.broadcastId = getIntent().getStringExtra("bid");
        // Overwrites the normal default with the extra, which may be null; the equals check below
        // treats null as not coming from a notification.
        this.source = getIntent().getStringExtra("source");
        initView();
        // initData installs a client on webView, so it runs after setWebView has been given the
        // URL and the webview id.
        setWebView(url, R.id.webview);
        initData();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        fetchBroadcastDetail();

        // 支持通知栏推送的广播
        if("notifaction".equals(source)) {
            fetchBroadcastState();
        }
    }

    @Override
    protected void initView() {
        titleBar = (LJTitleBar) findViewById(R.id.lj_title);
        titleBar.setTitle("广播详情");
        titleBar.setRightImage(R.drawable.share_icons);
        titleBar.setRightClickListener(new BroadcastBackClickListener(this));
    }

    @Override
    protected void initData() {
        webView.setWebViewClient(new BroadcastUrlOverrideClient(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks back through the WebView's history and leaves the screen only when
        // there is no earlier page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView != null) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // 退出本页面时上报浏览数据
        reportViewDuration();
        // The visit report is queued asynchronously before super.onDestroy runs.
        super.onDestroy();
    }

    /**
     * 消息反馈至接口
     */
    private void fetchBroadcastState() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sourcecode", "0103010101");
        params.put("broadcastid", broadcastId);
        params.put("datasource", AppConstants.adAppSource);
        params.put("callback", "jsonp");
        params.put("app_stoken", PartyPrefs.getToken());
        OKHttpClientUtil.getEnQueue(ApiUrls.insertNotificationDetailUrl, 100, requestCallback, params);
    }

    /**
     *分享广播
     */
    final void shareBroadcast() {
        ShareConfig.source = "fromBrocast";
        ShareConfig.platforms = new int[]{1, 4, 2, 3, 6, 7};
        ShareConfig.title = this.shareTitle;
        ShareConfig.content = this.shareContent;
        // A null or empty content falls back to the title, so the share has body text whenever a
        // title is set.
        if (this.shareContent == null || this.shareContent.equals(""))
            ShareConfig.content = this.shareTitle;

        // 转化后台传递的https链接，转化成http
        if (null != this.url && url.startsWith("https")) {
            // Only the first https is replaced, and the field itself is changed, so a second share
            // reuses the http form.
            this.url = this.url.replaceFirst("https", "http");
        }
        ShareConfig.url = this.url;
        ShareConfig.thumbResId = R.drawable.common_share_icon;
        ShareConfig.contentId = this.broadcastId;
        ShareConfig.token = BradenoCommUtil.getToken();
        ShareConfig.appType = "driverapp";
        ShareConfig.eventUrl = ApiUrls.tradeDetailUrl;

        ShareConfig.subtitle = this.shareSubtitle;
        Intent shareIntent = new Intent(this, ShareActivity.class);
        // Request code 1000 is the one onActivityResult checks before reading the share outcome.
        startActivityForResult(shareIntent, 1000);
    }

    private void fetchBroadcastDetail() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("callback", "jsonp");
        params.put("datasource", AppConstants.adAppSource);
        params.put("sourcecode", "0103010101");
        params.put("broadcastid", broadcastId);
        OKHttpClientUtil.getEnQueue(ApiUrls.shareDetailUrl, MSG_GET_DETAIL, requestCallback, params);
    }

    /**
     * 上报浏览记录
     */
    private void reportViewDuration() {
        this.outDate = DateAction.getDateTime();
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("callback", "jsonp");
        params.put("datasource", AppConstants.adAppSource);
        params.put("sourcecode", "0103010101");
        params.put("broadcastid", broadcastId);
        params.put("indate", inDate);
        params.put("outdate", outDate);
        OKHttpClientUtil.getEnQueue(ApiUrls.insertVisitDetailUrl, MSG_RECORD_EXIT, requestCallback, params);
    }

    /**
     * 上报分享平台
     */
    private void reportSharePlatform(int platform) {
        this.outDate = DateAction.getDateTime();
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("callback", "jsonp");
        params.put("datasource", AppConstants.adAppSource);
        params.put("sourcecode", "0103010101");
        params.put("broadcastid", broadcastId);
        params.put("platform", "" + platform);
        OKHttpClientUtil.getEnQueue(ApiUrls.insertShareDetailUrl, MSG_SHARE_STAT, requestCallback, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // 当广播已分享才需要执行
        // 已分享
        if (requestCode==1000){
            // The outcome is read from the static ShareConfig fields, not from the result intent.
            if (ShareConfig.shareResult){
                // Media types other than the five listed are still reported, with platform 0; for
                // example, WEIXIN_CIRCLE is sent as 2 and QZONE as 3.
                int platform=0;
                switch (ShareConfig.shareMedia){
                    case WEIXIN:
                        platform= 1;
                        break;
                    case WEIXIN_CIRCLE:
                        platform= 2;
                        break;
                    case QQ:
                        platform= 4;
                        break;
                    case QZONE:
                        platform= 3;
                        break;
                    case SMS:
                        platform= 5;
                        break;
                    default:break;
                }
                reportSharePlatform(platform);
            }
        }
        // super runs after the report for every request code, 1000 included.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
