/*
 * Hosts the ETC card opening flow: a configured WebView, a result panel, a loading animation and a
 * submit button that closes the screen. onCreate starts the animation and asks EtcSdkHelper for
 * card info with a CardInfoCallback. submitCardParam sends cardParam as JSON with a
 * SubmitCardCallback. showError and showSuccess stop the animation, swap the icon and enable
 * submit, and the panel visibility they set decides which result the submit click returns. Back
 * presses walk the WebView history before closing.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.mobile.baseactivity.ParentActivity;
import com.garvimex.mobile.etcsdk.entity.EtcCardParam;
import com.garvimex.mobile.resource.sdk.R;
import com.garvimex.mobile.util.JsonUtils;

import org.json.JSONObject;

public class OpenETCCard extends ParentActivity implements View.OnClickListener {
    private ImageView loadingIcon;
    private TextView helpButton;
    private TextView subtitleText;
    private TextView messageText;
    private RelativeLayout resultLayout;
    private Button submitButton;
    /**
     * Must be set before submitCardParam runs, which serializes it with toJsonObject.
     */
    EtcCardParam cardParam;
    WebView webView;
    String pageTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so view lookups during base-class creation,
        // including titleText and backButton, resolve against it.
        setContentView(R.layout.activity_open_etc_card);
        super.onCreate(savedInstanceState);
        titleText.setText("");
        loadingIcon = (ImageView) findViewById(R.id.iv_open_etc_card_loading);
        helpButton = (TextView) findViewById(R.id.tv_open_etc_card_help);
        subtitleText = (TextView) findViewById(R.id.tv_open_etc_card_subtitle);
        messageText = (TextView) findViewById(R.id.tv_open_etc_card_message);
        resultLayout = (RelativeLayout) findViewById(R.id.rl_open_etc_card_result);
        submitButton = (Button) findViewById(R.id.bt_open_etc_card_submit);
        // Submit stays disabled until showError or showSuccess runs, so the screen cannot be left
        // through it while loading.
        submitButton.setEnabled(false);
        resultLayout.setVisibility(View.GONE);
        submitButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        webView = (WebView) findViewById(R.id.wv_open_etc_card);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes (8 MiB) of application cache, stored under the app's
        // cache directory set below.
        webView.getSettings().setAppCacheMaxSize(1024 *1024 *8);
        String appCachePath = context.getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        EtcSdkHelper.getInstance(context).loadCardInfo(context, progressView, new CardInfoCallback(this));
        startLoadingAnimation();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key steps back through WebView pages and only reaches the default
        // handling once there is no history.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    final void submitCardParam() {
        // cardParam must be non-null here; its JSON string is passed to submitCardInfo.
        EtcSdkHelper.getInstance(context).submitCardInfo(context, progressView, cardParam.toJsonObject().toString(),
                new SubmitCardCallback(this));
    }


    /**
     * When non-null, its string form becomes the "result" extra on a failed submit; otherwise
     * "fail" is sent.
     */
    JSONObject result;

    final void showError(final String amessage) {
        // A visible result panel marks failure for onClick, which then returns result or "fail".
        resultLayout.setVisibility(View.VISIBLE);
        stopLoadingAnimation();
        loadingIcon.setImageResource(R.drawable.deliver_fail);
        subtitleText.setText(amessage);
        messageText.setText("");
        submitButton.setEnabled(true);
    }

    final void showSuccess() {
        // Hiding the panel marks success, so the submit click returns "success".
        resultLayout.setVisibility(View.GONE);
        stopLoadingAnimation();
        loadingIcon.setImageResource(R.drawable.deliver_success);
        messageText.setText("");
        submitButton.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        if (v == helpButton) {
            JsonUtils.JsonUtil2.showHelp(context, null);
        } else if (v == backButton) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                this.finish();
            }
        } else if (v == submitButton) {
            // Every branch sets RESULT_OK, so the outcome is carried only by the "result" extra.
            // That extra holds the result JSON string, or "fail", when the panel is visible, and
            // "success" otherwise.
            if (resultLayout.getVisibility() == View.VISIBLE) {
                if (result != null) {
                    setResult(Activity.RESULT_OK, new Intent().putExtra("result", result.toString()));
                } else {
                    setResult(Activity.RESULT_OK, new Intent().putExtra("result", "fail"));
                }
            } else {
                setResult(RESULT_OK, new Intent().putExtra("result", "success"));
            }
            this.finish();
        }
    }

    private AnimationDrawable loadingAnimation;

    private void startLoadingAnimation() {
        // Lazily caches the icon's drawable; the cast needs the layout's loading image to be an
        // AnimationDrawable, otherwise it throws ClassCastException.
        if (loadingAnimation == null)
            loadingAnimation = (AnimationDrawable) loadingIcon.getDrawable();
        if (!loadingAnimation.isRunning())
            loadingAnimation.start();
    }

    private void stopLoadingAnimation() {
        if (loadingAnimation == null)
            loadingAnimation = (AnimationDrawable) loadingIcon.getDrawable();
        // Rewinds to frame 0 after stopping so a later start begins from the first frame; an
        // animation that is not running is left as it is.
        if (loadingAnimation.isRunning()) {
            loadingAnimation.stop();
            loadingAnimation.selectDrawable(0);
        }
    }
}
