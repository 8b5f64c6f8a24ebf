/*
 * Shows a dialog-style screen with close and call buttons, after first sending MusicService the
 * stop action. Each way out finishes the activity. The close button and cancelling the dialog
 * leave the service stopped, while the call button sends the resume action first. Each handler is
 * a separate listener class that holds this activity.
 */
package com.bradeno.square.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.res.R;
import com.bradeno.square.base.BaseActivity;
import com.bradeno.square.common.service.MusicService;

/**
 * 声音广播弹出界面
 *
 */
public class RadioDialogActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radiodialog);
        LogUtil.e("sss", "oncreate");
        // MusicService is sent the stop action 1 before the dialog is built; only the call button
        // later sends the resume action 2, through resumeMusicService.
        stopMusicService();
        // initView and initListener are empty, so initData, which builds and shows the dialog, is
        // the only step here with an effect.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        showDialog();
    }

    @Override
    protected void initListener() {
    }

    private void showDialog() {

        LogUtil.e("sss", "oncreate show");
        // The dialog is only a local variable; each button listener is given it so it can dismiss
        // it.
        final Dialog dialog = new Dialog(this, R.style.MaskDialog);
        View root = LayoutInflater.from(this).inflate(R.layout.radiodialog, null);
        TextView closeTv = (TextView) root.findViewById(R.id.tv_close);
        TextView callTv = (TextView) root.findViewById(R.id.tv_call);
        dialog.setContentView(root);
        dialog.setCancelable(true);
        // Cancelling, for example with the back key, reaches RadioDialogCancelListener, which only
        // finishes the activity and does not resume the service.
        dialog.setOnCancelListener(new RadioDialogCancelListener(RadioDialogActivity.this));
        // The close listener dismisses the dialog itself before finishing, since dismiss does not
        // fire the cancel listener set above.
        closeTv.setOnClickListener(new RadioDialogDismissListener(RadioDialogActivity.this, dialog));
        callTv.setOnClickListener(new RadioDialogCallListener(RadioDialogActivity.this, dialog));
        dialog.show();
    }

    /**
     * Package-private so RadioDialogCallListener can send the resume action.
     */
    final void resumeMusicService() {
        Intent intent = new Intent(this, MusicService.class);
        intent.putExtra("action", MusicService.ACTION_RESUME);
        // startService delivers this intent to the service's onStartCommand and starts the service
        // first if it is not already running.
        startService(intent);
    }

    private void stopMusicService() {
        Intent intent = new Intent(this, MusicService.class);
        intent.putExtra("action", MusicService.ACTION_STOP);
        startService(intent);
    }
}
