/*
 * Base screen that the library's activities extend. For the TRADEDRIVER product it points the
 * volume keys at the music stream. It reports resume and pause to StatService, offers a click
 * throttle through AppUtil, and shows at most one two-button dialog at a time. showDialog works
 * only after onCreate has stored the activity reference and while the activity is not finishing.
 */
package com.bradeno.pratylibrary.base;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.view.DialogBuilder;
import com.bradeno.view.LoadingDialog;

public class BaseActivity extends com.bradeno.baselib.ui.BaseActivity {
    /**
     * viewHelper and loadingDialog are two public names for the same LoadingDialog instance, so
     * subclasses can use either.
     */
    public LoadingDialog viewHelper = new LoadingDialog();
    public LoadingDialog loadingDialog = viewHelper;
    /**
     * The dialog most recently shown, dismissed and replaced on each showDialog call.
     */
    private DialogBuilder dialog;
    /**
     * Null until onCreate runs; while it is null, showDialog does nothing.
     */
    private Context activity;
    private long lastClickTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only for that product do the hardware volume keys adjust the music stream while this
        // activity is in front.
        if (AppConfig.currentProduct == TFPartyClient.Product.TRADEDRIVER) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
        activity = this;
    }

    /**
     * Delegates to AppUtil.clickFilter, so the throttling rule and any timing state live there.
     */
    public boolean isClickAllowed() {
        return AppUtil.clickFilter();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below, so each visible period of the screen is reported.
        StatService.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    public void showDialog(String title, String message, String leftString,
                              View.OnClickListener leftDialogListener, String rightString,
                              View.OnClickListener rightDialogListener, boolean cancelble) {
        // No dialog is built before onCreate or while the activity is finishing.
        if (!(activity == null || this.isFinishing())) {
            // Dismissing the previous dialog first keeps at most one on screen.
            if (dialog != null) {
                dialog.dismiss();
            }
            // With an empty title the message moves up into the title and the body is cleared. For
            // example, title "" and message "Saved" shows Saved as the title with no body.
            if (TextUtils.isEmpty(title)) {
                title = message;
                message = "";
            }
            dialog = new DialogBuilder(activity).builder().setTitle(title).setMessage(message)
                    .setLeftButton(leftString, leftDialogListener)
                    .setRightButton(rightString, rightDialogListener);
            // cancelble is passed straight through to the dialog's cancelable setting.
            dialog.setCancelable(cancelble);
            dialog.show();
        }
    }
}
