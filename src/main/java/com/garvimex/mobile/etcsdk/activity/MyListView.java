/*
 * Shows a paged list of orders under three tabs and loads each page from the server on a
 * background thread. onCreate checks the login flag and reads the style extra. For style 16 it
 * wires the tabs, footer and list listeners before the first loadMore. Tab clicks, a successful
 * return for request code 10 and the first load each reset pageIndex to 1 and call loadMore, which
 * starts an OrderQueryThread whose callback gets this activity. OrderAdapter renders rows from the
 * inherited items list, and every per-style switch here acts only when style is 16.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.mobile.application.BaseApplication;
import com.garvimex.mobile.baseactivity.ParentActivityListview;
import com.garvimex.mobile.etcsdk.entity.OrderDto;
import com.garvimex.mobile.net.HttpHelper;
import com.garvimex.mobile.net.JsonParams;
import com.garvimex.mobile.net.ServerConfig;
import com.garvimex.mobile.resource.sdk.R;
import com.garvimex.mobile.util.ErrorLogger;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

/**
 * 订单列表页面
 */
@SuppressLint("NewApi")
public class MyListView extends ParentActivityListview {


	RelativeLayout titleBar;
	private LinearLayout footerLayout;
	private LinearLayout firstTab, secondTab, thirdTab;

	private TextView firstTabText, secondTabText, thirdTabText;

	/**
	 * Layout mode read from the "style" extra, defaulting to 1; the switches in onCreate, loadMore
	 * and getView only act on 16, so any other value sends no query and binds no row views.
	 */
	int style = 1;

	OrderAdapter adapter = new OrderAdapter();

	/**
	 * When false, the query callback receives null instead of progressView.
	 */
	boolean listenerEnabled = true;

	/**
	 * Picks the endpoint in OrderQueryThread: "undo" selects the unfinished-order query, and
	 * anything else, including null and "", selects the general one.
	 */
	private String orderState = null;

	private int count = 0;

	@Override
	protected void initViews() {
		super.initViews();
		firstTabText = (TextView) findViewById(R.id.tv_orderlist_first_tab);
		secondTabText = (TextView) findViewById(R.id.tv_orderlist_second_tab);
		thirdTabText = (TextView) findViewById(R.id.tv_orderlist_third_tab);
		firstTab = (LinearLayout) findViewById(R.id.ll_orderlist_first_tab);
		secondTab = (LinearLayout) findViewById(R.id.ll_orderlist_second_tab);
		thirdTab = (LinearLayout) findViewById(R.id.ll_orderlist_thrid_tab);
		footerLayout = (LinearLayout) findViewById(R.id.ll_order_list_bottom);
		titleBar = (RelativeLayout) findViewById(R.id.rl_base_title_bar);
		// Each tab routes to this activity's onClick, which compares the clicked view against
		// these fields.
		firstTab.setOnClickListener(this);
		thirdTab.setOnClickListener(this);
		secondTab.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK for request code 10 reloads, and the list restarts at page 1.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 10:
					this.pageIndex = 1;
					loadMore();
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The three branches differ only in which tab gets the selected text color and background;
		// each clears orderState so the next query uses the general endpoint, and each restarts at
		// page 1.
		if (v == firstTab) {
			firstTabText.setTextColor(-12470144);
			secondTabText.setTextColor(-5855578);
			thirdTabText.setTextColor(-5855578);
			firstTab.setBackgroundResource(R.drawable.tabfirst_selected);
			secondTab.setBackgroundResource(R.drawable.tabsecond_normal);
			thirdTab.setBackgroundResource(R.drawable.tabsecond_normal);
			orderState = "";
			pageIndex = 1;
			loadMore();
		} else if (v == secondTab) {
			firstTabText.setTextColor(-5855578);
			secondTabText.setTextColor(-12470144);
			thirdTabText.setTextColor(-5855578);
			firstTab.setBackgroundResource(R.drawable.tabsecond_normal);
			secondTab.setBackgroundResource(R.drawable.tabfirst_selected);
			thirdTab.setBackgroundResource(R.drawable.tabsecond_normal);
			orderState = "";
			pageIndex = 1;
			loadMore();
		} else if (v == thirdTab) {
			firstTabText.setTextColor(-5855578);
			secondTabText.setTextColor(-5855578);
			thirdTabText.setTextColor(-12470144);
			firstTab.setBackgroundResource(R.drawable.tabsecond_normal);
			secondTab.setBackgroundResource(R.drawable.tabsecond_normal);
			thirdTab.setBackgroundResource(R.drawable.tabfirst_selected);
			orderState = "";
			pageIndex = 1;
			loadMore();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate so that any view lookups made while the base
		// class creates the activity find this layout's views.
		setContentView(R.layout.car_category_listview);
		super.onCreate(savedInstanceState);
		// Without a logged-in user the activity closes and returns before the adapter or any query
		// is set up.
		if (!BaseApplication.isLoggedIn) {
			ErrorLogger
					.showMessage(context,
							"");
			finish();
			return;
		}

		style = this.getIntent().getIntExtra("style", 1);
		listView.setListAdapter(adapter);
		switch (style) {
			case 16:
				firstTab.setOnClickListener(this);
				secondTab.setOnClickListener(this);
				thirdTab.setOnClickListener(this);
				footerLayout.setVisibility(View.VISIBLE);
				listView.setScrollListener(new OrderListScrollListener(this));

				listView.setDivider(null);
				// The "state" extra may be absent and so null; OrderQueryThread then uses the
				// general query.
				orderState = this.getIntent().getStringExtra("state");
				setupListView(true, false, true, "", R.color.lightgradient, 0, 0, 1);
				listView.setOnItemClickListener(new OrderItemClickListener(this));
				break;
		}

		this.loadMore();
		// The footer task is posted 500 ms later, after the first query thread has been started.
		new Handler().postDelayed(new FooterInitTask(this), 500);
	}

	@Override
	public void loadMore() {
		// Marks a load in progress before the query thread starts.
		loading = true;
		switch (style) {
			case 16:
				(new OrderQueryThread()).start();
				break;
		}
		// Example: the first call with pageIndex 1 goes to scheduleReload; a call with pageIndex 2
		// while firstLoad is false only sets firstLoad, and after that every call schedules a
		// reload.
		if (!firstLoad && this.pageIndex != 1) {
			firstLoad = true;
		} else {
			scheduleReload();
		}
	}

	private void scheduleReload() {
		// new Handler() binds to the calling thread's Looper, so loadMore must run on a thread
		// that has one, such as the UI thread.
		new Handler().postDelayed(new ReloadTask(this), 200);
	}

	class OrderAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Row count follows the inherited items list; getItem returns null and getItemId 0 for
			// every row.
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// The cast assumes items holds OrderDto; the row is fetched before the style switch.
			OrderDto order = (OrderDto) items.get(position);
			ViewHolder vh;
			switch (style) {
				case 16:
					// A null convertView means a fresh row: inflate it and cache its subviews in a
					// ViewHolder tag, which recycled rows then reuse.
					if (v == null) {
						vh =  new ViewHolder();
						v = LayoutInflater.from(context).inflate(R.layout.car_orderlist, null);
						vh.amountText = (TextView) v.findViewById(R.id.tv_order_item_account);
						vh.timeText = (TextView) v.findViewById(R.id.tv_order_item_time);
						vh.nameText = (TextView) v.findViewById(R.id.tv_order_item_name);
						vh.dateText = (TextView) v.findViewById(R.id.tv_order_item_date);
						vh.detailButton = (Button) v.findViewById(R.id.bt_order_pay);
						vh.cancelButton = (Button) v.findViewById(R.id.bt_order_cancle);
						vh.startFeeText = (TextView) v.findViewById(R.id.tv_startfee_content);
						vh.endFeeText = (TextView) v.findViewById(R.id.tv_endfee_content);
						vh.actionBar = v.findViewById(R.id.layout_action_bar);
						v.setTag(vh);
					} else {
						vh = (ViewHolder) v.getTag();
					}

					// Integer.valueOf throws NumberFormatException for a non-numeric state. Only
					// states 10 and 20 write the amount; for other states the text view keeps what
					// it showed before, which on a recycled row is the previous order's amount.
					switch (Integer.valueOf(order.getState())) {
						case 10:
							vh.amountText.setText(ErrorLogger.formatAmount(order.getAmount()));
							break;
						case 20:
							vh.amountText.setText(ErrorLogger.formatAmount(order.getAmount()));
							break;
					}

					// Appending "" turns each value into a String, so setText takes the
					// CharSequence overload rather than the int resource-id one.
					vh.timeText.setText(order.getTime() + "");
					vh.nameText.setText(order.getPlateNumber());
					vh.startFeeText.setText(formatPrice(order.getStartFee()) + "");
					vh.endFeeText.setText(formatPrice(order.getEndFee()) + "");
					// Both buttons and the action bar are hidden on every bind, whatever the order
					// state.
					vh.detailButton.setVisibility(View.GONE);
					vh.cancelButton.setVisibility(View.GONE);
					vh.actionBar.setVisibility(View.GONE);

					// A new listener is attached on each bind so a recycled row's button acts on
					// the order now shown, not the one the row was inflated for.
					vh.detailButton.setOnClickListener(new PayClickListener(this, order));

					vh.cancelButton.setOnClickListener(new CancelClickListener(this));
					break;
			}

			return v;
		}

		/**
		 * Holds a row's subviews so getView avoids repeated findViewById; getView uses only the
		 * fields filled during inflation.
		 */
		class ViewHolder {
			
			RelativeLayout container;
			ImageView iconView;
			TextView titleText;
			TextView subtitleText;
			TextView statusText;
			TextView priceText;
			View divider;

			TextView amountText;
			TextView timeText;
			TextView nameText;

			TextView startFeeText;
			TextView endFeeText;
			TextView dateText;

			Button detailButton;
			Button cancelButton;
			View actionBar;
		}
	}

	/**
	 * Runs the order query off the UI thread; in this code it is only constructed by loadMore for
	 * style 16.
	 */
	class OrderQueryThread extends Thread {

		private OrderQueryThread() {
		}

		@Override
		public void run() {
			super.run();
			String url;
			String params;
			try {
				if ("undo".equals(orderState)) {
					url = ServerConfig.BASE_URL
							+ "/app/order/unfinished/query";
					params = JsonParams.fromPairs(new String[][]{}).toString();
				} else {
					url = ServerConfig.BASE_URL
							+ "/app/order/query";
					if ("".equals(orderState)) {
						params = JsonParams.fromPairs(new String[][]{}).toString();
					} else {
						params = JsonParams.fromPairs(new String[][]{}).toString();
					}
				}
				// The callback gets this thread and the activity, plus progressView only when
				// listenerEnabled is true. Network exceptions are only logged, and the thread then
				// ends.
				HttpHelper.get(context, url,
						new OrderQueryCallback(this, MyListView.this, listenerEnabled ? progressView : null));

			} catch (ClientProtocolException e) {
				ErrorLogger.logError(e.toString());
			} catch (IOException e) {
				ErrorLogger.logError(e.toString());
			}
		}

	}


}
