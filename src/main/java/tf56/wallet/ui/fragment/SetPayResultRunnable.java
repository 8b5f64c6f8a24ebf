/*
 * Hands the payment result back to the activity that started the pay screen. It puts the server
 * message and data into an Intent as "msg" and "data", sets RESULT_OK, and finishes without
 * animation.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.content.Intent;

/**
 * 设置支付结果并关闭页面
 */
class SetPayResultRunnable implements Runnable {

    private final PayResultDelayTask task;

    SetPayResultRunnable(PayResultDelayTask payResultDelayTask) {

        this.task = payResultDelayTask;
    }

    @Override
    public void run() {
        // Skipped entirely when the fragment is no longer attached, so no result is set.
        if (task.listener.fragment.getActivity() != null) {
            Intent intent = new Intent();
            intent.putExtra("msg", task.result.getMsg());
            intent.putExtra("data", task.result.getData());
            task.listener.fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            task.listener.fragment.getActivity().finish();
            task.listener.fragment.getActivity().overridePendingTransition(0,0);
        }
    }
}
