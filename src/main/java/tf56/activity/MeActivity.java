/*
 * Hosts the "me" tab as a local HTML page in the shared web view, and drives that page through
 * scripts when other screens leave a one-shot "urlFlag" in preferences. The page file is loaded
 * from the storage root, and the bundled assets are extracted there first if it is missing.
 * hasLoaded tracks whether the page has been loaded once, which decides whether a resume reruns
 * "myInit()" and how runScript sends a script. A MessageHandler is published through AppConfig so
 * that other code can ask this screen to show an update notice, refresh, or open the H5 page.
 */
package tf56.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.galdezo.chlogistics.phone.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import tf56.domain.AppConfig;
import tf56.util.AlertHelper;
import tf56.util.PrefsHelper;
import tf56.util.StorageUtils;
import tf56.web.h5.H5Opener;

public class MeActivity extends BaseTabActivity {
	
	/**
	 * False until the first resume or script run, so the resume that follows onCreate does not
	 * rerun "myInit()" on a page that has only just loaded.
	 */
	private boolean hasLoaded = false;
	
	/**
	 * Kept so onDestroy can tell whether AppConfig still holds this instance's handler.
	 */
	private MessageHandler messageHandler;
	
	private static final String MY_ME_PAGE = "view/my_me.html";
	private static final String REGIST_PAGE = "view/lg_registPerfection.html";
	private static final String ABOUT_PAGE = "view/my_aboutApp.html";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		String path = StorageUtils.getRootDir() + File.separator + MY_ME_PAGE;
		if (StorageUtils.exists(path)){
			setWebView("file:///" + path);
		}else{
			// The assets are extracted into the root directory first, so the same path exists by
			// the time the web view loads it.
			StorageUtils.extractAssets(this, "", StorageUtils.getRootDir());
			setWebView("file:///" + path);
		}
		
		initBottomTab();
		initBottomView();
		// Index 4 marks this screen's button as selected in the shared bottom bar.
		setButtomSelectedIndex(4);
		
		webView.setOnKeyListener(new WebViewKeyListener(this));
		
		messageHandler = new MessageHandler();
		// Publishes the handler in a static field so that code outside this activity can post
		// messages to it.
		AppConfig.messageHandler = messageHandler;
	}

	@Override
	public void onDestroy() {
		// Cleared only if it still holds this instance's handler, so a newer MeActivity that has
		// already replaced it keeps working.
		if (AppConfig.messageHandler == messageHandler) {
			AppConfig.messageHandler = null;
		}
		super.onDestroy();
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
		refreshSum();
		// Nothing is reloaded or rerun while the about page is on screen.
		if(webView==null || webView.getUrl()==null || !webView.getUrl().contains(ABOUT_PAGE)){
			String orderId = PrefsHelper.getString("orderId", null);
			String urlFlag = PrefsHelper.getString("urlFlag", null);
			if(!TextUtils.isEmpty(urlFlag)){
				// The flag is cleared before it is acted on, so each flag is handled by exactly
				// one resume.
				PrefsHelper.putString("urlFlag", null);
				//如果跳转过来
				if("updateUser".equals(urlFlag)){
				    doMethon("openSmrz()");
				    return;
				}else if("openCard".equals(urlFlag)){
				    doMethon("openCard()");
				    return;
				}else if("index".equals(urlFlag)){
					// No return here, so after reloading the page the code still falls through to
					// the "myInit()" check below.
					String path = StorageUtils.getRootDir() + File.separator + MY_ME_PAGE;
					if (StorageUtils.exists(path)){
						this.webView.loadUrl("file:///" + path);
					}else{
						StorageUtils.extractAssets(this, "", StorageUtils.getRootDir());
						this.webView.loadUrl("file:///" + path);
					}
				}else if("openPay".equals(urlFlag)){//如果是支付
					runScript("openPay()");
					return;
				}else if("paySuccess".equals(urlFlag)){//支付成功
					// Passes the stored orderId into the script; if no orderId was saved, the text
					// "null" ends up inside the quotes.
					runScript("openPayForRecharge('" + orderId + "')");
					return;
				}
			}
			// Reached when there is no flag, or with "index": on any later resume with the page
			// showing, "myInit()" reruns so the page can refresh its data.
			if(hasLoaded && webView!=null && webView.getUrl()!=null && webView.getUrl().contains(MY_ME_PAGE)){
				runScript("myInit()");
			}
			hasLoaded = true;
		}
	} 
	
	/**
	 * Once the page has loaded, the script goes through doMethonNow; before that it goes through
	 * doMethon and the page is then marked as loaded.
	 */
	private void runScript(String script){
		if(hasLoaded){
			super.doMethonNow(script);
		}else{
			super.doMethon(script);
			hasLoaded = true;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and opens DeliverGoodsActivity instead of finishing this screen. Other
		// keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(MeActivity.this,DeliverGoodsActivity.class));
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	//处理升级提示、刷新和打开H5的handler
	public class MessageHandler extends Handler{
		@Override
		public void handleMessage(Message msg){
			switch(msg.what){
		    	case 6 :
					AlertHelper.showDialog(MeActivity.this, "系统", "更新成功，请退出APP重新进入！", new UpdateDismissListener(this));
		    		break;
		    	case 14:
		    		refreshSum();
		    		break;
		    	case 15:
		    		H5Opener.open(MeActivity.this,StorageUtils.getH5Dir()+getString(R.string.h5_name),StorageUtils.getH5Url());
		    		break;
		    	default:
		    		break;
		    }
		}
	}
}
