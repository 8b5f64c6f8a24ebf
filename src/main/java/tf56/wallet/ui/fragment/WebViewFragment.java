/*
 * Generic page that shows a URL passed as a fragment argument. start packs the url and title into
 * a Bundle and opens this fragment through WalletMainActivity. onViewCreated reads them back and
 * posts the load to mHandler.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import tf56.wallet.ui.WalletMainActivity;

/**
 * 业务H5界面
 */
public class WebViewFragment extends tf56.wallet.ui.base.WebViewFragment {


    private static final String URL_ARG = "url";
    private static final String TITLE_ARG = "title";

    public static void start(Activity activity, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(URL_ARG, url);
        bundle.putString(TITLE_ARG, title);
        WalletMainActivity.startFromActivity(activity, WebViewFragment.class, bundle);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments, or with an empty url, the page stays blank.
        if (getArguments() == null || TextUtils.isEmpty(getArguments().getString(URL_ARG))) {
            return;
        }

        String url = getArguments().getString(URL_ARG);
        String title = getArguments().getString(TITLE_ARG);

        // Posting defers the load until after view creation has finished.
        mHandler.post(new WebPageLoadRunnable(this, title, url));

    }
}
