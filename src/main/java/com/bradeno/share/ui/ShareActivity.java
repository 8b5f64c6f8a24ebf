/*
 * Presents a share sheet that sends a title, text, link and media to one chosen platform through
 * the Umeng ShareAction API. Its inputs live in static ShareConfig fields. onCreate overwrites
 * them from Intent extras when the sharePlugin extra is "true"; otherwise it uses them as the
 * caller left them, as TestShareClickListener does. A platform click builds the target URL with a
 * platform code, starts the share, and fires a statistics request chosen by ShareConfig.source;
 * the reply goes to ShareInsertCallback, SharePostCallback or MerchantShareCallback.
 * ShareResultListener reports the outcome through finishWithResult.
 */
package com.bradeno.share.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.SmsHelper;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.share.config.ShareConfig;
import com.bradeno.share.utils.ShareUtil;
import com.bradeno.shareres.ShareResourceIds;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMusic;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class ShareActivity extends Activity implements View.OnClickListener {


    private View wechatButton;
    private View wechatCircleButton;
    private View qzoneButton;
    private View qqButton;
    private View closeButton;
    private View smsButton;
    private View weiboButton;
    private View copyLinkButton;
    /**
     * Created at the end of a successful onCreate, or lazily by onClick. The same instance is
     * reused on every click, with title, text, media, URL and platform set again each time.
     */
    private ShareAction shareAction;


    /**
     * Shared by insertShareRecord and postShareRecord. ShareInsertCallback and SharePostCallback
     * both compare replies against it. The field is static and non-final, so changing it changes
     * what both callbacks accept.
     */
    static int SHARE_INSERT_REQUEST_CODE = 8;  //统计分享次数

    /**
     * Request code used by logMerchantShare. MerchantShareCallback reads the reply status only
     * when the reply carries this code.
     */
    static int MERCHANT_REQUEST_CODE = 16;  //数据商分享统计


    /**
     * Sent as shareterminal by logMerchantShare. onCreate replaces it according to
     * ShareUtil.currentProduct, and this default stays when neither product branch matches.
     */
    private String productName = "示例司机";


    /**
     * Set once in onCreate from the sharePlugin extra. It decides whether extras override
     * ShareConfig and how finishWithResult reports the outcome.
     */
    private boolean sharePluginMode = false;    //立即分享标识

    /**
     * One listener serves every platform branch in onClick. Each of its callbacks calls
     * finishWithResult, so a completed, failed or cancelled share closes the activity.
     */
    private UMShareListener shareListener = new ShareResultListener(this);

    /**
     * In plugin mode, a success returns RESULT_OK with shareResult and the platform name as
     * extras; a failure finishes without calling setResult, leaving the default canceled result.
     * Otherwise, the outcome goes into ShareConfig.shareResult, the platform into
     * ShareConfig.shareMedia on success only, and result code 8193 marks success and 8194 failure.
     */
    protected void finishWithResult(boolean result, SHARE_MEDIA platform){
        if(sharePluginMode){
            Intent data = null;
            if(result){
                data = new Intent();
                data.putExtra("shareResult", result);
                data.putExtra("sharePlatform", platform.toString());
                setResult(RESULT_OK, data);
            }
            finish();
        }else{
            ShareConfig.shareResult = result;
            if(result){
                ShareConfig.shareMedia = platform;
                setResult(8193);
            }
            else {
                setResult(8194);
            }
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ShareResourceIds.Layout.activityShare);
        Intent intent=getIntent();
        // Only the exact string "true" turns plugin mode on. A missing extra, a boolean extra or
        // any other text leaves it off.
        sharePluginMode = "true".equals(intent.getStringExtra("sharePlugin"));
        if(intent!=null && sharePluginMode){
            // Each extra overwrites ShareConfig only when present. An absent extra keeps whatever
            // value an earlier share left in the static field.
            if(intent.getStringExtra("shareTitle")!=null){
                ShareConfig.title =intent.getStringExtra("shareTitle");
            }
            if(intent.getStringExtra("shareContent")!=null){
                ShareConfig.content =intent.getStringExtra("shareContent");
            }
            if(intent.getStringExtra("shareUrl")!=null){
                ShareConfig.url =intent.getStringExtra("shareUrl");
            }
            // Plugin mode offers all seven buttons. The loop below maps 1 to shareQq, 4 to
            // shareQzone, 2 to shareWechat, 3 to shareWechatCircle, 5 to shareSms, 6 to shareWeibo
            // and 7 to shareCopyLink.
            ShareConfig.platforms = new int[]{1,4,2,3,5,6,7};

            if(intent.getStringExtra("merchantname")!=null){
                ShareConfig.merchantName = intent.getStringExtra("merchantname");
            }
            if(intent.getStringExtra("sharemodule")!=null){
                ShareConfig.shareModule = intent.getStringExtra("sharemodule");
            }
            if(intent.getStringExtra("shareContentId")!=null){
                ShareConfig.shareContentId = intent.getStringExtra("shareContentId");
            }
            if(intent.getStringExtra("shareTradeEventUrl")!=null){
                ShareConfig.eventUrl = intent.getStringExtra("shareTradeEventUrl");
            }
            if(intent.getStringExtra("app_stoken")!=null){
                ShareConfig.token = intent.getStringExtra("app_stoken");
            }
            // Unlike the other extras, an empty image_url is ignored too, so an empty string
            // cannot clear an image set earlier.
            if(!TextUtils.isEmpty(intent.getStringExtra("image_url"))){
                ShareConfig.imageUrl = intent.getStringExtra("image_url");
            }
        }

        // thumbResId is the fallback media in onClick and the music thumbnail, so the product also
        // decides the default picture.
        if (ShareUtil.currentProduct == ShareUtil.Product.TRADEDRIVER) {
            productName = "示例司机";
            ShareConfig.thumbResId = ShareResourceIds.Drawable.driverThumb;
        } else if (ShareUtil.currentProduct == ShareUtil.Product.TRADEOWNER) {
            productName = "示例货主";
            ShareConfig.thumbResId = ShareResourceIds.Drawable.ownerThumb;
        }

        wechatButton = findViewById(ShareResourceIds.Id.shareWechat);
        wechatCircleButton = findViewById(ShareResourceIds.Id.shareWechatCircle);
        qzoneButton = findViewById(ShareResourceIds.Id.shareQzone);
        qqButton = findViewById(ShareResourceIds.Id.shareQq);
        closeButton = findViewById(ShareResourceIds.Id.shareClose);
        smsButton = findViewById(ShareResourceIds.Id.shareSms);
        weiboButton = findViewById(ShareResourceIds.Id.shareWeibo);
        copyLinkButton = findViewById(ShareResourceIds.Id.shareCopyLink);

        // All eight buttons route to onClick, which tells them apart by view id.
        wechatButton.setOnClickListener(this);
        wechatCircleButton.setOnClickListener(this);
        qzoneButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        smsButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        copyLinkButton.setOnClickListener(this);

        // finish() only schedules closing, so onCreate returns with shareAction still null. Only
        // the first empty field among title, content and url is reported in the toast.
        if (TextUtils.isEmpty(ShareConfig.title)) {
            AppUtil.showToast(this, "分享标题不能为空");
            finish();
        } else if (TextUtils.isEmpty(ShareConfig.content)) {
            AppUtil.showToast(this, "分享内容不能为空");
            finish();
        } else if (TextUtils.isEmpty(ShareConfig.url)) {
            AppUtil.showToast(this, "分享URL不能为空");
            finish();
        } else {
            // The loop only sets VISIBLE and never hides a button. Unknown codes are skipped, and
            // a duplicate code just repeats the same call.
            for (int each : ShareConfig.platforms) {
                if(each==1){
                    qqButton.setVisibility(View.VISIBLE);
                }
                if(each==4){
                    qzoneButton.setVisibility(View.VISIBLE);
                }
                if(each==2){
                    wechatButton.setVisibility(View.VISIBLE);
                }
                if(each==3){
                    wechatCircleButton.setVisibility(View.VISIBLE);
                }
                if(each==5){
                    smsButton.setVisibility(View.VISIBLE);
                }
                if(each==6){
                    weiboButton.setVisibility(View.VISIBLE);
                }
                if(each==7){
                    copyLinkButton.setVisibility(View.VISIBLE);
                }
            }

            shareAction = new ShareAction(this);
        }
    }


    @Override
    public void onClick(View v) {

        // The close and copy-link buttons also pass through this setup, so title, text and media
        // are applied even on clicks that do not share.
        if (shareAction == null) {
            shareAction = new ShareAction(this);
        }
        shareAction.withTitle(ShareConfig.title);
        shareAction.withText(ShareConfig.content);

        // Media priority is a non-empty imageUrl first, then musicUrl, then the product thumbnail
        // chosen in onCreate.
        if (!TextUtils.isEmpty(ShareConfig.imageUrl)) {
            shareAction.withMedia(new UMImage(this, ShareConfig.imageUrl));
        }else if (ShareConfig.musicUrl != null) {
            UMusic music = new UMusic(ShareConfig.musicUrl);
            music.setTitle(ShareConfig.title);
            music.setThumb(new UMImage(this, ShareConfig.thumbResId));
            shareAction.withMedia(music);
            // Clearing musicUrl limits the music to one click. A later click, with imageUrl still
            // empty, falls back to the thumbnail image.
            ShareConfig.musicUrl = null;
        } else {
            shareAction.withMedia(new UMImage(this, ShareConfig.thumbResId));
        }

        // The URL code per branch is WEIXIN 1, WEIXIN_CIRCLE 2, QZONE 3, QQ 4 and SINA 5. The
        // statistics calls use 1, 2, 3, 4 and 7 for the same platforms.
        if (v.getId() == ShareResourceIds.Id.shareWechat) {
            shareAction.withTargetUrl(buildTargetUrl(ShareConfig.url, 1));
            shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
            shareAction.setCallback(shareListener);
            shareAction.share();
            //添加分享记录,根据不同界面传递不同参数
            if (ShareConfig.source.equals("fromBrocast")) {
                // fromBrocast and fromCircle pass ShareConfig.contentId, while fromActivity and
                // fromRadio pass a fixed "1". The first two sources use the GET share.insert
                // request; fromCircle and fromRadio use the POST request.
                insertShareRecord("0", ShareConfig.contentId, "1","1");
            } else if (ShareConfig.source.equals("fromActivity")) {
                insertShareRecord("0", "1", "2", "1");
            } else if (ShareConfig.source.equals("fromCircle")) {
                postShareRecord("3", ShareConfig.contentId, "3", "1");
            } else if (ShareConfig.source.equals("fromRadio")) {
                postShareRecord("5", "1", "5", "1");
            } else {  //数据商埋点
                logMerchantShare(ShareConfig.merchantName, ShareConfig.shareModule, "微信好友");
            }
        } else if (v.getId() == ShareResourceIds.Id.shareWechatCircle) {
            shareAction.withTargetUrl(buildTargetUrl(ShareConfig.url, 2));
            shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
            shareAction.setCallback(shareListener);
            shareAction.share();
            if (ShareConfig.source.equals("fromBrocast")) {
                insertShareRecord("0", ShareConfig.contentId, "1","2");
            } else if (ShareConfig.source.equals("fromActivity")) {
                insertShareRecord("0", "1", "2", "2");
            } else if (ShareConfig.source.equals("fromCircle")) {
                postShareRecord("3", ShareConfig.contentId, "3", "2");
            } else if (ShareConfig.source.equals("fromRadio")) {
                postShareRecord("5", "1", "5", "2");
            } else {
                logMerchantShare(ShareConfig.merchantName, ShareConfig.shareModule, "微信朋友圈");
            }
        } else if (v.getId() == ShareResourceIds.Id.shareQzone) {
            shareAction.withTargetUrl(buildTargetUrl(ShareConfig.url, 3));
            shareAction.setPlatform(SHARE_MEDIA.QZONE);
            shareAction.setCallback(shareListener);
            shareAction.share();
            if (ShareConfig.source.equals("fromBrocast")) {
                insertShareRecord("0", ShareConfig.contentId, "1","3");
            } else if (ShareConfig.source.equals("fromActivity")) {
                insertShareRecord("0", "1", "2", "3");
            } else if (ShareConfig.source.equals("fromCircle")) {
                postShareRecord("3", ShareConfig.contentId, "3", "3");
            } else if (ShareConfig.source.equals("fromRadio")) {
                postShareRecord("5", "1", "5", "3");
            } else {
                logMerchantShare(ShareConfig.merchantName, ShareConfig.shareModule, "QQ空间");
            }
        } else if (v.getId() == ShareResourceIds.Id.shareQq) {
            shareAction.withTargetUrl(buildTargetUrl(ShareConfig.url, 4));
            shareAction.setPlatform(SHARE_MEDIA.QQ);
            shareAction.setCallback(shareListener);
            shareAction.share();
            if (ShareConfig.source.equals("fromBrocast")) {
                insertShareRecord("0", ShareConfig.contentId, "1","4");
            } else if (ShareConfig.source.equals("fromActivity")) {
                insertShareRecord("0", "1", "2", "4");
            } else if (ShareConfig.source.equals("fromCircle")) {
                postShareRecord("3", ShareConfig.contentId, "3", "4");
            } else if (ShareConfig.source.equals("fromRadio")) {
                postShareRecord("5", "1", "5", "4");
            } else {
                logMerchantShare(ShareConfig.merchantName, ShareConfig.shareModule, "QQ好友");
            }
        } else if (v.getId() == ShareResourceIds.Id.shareClose) {
            // Closing finishes without calling setResult.
            finish();
        } else if (v.getId() == ShareResourceIds.Id.shareSms) {
            // SMS bypasses ShareAction and shareListener, so nothing is recorded and the activity
            // stays open. The body is the title followed directly by the URL, for example title T
            // and url u give "Tu?platform=5".
            SmsHelper.openSmsComposer(this, ShareConfig.title + buildTargetUrl(ShareConfig.url, 5));
        } else if (v.getId() == ShareResourceIds.Id.shareWeibo) {
            shareAction.withTargetUrl(buildTargetUrl(ShareConfig.url, 5));
            shareAction.setPlatform(SHARE_MEDIA.SINA);
            shareAction.setCallback(shareListener);
            shareAction.share();
            if (ShareConfig.source.equals("fromBrocast")) {
                insertShareRecord("0", ShareConfig.contentId, "1","7");
            } else if (ShareConfig.source.equals("fromActivity")) {
                insertShareRecord("0", "1", "2", "7");
            } else if (ShareConfig.source.equals("fromCircle")) {
                postShareRecord("3", ShareConfig.contentId, "3", "7");
            } else if (ShareConfig.source.equals("fromRadio")) {
                postShareRecord("5", "1", "5", "7");
            } else {
                logMerchantShare(ShareConfig.merchantName, ShareConfig.shareModule, "新浪微博");
            }
        } else if (v.getId() == ShareResourceIds.Id.shareCopyLink) {
            // The link copied is ShareConfig.url itself, and the activity finishes without calling
            // setResult.
            copyShareUrl();
            finish();
        }
    }

    /**
     * Activity.onTouchEvent only receives touches that no child view consumed, so tapping outside
     * the buttons closes the sheet. The super call still runs after finish.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.finish();
        return super.onTouchEvent(event);
    }

    /**
     * Every result is passed to UMShareAPI so the library can handle replies from activities its
     * share flow starts.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this ).onActivityResult(requestCode, resultCode, data);
    }
    /**
     * 添加分享次数
     *
     * @param contentTablle     内容类型
     * @param postionid         内容ID
     * @param optype            分享类型
     * @param sharestype        分享平台  1，微信，2，微信朋友圈，3，QQ空间，4，QQ好友，7，新浪微博
     */
    private void insertShareRecord(String contentTablle, String postionid, String optype,String sharestype) {
        // Sent as a GET to ShareConfig.eventUrl with cmd share.insert and callback json. The token
        // goes under the key token, whereas postShareRecord sends the same value as app_stoken.
        Map<String, String> params = new HashMap<String, String>();
        params.put("cmd", "share.insert");
        params.put("token", ShareConfig.token);
        params.put("datasource", ShareConfig.appType);
        params.put("contenttable", contentTablle);
        params.put("contentid", postionid);
        params.put("callback", "json");
        params.put("type", optype);
        params.put("platform", sharestype);

        OKHttpClientUtil.getEnQueue(ShareConfig.eventUrl, SHARE_INSERT_REQUEST_CODE, new ShareInsertCallback(this), params);
    }

    /**
     * 添加分享记录
     *
     * @param contentTable  内容类型
     * @param contentid     内容ID
     * @param type          分享类型
     * @param platform      1，微信，2，微信朋友圈，3，QQ空间，4，QQ好友，7，新浪微博。
     */
    private void postShareRecord(String contentTable, String contentid, String type, String platform) {
        // Carries the same statistics fields as insertShareRecord, but as a POST without cmd or
        // callback. It goes to the same eventUrl under the same request code, and
        // SharePostCallback handles the reply.
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_stoken", ShareConfig.token);
        params.put("datasource", ShareConfig.appType);
        params.put("contenttable", contentTable);
        params.put("contentid", contentid);
        params.put("type", type);
        params.put("platform", platform);

        OKHttpClientUtil.postEnQueue(ShareConfig.eventUrl, SHARE_INSERT_REQUEST_CODE, new SharePostCallback(this), params);
    }

    /**
     * 数据商分享接口
     *
     * @param merchantName 数据商名称
     * @param shareModule  分享模块
     * @param shareWay     分享方式
     */
    private void logMerchantShare(String merchantName, String shareModule, String shareWay) {
        // The token is taken from BradenoCommUtil rather than ShareConfig.token, and dataSource
        // is sent under both source and datasource.
        Map<String, String> params = new HashMap<String, String>();
        // shareterminal carries productName as chosen in onCreate. shareway is the platform label
        // passed by each onClick branch.
        params.put("merchantname", merchantName);
        params.put("shareterminal", productName);
        params.put("source", ShareConfig.appType);
        params.put("sharemodule", shareModule);
        params.put("callback", "json");
        params.put("shareway", shareWay);

        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("terminaltype", "Android");
        // shareContent comes from the shareContentId extra, which onCreate reads only in plugin
        // mode.
        params.put("shareContent", ShareConfig.shareContentId);
        params.put("datasource", ShareConfig.appType);

        OKHttpClientUtil.getEnQueue(ShareConfig.eventUrl, MERCHANT_REQUEST_CODE, new MerchantShareCallback(this), params);
    }

    /**
     * Appends platform=code with the matching separator. For example, "a" gives "a?platform=1" and
     * "a?x=1" gives "a?x=1&platform=1". "a?" splits into one part, since split drops the trailing
     * empty string, so it gives "a?platform=1". A null or empty base returns "".
     */
    private String buildTargetUrl(String baseUrl, int platformCode) {
        if (TextUtils.isEmpty(baseUrl)) {
            return "";
        }
        if (baseUrl.contains("?")) {
            String[] temp = baseUrl.split(Pattern.quote("?"));
            if (temp.length < 2 || TextUtils.isEmpty(temp[1])) {
                return baseUrl + "platform=" + platformCode;
            } else {
                return baseUrl + "&platform=" + platformCode;
            }
        } else {
            return baseUrl + "?platform=" + platformCode;
        }
    }

    /**
     * Above HONEYCOMB it uses android.content.ClipboardManager with a plain-text clip labelled
     * copyurl. On HONEYCOMB and earlier it falls back to android.text.ClipboardManager. Both paths
     * copy the URL without the platform parameter that buildTargetUrl adds.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    private void copyShareUrl() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager copy = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("copyurl", ShareConfig.url);
            copy.setPrimaryClip(clipData);
            AppUtil.showToast(this, "复制成功，快去粘贴吧～");
        } else {
            android.text.ClipboardManager copy = (android.text.ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            copy.setText(ShareConfig.url);
            AppUtil.showToast(this, "复制成功，快去粘贴吧～");
        }
    }

}
