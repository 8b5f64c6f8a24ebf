package com.bradeno.tradeowner.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.readystatesoftware.viewbadger.BadgeView;
import com.galdezo.chlogistics.phone.R;

import com.bradeno.tradeowner.contact.ui.BradenoCommActivity;
import com.bradeno.tradeowner.lbc.ui.ExplorationActivity;
import com.bradeno.tradeowner.party.ui.MeActivity;
import com.bradeno.tradeowner.trade.ui.DeliverGoodsActivity;

import tf56.db.DbHelper;
import tf56.domain.AppConfig;
import tf56.session.UserSession;

/**
 * Base for the four bottom-tab screens. It holds the tab bar views, their selection state and the
 * unread badge on the second tab. Subclasses call initBottomTab and initBottomView after the
 * layout is set, because the show, hide and select methods use those fields directly.
 */
public class BaseTabActivity extends BaseWebViewActivity {

	LinearLayout main_bottom_lay = null;

	private Handler mHandler = new Handler();
	private Animation slideLeftIn;

	protected boolean flag = true;

	// 下标4个LinearLayout
	protected View linear1,linear2,linear3,linear4;

	protected ImageView imageView1,imageView2,imageView3,imageView4;

	protected TextView textView1, textView2, textView3, textView4;

	private BadgeView badgeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tab_index);

		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (flag) {
			flag = false;
		}
	}


	/**
	 * Posted to mHandler, which is bound to the main thread when the activity is built, so callers
	 * on other threads can use it. It only marks tab 1 and does not clear the other tabs, unlike
	 * setButtomSelectedIndex.
	 */
	public void showDeliverGoods(){
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				textView1.setSelected(true);
				imageView1.setSelected(true);
			}
		});


	}

	public void showGoodsManager(){
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				textView2.setSelected(true);
				imageView2.setSelected(true);
			}
		});

	}

	public void showExploration(){
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				textView3.setSelected(true);
				imageView3.setSelected(true);
			}
		});

	}

	public void showMe(){
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				textView4.setSelected(true);
				imageView4.setSelected(true);
			}
		});

	}

	@Override
	public void hideButtom() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// With the tab bar gone, the zero padding lets the web view fill the space the bar
				// took.
				main_bottom_lay.setVisibility(View.GONE);
				if (webView !=null) {
					webView.setPadding(0, 0, 0, 0);
					webView.requestLayout();
				}
			}
		});
	}

	/**
	 * 显示底部影藏tab
	 */
	public void showButtom() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// The slide-in plays only on an actual GONE to VISIBLE change, so repeated calls
				// do not replay it.
				if (main_bottom_lay.getVisibility() == View.GONE) {
					main_bottom_lay.setVisibility(View.VISIBLE);
					main_bottom_lay.startAnimation(slideLeftIn);
				}
				if (webView !=null) {
					// The 50 dp bottom padding, converted by Utils.dipToPixel, keeps page content
					// clear of the tab bar.
					webView.setPadding(0, 0,
							0, Utils.dipToPixel(BaseTabActivity.this, 50));
					webView.requestLayout();
				}
			}
		});



	}

	protected void initBottomTab() {
		main_bottom_lay = (LinearLayout) findViewById(R.id.main_bottom_lay);
	}


	protected void initBottomView() {

		linear1 = findViewById(R.id.linear1);
		imageView1 = (ImageView) findViewById(R.id.imageView1);

		linear2 = findViewById(R.id.linear2);
		imageView2 = (ImageView) findViewById(R.id.imageView2);

		linear3 = findViewById(R.id.linear3);
		imageView3 = (ImageView) findViewById(R.id.imageView3);

		linear4 = findViewById(R.id.linear4);
		imageView4 = (ImageView) findViewById(R.id.imageView4);


		textView1 = (TextView) findViewById(R.id.textView1);
		textView2 = (TextView) findViewById(R.id.textView2);
		textView3 = (TextView) findViewById(R.id.textView3);
		textView4 = (TextView) findViewById(R.id.textView4);

		// The unread badge hangs on the second tab; refreshSum sets its text and visibility.
		badgeView = new BadgeView(this, linear2);
		badgeView.setBadgePosition(2);

		linear1.setOnClickListener(new TabClickListener());
		linear2.setOnClickListener(new TabClickListener());
		linear3.setOnClickListener(new TabClickListener());
		linear4.setOnClickListener(new TabClickListener());

	}

	/**
	 * Tabs 2 to 4 use FLAG_ACTIVITY_REORDER_TO_FRONT, so an existing instance is brought forward
	 * instead of stacking a new one. Tab 1 always starts a new DeliverGoodsActivity.
	 */
	protected class TabClickListener implements View.OnClickListener {
		@Override
		public void onClick(View arg0) {
			if (arg0.getId() == R.id.linear1) {
				Intent intent = new Intent(BaseTabActivity.this, DeliverGoodsActivity.class);
				startActivity(intent);
			} else if (arg0.getId() == R.id.linear2) {
				Intent intent = new Intent(BaseTabActivity.this, BradenoCommActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
			} else if (arg0.getId() == R.id.linear3) {
				Intent intent = new Intent(BaseTabActivity.this, ExplorationActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
			} else if (arg0.getId() == R.id.linear4) {
				Intent intent = new Intent(BaseTabActivity.this, MeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
				// This runs myInit() in this activity's web view, not in MeActivity's.
				webView.loadUrl("javascript:myInit()");
			} 
		}
	}
	

	/**
	 * Selects exactly one tab (1 to 4) and clears the other three. Any other index leaves the
	 * current selection unchanged.
	 */
	protected void setButtomSelectedIndex(int index) {

		if (index == 1) {
			textView1.setSelected(true);
			imageView1.setSelected(true);
			textView2.setSelected(false);
			imageView2.setSelected(false);
			textView3.setSelected(false);
			imageView3.setSelected(false);
			textView4.setSelected(false);
			imageView4.setSelected(false);
		} else if (index == 2) {
			textView1.setSelected(false);
			imageView1.setSelected(false);
			
			textView2.setSelected(true);
			imageView2.setSelected(true);
			
			textView3.setSelected(false);
			imageView3.setSelected(false);
			
			textView4.setSelected(false);
			imageView4.setSelected(false);
		} else if (index == 3) {
			textView1.setSelected(false);
			imageView1.setSelected(false);
			
			textView2.setSelected(false);
			imageView2.setSelected(false);
			
			textView3.setSelected(true);
			imageView3.setSelected(true);
			
			textView4.setSelected(false);
			imageView4.setSelected(false);
		} else if (index == 4) {
			textView1.setSelected(false);
			imageView1.setSelected(false);
			
			textView2.setSelected(false);
			imageView2.setSelected(false);
			
			textView3.setSelected(false);
			imageView3.setSelected(false);
			
			textView4.setSelected(true);
			imageView4.setSelected(true);
		} 

	}

	/**
	 * 刷新角标数字
	 */
	protected void refreshSum() {

		// The shared DbHelper is created here on first need and kept in the static AppConfig
		// field.
		if(AppConfig.dbHelper==null){
			AppConfig.dbHelper=new DbHelper(this);
		}
		final String us = UserSession.getUserId();
		// With no user id, the badge and the page marker keep their current state.
		if (TextUtils.isEmpty(us))
			return;

		int total_msg = AppConfig.dbHelper.getMessageCount(us);

		// Badge rule: below 1 hides it, 1 to 99 show the number, and 100 or more show "99+".
		if (total_msg < 1) {
			badgeView.hide();
		} else {
			if (total_msg > 99) {
				badgeView.setText("99+");
			} else {
				badgeView.setText(total_msg + "");
			}
			badgeView.show();
		}
		badgeView.refreshDrawableState();

		if(webView!=null && webView.getUrl()!=null){

			// The new-trade marker applies only while the web view shows the find-goods page. The
			// URL is matched by substring, so added query text still matches.
			if(webView.getUrl().contains("fg_findGoods.html")){
				int count=AppConfig.dbHelper.getNewTradeCount(us);
				// The new-trade count decides which of the two page functions is passed to
				// doMethon.
				if(count > 0){
					doMethon("haseNewTrade()");
				}else{
					doMethon("removeNewTrade()");
				}
			}
		}

	}

}
