/*
 * Base fragment that funnels toasts, dialogs, progress indicators and keyboard changes through
 * runOnUIThread. That method posts the matching Runnable to the fragment's handler only while the
 * fragment is attached to an activity. Most of those Runnables use TFWallet's top activity as
 * their context and keep the current dialogs in the package-visible dialog and alertDialog fields.
 * Resume and pause are forwarded to onHiddenChanged, and a shared scroll listener drives paging
 * through pageIndex and requestNextPage.
 */
package tf56.wallet.ui.base;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;

import java.util.Timer;
import java.util.TimerTask;

import com.bradeno.view.DialogBuilder;
import tf56.wallet.component.loading.LoadingDialog;

public class BaseFragment extends Fragment {

    LoadingDialog dialog;
    Handler handler = new Handler();
    DialogBuilder alertDialog;

    /**
     * toEnd stops further paging; pageIndex starts at 0 and is advanced by PagingScrollListener
     * before each requestNextPage call.
     */
    public boolean toEnd = false;
    public int pageSize = 20;//每次加载条数
    public int pageIndex = 0;    //当前页索引

    public BaseFragment() {

    }

    private Long touchTimeMillis = System.currentTimeMillis();

    private boolean isImmersive = true;


    /**
     * Runs the task once after the delay on a timer of its own, and ends that timer's thread.
     */
    public static void scheduleOnce(final TimerTask task, long delay) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    // Cancelling in finally ends the timer thread even when the task throws.
                    timer.cancel();
                }
            }
        }, delay);
    }

    public boolean checkTouch() {
        // Every call stores the current time, even when it returns false. With calls at 1000 ms
        // and 1300 ms the second returns false, and a third at 1900 ms returns true because 600 ≥
        // 500.
        Long time = touchTimeMillis;
        touchTimeMillis = System.currentTimeMillis();
        return System.currentTimeMillis() - time >= 500;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume passes false so the top bar is set up again; onPause passes true, which this
        // base class ignores but overrides receive.
        onHiddenChanged(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        onHiddenChanged(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            setTopBar();
            initLayTitleBar();
        }
    }

    protected void setTopBar() {

    }

    /**
     * Darkens a colour by 30 per channel, clamped at 0, and forces full opacity: red 100, green
     * 20, blue 255 becomes 70, 0, 225 with alpha 255.
     */
    private int changeAlpha(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        if (red - 30 < 0) {
            red = 0;
        } else {
            red = red - 30;
        }
        if (green - 30 < 0) {
            green = 0;
        } else {
            green = green - 30;
        }
        if (blue - 30 < 0) {
            blue = 0;
        } else {
            blue = blue - 30;
        }
        color = Color.argb(255, red, green, blue);
        return color;
    }

    private void initLayTitleBar() {
    }

    /**
     * Looks up a framework dimension by name; 0 if it does not exist.
     */
    private static int getInternalDimensionSize(@NonNull Resources res, String key) {
        int result = 0;
        int resourceId = res.getIdentifier(key, "dimen", "android");

        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }

        return result;
    }

    public void showToast(String text) {
        runOnUIThread(new ToastRunnable(this, text));
    }

    public void showToastSuccess(String text) {
        runOnUIThread(new ToastSuccessRunnable(this, text));
    }


    public void showAlertDialog(String text, String buttonConfirmText, android.view.View.OnClickListener buttonConfirmListener,
                                String buttonCancelText, android.view.View.OnClickListener buttonCancelListener) {
        // The cancel pair is passed before the confirm pair to match the order
        // FragmentAlertDialogRunnable's constructor expects.
        runOnUIThread(new FragmentAlertDialogRunnable(this, text, buttonCancelText, buttonCancelListener, buttonConfirmText, buttonConfirmListener));
    }

    public void showconfirmDialog(String text, android.view.View.OnClickListener confrimListener) {
        runOnUIThread(new ConfirmDialogRunnable(this, text, confrimListener));
    }

    /**
     * 显示转换框
     */
    public void showProgress(String text) {
        runOnUIThread(new FragmentProgressRunnable(this, text));

    }

    /**
     * 取消
     */
    public void hideProgress() {
        runOnUIThread(new HideProgressRunnable(this));
    }

    protected void requestNextPage(int pageSize, int pageIndex) {

    }

    public AbsListView.OnScrollListener onScrollListener = new PagingScrollListener(this);

    public void runOnUIThread(Runnable r) {
        // Work posted while the fragment is detached from an activity is dropped silently, not
        // queued.
        if (getActivity() != null && handler != null) {
            handler.post(r);
        }
    }

    public boolean onBackPressed() {
        // Always returns true, so BaseActivity.onBackPressed stops at this fragment and skips its
        // own default handling.
        if (getActivity() != null)
            getActivity().finish();
        return true;
    }


    /**
     * 键盘
     *
     * @param view
     * @param isOpen
     */
    public void keyboard(View view, boolean isOpen) {
        runOnUIThread(new KeyboardRunnable(this, view, isOpen));

    }

    public void showServerError() {
        showToast("服务器错误");
    }
}
