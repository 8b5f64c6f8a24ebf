/*
 * Base activity that registers each instance with AppManager and sends every dialog, toast and
 * progress indicator through one DialogHelper. It gates navigation and dialling behind an
 * AuthRight permission query unless the id is "-1". Gated calls show a progress dialog first, then
 * hand the intent, request code or numbers to a callback object that receives the query answer.
 * onResume and onStop share the static AppConstants.enableCache flag, so one statistic is uploaded
 * on the first resume after the app has left the foreground.
 */
package com.bradeno.tradeowner.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bradeno.authlib.AuthRight;
import com.bradeno.baselib.utils.AppManager;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradeowner.base.common.DialogHelper;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.view.ListDialog;
import com.bradeno.view.LoadingDialog;
import com.bradeno.view.LoadingDialogManager;
import com.bradeno.view.tab.TabItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 转出底层所有Activity的基类
 */
public class BaseActivity extends com.bradeno.baselib.ui.BaseActivity {

    /**
     * Used in this class only by dismissProcessDialog; the newer dialogs are driven by
     * mActivityHelper.
     */
    @Deprecated
    protected LoadingDialog processDlgAction = new LoadingDialog();

    /**
     * Single helper bound to this activity; the dialog, toast and loading methods below all
     * delegate to it.
     */
    private DialogHelper mActivityHelper = new DialogHelper(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the finishActivity call in onDestroy.
        AppManager.getAppManager().addActivity(this);
    }


    public void showAlertDialog(String title, String message, String positiveText, View.OnClickListener positiveListener,
                                String negativeText, View.OnClickListener negativeListener, boolean cancelable) {
        this.mActivityHelper.showDialog(title, message, positiveText, positiveListener, negativeText, negativeListener, cancelable);
    }

    /**
     * Confirm dialogs pass null for the negative text and listener, and they are not cancelable
     * unless the overload taking cancelable is used.
     */
    public void showConfirmDialog(String title, String message, String positiveText, View.OnClickListener positiveListener) {
        this.showAlertDialog(title, message, positiveText, positiveListener, null, null, false);
    }


    public void showConfirmDialog(String title, String message, String positiveText, View.OnClickListener positiveListener, boolean cancelable) {
        this.showAlertDialog(title, message, positiveText, positiveListener, null, null, cancelable);
    }

    public void showToast(String message, int duration) {
        mActivityHelper.showToastWithDuration(message, duration);
    }

    @Override
    public void showToast(String message) {
        mActivityHelper.showToast(message);
    }


    /**
     * 弹出转圈对话框
     *
     * @param message
     */
    public void showProgressDialog(String message) {
        this.mActivityHelper.showProgress(message);
    }

    public void showProgressDialog(String message, LoadingDialogManager.LoadingCancelCallback cancelCallback) {
        this.mActivityHelper.showProgressWithListener(message, cancelCallback);
    }

    public void showProgressView(View containerViewGroup) {
        this.mActivityHelper.showLoading(containerViewGroup);
    }

    public void dismissProgressView() {
        this.mActivityHelper.hideLoading();

    }

    public void dismissProgressDialog() {
        this.mActivityHelper.hideProgress();
    }


    public void showListDialog(String title, String selectValue, List<TabItem> datas, ListDialog.ListDialogCallback cb) {
        this.mActivityHelper.showListPopup(title, selectValue, datas, cb, false);
    }


    public void showListDialog(String title, String selectValue, List<TabItem> datas, ListDialog.ListDialogCallback cb, boolean isYellow) {
        this.mActivityHelper.showListPopup(title, selectValue, datas, cb, isYellow);
    }

    /*****
     * startActivity，id=-1 不进行鉴权
     ****/

    protected void startActivity(final Intent intent, String id, final boolean finish) {
        // Only the literal id "-1" bypasses the permission query and starts at once; finish then
        // closes this activity after the start.
        if ("-1".equals(id)) {
            this.startActivity(intent);
            if (finish) {
                this.finish();
            }
        } else {
            // The progress dialog covers the wait for the query; the callback receives the intent,
            // finish flag and id to act on the answer.
            showProgressDialog("");
            AuthRight.getInstance().query(0, id, new AuthStartCallback(this, intent, finish, id));
        }
    }


    /**
     * Same "-1" gate as startActivity; otherwise AuthForResultCallback is given the request code
     * along with the intent.
     */
    protected void startActivityForResult(final Intent intent, final int requestcode, String id) {
        if ("-1".equals(id)) {
            this.startActivityForResult(intent, requestcode);
        } else {
            showProgressDialog("");
            AuthRight.getInstance().query(0, id, new AuthForResultCallback(this, intent, requestcode, id));
        }
    }


    /**
     * Order-scoped variant: the query also receives the order id, the party id and one of two
     * fixed role labels picked by isDriver, and there is no finish option.
     */
    protected void startActivity(final Intent intent, final String tag, String partyId, String orderId, boolean isDriver) {
        if ("-1".equals(tag)) {
            this.startActivity(intent);
        } else {
            showProgressDialog("");
            AuthRight.getInstance().query(0, tag, orderId, partyId,
                    isDriver ? "\u53f8\u673a" : "\u8d27\u4e3b", new OrderAuthStartCallback(this, intent, tag));
        }
    }


    /**
     * For-result counterpart of the order-scoped start, passing the same order id, party id and
     * role label to the query.
     */
    protected void startActivityForResult(Intent intent, int requestcode, String id, String partyId, String orderId,
                                          boolean isDriver) {

        if ("-1".equals(id)) {
            this.startActivityForResult(intent, requestcode);
        } else {
            this.showProgressDialog("");
            AuthRight.getInstance().query(0, id, orderId, partyId, isDriver ? "\u53f8\u673a" : "\u8d27\u4e3b", new AuthForResultCallbackCopy(this, intent, requestcode, id));
        }
    }


    /*****
     * 拨打电话
     ****/
    protected void dial(String lineTelnumber, String id) {
        // Splits on commas and drops empty parts, e.g. "123,,456," yields [123, 456]; a null
        // string dials nothing.
        List<String> numbers = new ArrayList<String>();
        if (lineTelnumber != null) {
            for (String tmp : lineTelnumber.split(",")) {
                if (!TextUtils.isEmpty(tmp)) {
                    numbers.add(tmp);
                }
            }
            dial(numbers, id);
        }
    }

    protected void dial(List<String> numbers, String id) {
        // A null or empty list returns without any dialog or query.
        if (numbers == null || numbers.isEmpty()) {
            return;

        } else {
            // Unlike the start methods, a null or empty id also skips the permission query, just
            // as "-1" does.
            if (!TextUtils.isEmpty(id) && !"-1".equals(id)) {
                this.showProgressDialog("");
                AuthRight.getInstance().query(0, id, new DialListAuthCallback(this, numbers));
            } else {
                showDialDialog(numbers);
            }
        }

    }

    /**
     * Package-private and final: builds one TabItem per number in list order and shows them under
     * a fixed title with no preselected value, with CallPhoneListener as the callback.
     */
    final void showDialDialog(List<String> numbers) {
        List<TabItem> items = new ArrayList<TabItem>();
        for (String number : numbers) {
            TabItem item = new TabItem();
            item.setText(number);
            items.add(item);
        }
        this.showListDialog("\u62e8\u6253\u7535\u8bdd", null, items, new CallPhoneListener(this));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry added in onCreate.
        AppManager.getAppManager().finishActivity(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        StatHelper.recordResume(this);
        // 应用回到前台后首次显示时上报统计
        if (!AppConstants.enableCache) {
            StatisticsApi.uploadStatistic(this, 5, new JSONObject(), true);
            // Setting the flag right after the upload stops later resumes from uploading again
            // until onStop clears it.
            AppConstants.enableCache = true;
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        StatHelper.recordPause(this);
    }


    @Override
    protected void onStop() {
        super.onStop();

        // 应用退到后台时重置上报标记
        if (!AppUtil.isAppOnForeground(this)) {
            // Stopping one activity while the app stays in the foreground leaves the flag set, so
            // moving between the app's own screens uploads nothing.
            AppConstants.enableCache = false;
        }

    }


    @Deprecated
    protected void dismissProcessDialog() {
        // The null check covers subclasses that set processDlgAction to null.
        if (this.processDlgAction != null) {
            this.processDlgAction.dismiss();
        }
    }


    public void onEvent(String pageName, String elementValue) {
        StatHelper.trackEvent(this, pageName, elementValue);
    }

}
