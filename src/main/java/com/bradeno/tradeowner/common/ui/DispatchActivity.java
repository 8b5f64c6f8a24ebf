package com.bradeno.tradeowner.common.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.util.PluginLauncher;

/**
 * 链接分发：extra "url" 为 http(s) 链接时用 OnlineHtmlActivity 打开；为 lujing://模块/页面 时打开对应的
 * 本地页面或插件。Forms: lujing://lifeCircle/{mainPage,merchantDetail,couponDetail,attentionList,orderList},
 * lujing://map/viewPath?goLat=&goLng=, lujing://square/mainPage, lujing://square/partyInfo?partyid=&operatorid=,
 * lujing://insurance/mainPage, lujing://cargo/mainpage. The screen finishes once the page is opened;
 * the party info form finishes when DispatchFinishCallback hears the result.
 */
public class DispatchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent() == null ? null : getIntent().getStringExtra("url");
        LogUtil.e("DispatchActivity", "url=" + url);
        if (dispatch(url)) {
            finish();
        }
    }

    /**
     * @return true when the screen can finish right away
     */
    private boolean dispatch(String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null) {
            return true;
        }
        if (scheme.startsWith("http")) {
            Intent intent = new Intent(this, OnlineHtmlActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
            return true;
        }
        if (!"lujing".equals(scheme)) {
            return true;
        }
        String module = uri.getHost();
        String page = uri.getPath() == null ? "" : uri.getPath().replace("/", "");
        if ("lifeCircle".equals(module)) {
            if (PluginLauncher.startLifeCirclePlugin(this)) {
                Intent intent = new Intent();
                intent.setClassName(this, "com.bradeno.lbc.app.home.LifeCircleActivity");
                intent.putExtra("url", url);
                intent.putExtra("page", page);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                showToast("生活插件正在下载中");
            }
        } else if ("map".equals(module) && "viewPath".equals(page)) {
            Intent intent = new Intent(this, LbcBaiduMapActivity.class);
            intent.putExtra("goLat", uri.getQueryParameter("goLat"));
            intent.putExtra("goLng", uri.getQueryParameter("goLng"));
            intent.putExtra("vendor", uri.getQueryParameter("vendor"));
            startActivity(intent);
        } else if ("square".equals(module) && "partyInfo".equals(page)) {
            showProgressDialog("正在加载");
            new DispatchFinishCallback(this).load(this, uri.getQueryParameter("partyid"),
                    uri.getQueryParameter("operatorid"));
            return false;
        } else if ("square".equals(module)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("type", "square");
            startActivity(intent);
        } else if ("insurance".equals(module)) {
            PluginLauncher.startInsurancePlugin(this);
        } else if ("cargo".equals(module)) {
            Intent intent = new Intent();
            intent.setClassName(this, "com.bradeno.transfarcargo.ui.home.HomeActivity");
            if (getPackageManager().resolveActivity(intent, 0) != null) {
                startActivity(intent);
            }
        }
        return true;
    }
}
