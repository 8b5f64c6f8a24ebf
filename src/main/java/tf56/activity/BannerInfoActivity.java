/*
 * Web page screen that loads the "shareUrl" extra through BaseWebViewActivity. It has a back
 * button and a share button that receives the same URL and the "title" extra. Pause and resume are
 * reported to Umeng analytics.
 */
package tf56.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galdezo.chlogistics.phone.R;
import com.umeng.analytics.MobclickAgent;

public class BannerInfoActivity extends BaseWebViewActivity {


    private LinearLayout shareLayout = null;

    private Button backButton = null;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first, so the back and share views can be found below.
        setContentView(R.layout.banner_info_window);

        shareLayout = (LinearLayout) findViewById(R.id.ll_share);

        backButton = (Button) findViewById(R.id.btn_back);
        Intent intent = getIntent();

        // Both extras may be null. The page loads only when the URL is non-empty, but the share
        // listener gets the values either way.
        String url = intent.getStringExtra("shareUrl");

        String title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(url)) {
            //载入页面
            setWebView(url);
        }

        backButton.setOnClickListener(new BannerBackClickListener(this));


        //分享
        shareLayout.setOnClickListener(new BannerShareClickListener(this, url, title));
    }

    //友盟统计
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen instead of going back through the web view's history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        // Only Back is consumed; other keys go to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
