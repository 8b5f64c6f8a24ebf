/*
 * Shows a local web page named by the "url" extra, reports pause and resume to Umeng analytics,
 * and on back sets baiduMapActivity.updateFlag before closing.
 */
package tf56.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.galdezo.chlogistics.phone.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import tf56.util.StorageUtils;

public class RtoopAddActivity extends BaseWebViewActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
         setContentView(R.layout.webview);
         String url = "";
         Intent intent = getIntent();
         url = intent.getStringExtra("url");
         if (!TextUtils.isEmpty(url)) { 
        	 String filePath = "file:///" + StorageUtils.getWebRootPath()+File.separator+url;
             this.setWebView(filePath);
         }
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		  // Consumes the back key itself, so the superclass never sees it; other keys pass
		  // through.
		  if ((keyCode == KeyEvent.KEYCODE_BACK)) {
		    	baiduMapActivity.updateFlag = "isupdate";
			    finish();
			    return true;
		  }  
		  return super.onKeyDown(keyCode, event);
		}
	
}
