/*
 * Shows goods recommended for a route: onCreate reads the route from the launching intent,
 * normalises the province names and posts one request, whose reply goes to
 * RecommendResponseListener. The list view shows the goods list through GoodsListAdapter2, and
 * scrolling, load-more and item taps are handled by separate listener objects that each receive
 * this activity. getGoods hands out that same list, and the paging fields are package-visible for
 * those collaborators.
 */
package tf56.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import tf56.adapter.GoodsListAdapter2;
import tf56.domain.AppConfig;
import tf56.domain.GoodsInfo;
import tf56.http.HttpRequest;
import tf56.http.callback.ResponseCallback;
import tf56.util.LoadingDialogHelper;
import tf56.util.UserSession;
import tf56.view.MyListView;

public class PublicGoodsRecommendActivity extends BaseActivity implements
		View.OnClickListener {

	private static final int REQUEST_TYPE_LOAD = 1; // 加载推荐车源
	MyListView goodsListView;
	GoodsListAdapter2 goodsAdapter;
	String fromProvince;
	String fromCity;
	String fromRegion;

	String toProvince;
	String toCity;
	String toRegion;

	LinearLayout noGoodsLayout;// 暂无信息提示

	/**
	 * The one list instance given to goodsAdapter; this class never reassigns it, so getGoods
	 * always returns the object the adapter was built with.
	 */
	List<GoodsInfo> goods = new ArrayList<GoodsInfo>();
	/**
	 * 自定义Http请求工具类
	 */
	protected HttpRequest requester = new HttpRequest();
	/**
	 * loading dialog
	 */
	protected LoadingDialogHelper loadingDialog = new LoadingDialogHelper();
	/**
	 * 自定义Http请求的回调
	 */
	protected ResponseCallback responseListener = new RecommendResponseListener(
			this);
	private String userToken = UserSession.getUserId();
	int pageIndex = 0;

	int pageCount = 0;

	boolean isLoading = false;

	int itemCount = 0;

	LinearLayout loadMoreLayout = null;

	/**
	 * 列表滚动监听
	 */
	private AbsListView.OnScrollListener scrollListener = new RecommendScrollListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isFullScreen = true;
		this.setContentView(R.layout.publishgoodsrecommend);
		// Must be set before the adapter below, which is constructed with mContext.
		mContext = this;
		initViews();
		goodsAdapter = new GoodsListAdapter2(mContext, goods);
		goodsListView.setAdapter(goodsAdapter);
		goodsListView.setOnScrollListener(scrollListener);
		goodsListView.setLoadMoreListener(new LoadMoreListener2(this));
		goodsListView.setOnItemClickListener(new GoodsItemClickListener2(this));
		Intent intent = getIntent();
		String from = intent.getStringExtra("from");
		// Only two "from" values fill the route: a PublicGoodsActivity.class launch copies six
		// extras, and other.class sets all six to empty strings. With any other value the six
		// fields stay null.
		if (from.equals("PublicGoodsActivity.class")) {
			// 货源来源信息
			fromProvince = intent.getStringExtra("frompronvice");
			fromCity = intent.getStringExtra("fromcity");
			fromRegion = intent.getStringExtra("fromregion");

			// 货源去向信息
			toProvince = intent.getStringExtra("topronvice");
			toCity = intent.getStringExtra("tocity");
			toRegion = intent.getStringExtra("toregion");

		} else if (from.equals("other.class")) {
			fromProvince = "";
			fromCity = "";
			fromRegion = "";

			// 货源去向信息
			toProvince = "";
			toCity = "";
			toRegion = "";

		}
		// 去掉省字
		if (fromProvince != null) {
			fromProvince = fromProvince.replace("省", "");
		}
		if (toProvince != null) {
			toProvince = toProvince.replace("省", "");
		}
		// 去掉全国
		if ("全国".equals(fromProvince)) {
			fromProvince = "";
		}
		if ("全国".equals(toProvince)) {
			toProvince = "";
		}
		// 请求推荐车源
		requestCarSource(fromProvince, fromCity, fromRegion, toProvince,
				toCity, toRegion);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_back:
			this.finish();
			break;
		default:
			break;
		}
	}

	private void initViews() {
		this.btnBack = (Button) findView(R.id.button_back);
		btnBack.setText("");
		// Only the back button gets this activity as its click listener, so onClick handles just
		// R.id.button_back.
		btnBack.setOnClickListener(this);
		btnBack.setBackgroundResource(R.drawable.bt_backecliack);
		this.tvTitle = (TextView) findView(R.id.textview_title);
		this.tvTitle.setText(this.getResources().getString(
				R.string.publicgoods_recommend_title));
		this.tvTitle.setTextColor(Color.BLACK);
		this.goodsListView = (MyListView) findView(R.id.goodsrecommend);

		this.noGoodsLayout = (LinearLayout) findView(R.id.ll_no_goods);

	}

	/**
	 * 货源列表
	 */
	public List<GoodsInfo> getGoods() {
		// Returns the field itself, not a copy, so a caller that changes it changes the adapter's
		// data.
		return goods;
	}

	/**
	 * 请求推荐车源
	 */
	final void requestCarSource(String fromprovince, String fromcity,
			String fromregion, String toprovince, String tocity, String toregion) {
		// Unlike the contact screen, this request carries the session token from
		// UserSession.getToken as app_stoken. The six route values are posted exactly as passed,
		// including empty strings.
		loadingDialog.show(this, "车源匹配中");
		BasicNameValuePair fromProvincePair = new BasicNameValuePair(
				"fromprovince", fromprovince);
		BasicNameValuePair fromCityPair = new BasicNameValuePair("fromcity",
				fromcity);
		BasicNameValuePair fromRegionPair = new BasicNameValuePair("fromregion",
				fromregion);
		BasicNameValuePair toProvincePair = new BasicNameValuePair("toprovince",
				toprovince);
		BasicNameValuePair toCityPair = new BasicNameValuePair("tocity", tocity);
		BasicNameValuePair toRegionPair = new BasicNameValuePair("toregion",
				toregion);
		BasicNameValuePair datasource = new BasicNameValuePair("datasource",
				AppConfig.DATA_SOURCE);
		BasicNameValuePair app_stoken = new BasicNameValuePair("app_stoken",
				UserSession.getToken());
		BasicNameValuePair callback = new BasicNameValuePair("callback", "json");
		// post地址
		requester.setUrl("https://api.freight.example/ownerTradeApi/drivercs/recommendCarSource");

		requester.post(responseListener, REQUEST_TYPE_LOAD, fromProvincePair,
				fromCityPair, fromRegionPair, toProvincePair, toCityPair,
				toRegionPair, datasource, app_stoken, callback);

	}

}
