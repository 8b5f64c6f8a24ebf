/*
 * Turns the page's browser requests into native dialogs and fragment updates. Alerts, confirms and
 * geolocation prompts become non-cancelable dialogs on the fragment's activity, and their buttons
 * resolve the pending request. Progress drives the window progress bar and the fragment's loading
 * dialog, and titles reach the activity and the top bar. Storage quota requests are granted at
 * twice the requested size.
 */
package tf56.wallet.ui.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

class WebChromeDialogClient
extends WebChromeClient {

    final WebViewFragment owner;

    WebChromeDialogClient(final WebViewFragment webViewFragment) {
        super();
        owner = webViewFragment;
    }

    /**
     * Returning true takes over the alert. The non-cancelable dialog closes only through OK, which
     * confirms the result and releases the blocked script.
     */
    @Override
    public boolean onJsAlert(final WebView view, final String url, final String message,
            final JsResult result) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(owner
                .getActivity());
        builder.setTitle("消息");
        builder.setMessage(message);

        builder.setPositiveButton(android.R.string.ok, new JsAlertOkListener(this,
                result));

        builder.setCancelable(false);
        builder.create();
        builder.show();
        return true;
    }

    /**
     * Same pattern as the alert: OK confirms and Cancel cancels, so the script's confirm returns
     * true or false. The dialog cannot be dismissed any other way.
     */
    @Override
    public boolean onJsConfirm(final WebView view, final String url, final String message,
            final JsResult result) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(owner
                .getActivity());
        builder.setTitle("confirm");
        builder.setMessage(message);

        builder.setPositiveButton(android.R.string.ok, new JsConfirmOkListener(this,
                result));

        builder.setNegativeButton(android.R.string.cancel,
                new JsConfirmCancelListener(this, result));
        builder.setCancelable(false);
        builder.create();
        builder.show();
        return true;
    }

    @Override
    public void onProgressChanged(final WebView view, final int newProgress) {
        // Window progress runs from 0 to 10000, so the page's 0–100 value is scaled: 45 becomes
        // 4500. This is skipped while the activity is gone or finishing.
        if (owner.getActivity() != null && !owner.getActivity().isFinishing()) {
            owner.getActivity().getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress
                    * 100);
        }
        // Runs even when the activity is gone, so the fragment can still dismiss its loading
        // dialog at 100.
        owner.onPageProgressChanged(newProgress);
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(final WebView view, String title) {
        try {
            // Every "IOS" is removed from the title, so "PayIOS" becomes "Pay". Any exception,
            // such as from a null title or a detached fragment, is printed and the remaining
            // updates are skipped.
            if (owner.getActivity() != null && !owner.getActivity().isFinishing() && title.contains("IOS")) {
                title = title.replace("IOS", "");
            }
            owner.getActivity().setTitle(title);
            owner.setTittle(title);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onExceededDatabaseQuota(final String url,
            final String databaseIdentifier,
            final long currentQuota,
            final long estimatedSize,
            final long totalUsedQuota,
            final WebStorage.QuotaUpdater quotaUpdater) {
        // Grants twice the estimate: an estimate of 5 MB yields a 10 MB quota.
        quotaUpdater.updateQuota(2 * estimatedSize);
    }

    @Override
    public void onReachedMaxAppCacheSize(final long spaceNeeded,
            final long totalUsedQuota,
            final WebStorage.QuotaUpdater quotaUpdater) {
        // Likewise grants twice the space needed.
        quotaUpdater.updateQuota(2 * spaceNeeded);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin,
            final GeolocationPermissions.Callback callback) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(owner
                .getActivity());
        builder.setTitle("消息");
        builder.setMessage(origin + " 请求获取您的位置信息");
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                // Grants the origin location access for this request only; the false third
                // argument means the choice is not remembered.
                callback.invoke(origin, true, false);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                // Denies access for this request, again without remembering the choice.
                callback.invoke(origin, false, false);
            }
        });
        builder.setCancelable(false);
        builder.show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }
}
