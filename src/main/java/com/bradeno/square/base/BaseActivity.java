/*
 * Shared base for the app's activities, adding usage statistics and a loading dialog on top of the
 * library base activity. Statistics sessions are opened in onResume and closed in onPause, and
 * trackEvent records single events. The dialog calls all go to one DialogHelper that is bound to
 * this activity.
 */
package com.bradeno.square.base;

import android.media.AudioManager;
import android.os.Bundle;

import com.baidu.mobstat.StatService;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.square.util.ImageState;
import com.bradeno.square.helper.DialogHelper;
import com.bradeno.view.LoadingDialogManager;

public abstract class BaseActivity extends com.bradeno.baselib.ui.BaseActivity {

    /**
     * Built during field initialization, before onCreate, with this activity as its context, so
     * each activity owns one helper.
     */
    protected DialogHelper presenter = new DialogHelper(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In the driver app, the hardware volume keys on this screen adjust the music stream
        // rather than the ringer.
        if (ImageState.isDriverApp) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the onPause call below, so a statistics session spans each visible period of
        // the activity.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    protected void trackEvent(String eventId, String desc) {
        // NoClassDefFoundError is an Error rather than an Exception, so it needs its own catch. If
        // the statistics classes cannot be loaded, the event is only logged and the caller goes
        // on.
        try {
            StatService.onEvent(this, eventId, desc);
        } catch (Exception e) {
            LogUtil.e(BaseActivity.class.getSimpleName(), "baidu analytics error");
        } catch (NoClassDefFoundError e) {
            LogUtil.e(BaseActivity.class.getSimpleName(), "baidu analytics class not found error");
        }
    }

    /**
     * 显示loading对话框
     *
     * @param msg 提示文字
     */
    public void showMessage(String msg) {
        presenter.showLoading(msg);
    }

    /**
     * 显示可以取消的loading对话框
     *
     * @param msg 提示文字
     * @param callback 取消回调
     */
    public void showDialog(String msg, LoadingDialogManager.LoadingCancelCallback callback) {
        presenter.showLoadingWithCallback(msg, callback);
    }

    public void hideLoading() {
        presenter.hideLoading();
    }

}
