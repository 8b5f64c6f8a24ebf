/*
 * Shows a paged list of goods sources for one route and lets the user narrow it by vehicle type
 * and vehicle length. onCreate reads the route from the intent and turns missing values into empty
 * strings. It records complete searches in the history database, removes the 省 suffix and maps 全国
 * to an empty filter, then titles the screen start>end. onResume loads the first page only while
 * goodsList is empty, and a filter picked on another screen comes back through onActivityResult
 * and reloads from skip 0. The package-visible fields and final methods serve the listener and
 * callback classes, each of which is given this activity.
 */
package tf56.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

import tf56.adapter.GoodsListAdapter;
import tf56.db.DbHelper;
import tf56.domain.AppConfig;
import tf56.domain.GoodsSource;
import tf56.domain.SearchHistoryItem;
import tf56.net.HttpRequest;
import tf56.net.callback.ResponseCallback;
import tf56.util.LoadingDialogHelper;
import tf56.util.NetworkUtils;
import tf56.util.PrefsHelper;
import tf56.util.UserSession;
import tf56.view.MyListView;

//货源列表
public class GoodsListActivity extends BaseActivity {
    //返回按钮
    private Button backButton = null;
    //标题
    private TextView titleText = null;
    //货源列表
    MyListView goodsListView = null;
    //列表适配器
    GoodsListAdapter goodsAdapter = null;
    //温馨提示
    private TextView hintText = null;
    //背景阴影
    View bgView = null;
    //实名认证
    private LinearLayout realNameLayout = null;
    //车型布局
    private LinearLayout carStructLayout = null;
    //车长布局
    private LinearLayout carLengthLayout = null;
    //显示车体
    private TextView carStructText = null;
    //显示车长
    private TextView carLengthText = null;
    //没有货源布局
    LinearLayout noGoodsLayout = null;
    
    LinearLayout filterLayout;
    boolean loaded = false;
    String flag = "false";

    String fromProvince=null,fromCity=null,fromRegion=null; //起始地
    String toProvince=null,toCity=null,toRegion=null; //目的地
    private String wayType; //路线类型
    private String extraText;
    
    String carLength=null; //车长
    String carStruct=null; //车型
    
    /**
     * GoodsListAdapter is given this same list object in onCreate, and onResume takes an empty
     * list as the sign that data must be loaded.
     */
    ArrayList<GoodsSource> goodsList = new ArrayList<GoodsSource>(); //货源列表
    
    int currentIndex = 0;
    /**
     * firstType (1) is both the request code and the expected result code for the filter screens
     * in onActivityResult, and also the tag of the list request. secondType (2) tags the
     * permission check.
     */
    private final int firstType = 1, secondType = 2;
    
    /**
     * skipCount is the only one of these read in this class: it is the skip value passed to
     * loadGoodsPage, and onActivityResult resets it to 0.
     */
    int skipCount = 0, totalSkip = 0; //分页
    /**
     * Set to true whenever a filter changes; nothing in this class sets it back.
     */
    boolean needRefresh = false; //用于刷新
    int pageSize = 0, totalCount = 0;
    private String businessType = "诚信许可"; //查询的许可类型
    /**
     * Read once when the activity object is created, so requestBusinessPermission does not see a
     * user type that changes later in the session.
     */
    String userType = UserSession.getUserType(); //用户类型
    
    protected HttpRequest requestSender = new HttpRequest();
    protected LoadingDialogHelper loadingHelper = new LoadingDialogHelper();
    /**
     * findGoodsCallback goes to the loading dialog, the list request uses responseCallback, and
     * the permission check has its own realNameCallback.
     */
    private LoadingDialogHelper.DataCallback findGoodsCallback = new FindGoodsCallback(this);
	private ResponseCallback realNameCallback = new RealNameCheckCallback(this);
    protected ResponseCallback responseCallback = new GoodsListResponseCallback(this);
    private AbsListView.OnScrollListener scrollListener = new GoodsScrollListener(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_list);
        backButton = (Button) findViewById(R.id.btn_back);
        //数据标题
        titleText = (TextView) findViewById(R.id.tv_title);
        //货源列表
        goodsListView = (MyListView) findViewById(R.id.lv_goods_list);
        hintText = (TextView) findViewById(R.id.tv_hint);
        bgView = findViewById(R.id.bg_view);
        //实名认证
        realNameLayout = (LinearLayout) findViewById(R.id.ll_realname);
        //车型布局
        carStructLayout = (LinearLayout) findViewById(R.id.ll_carstruct);
        //车长布局
        carLengthLayout = (LinearLayout) findViewById(R.id.ll_carlength);
        //车型显示
        carStructText = (TextView) findViewById(R.id.tv_carstruct);
        //车长显示
        carLengthText = (TextView) findViewById(R.id.tv_carlength);
        noGoodsLayout = (LinearLayout) findViewById(R.id.ll_no_goods);
        //创建适配器
        goodsAdapter = new GoodsListAdapter(this, goodsList);
        goodsListView.setAdapter(goodsAdapter);
        //添加滚动监听器
        goodsListView.setOnScrollListener(scrollListener);
        //加载更多货源
        goodsListView.setLoadMoreListener(new LoadMoreListener(this));
        backButton.setOnClickListener(new BackClickListener2(this));
        hintText.setOnClickListener(new HintClickListener(this));
        //显示详情
        goodsListView.setOnItemClickListener(new GoodsItemClickListener(this));
        carStructLayout.setOnClickListener(new CarStructClickListener(this));
        carLengthLayout.setOnClickListener(new CarLengthClickListener(this));
        //获取传递过来的值
        Intent searchIntent = getIntent();
        // 从您当前的区域
        fromProvince = TextUtils.isEmpty(searchIntent.getStringExtra("fromprovince")) ? "" : searchIntent.getStringExtra("fromprovince");
        // Each extra becomes an empty string when it is missing or empty, so the route fields
        // never reach a request as null.
        fromCity = TextUtils.isEmpty(searchIntent.getStringExtra("fromcity")) ? "" : searchIntent.getStringExtra("fromcity");
        fromRegion = TextUtils.isEmpty(searchIntent.getStringExtra("fromregion")) ? "" : searchIntent
                .getStringExtra("fromregion");
        // 去哪里
        toProvince = TextUtils.isEmpty(searchIntent.getStringExtra("toprovince")) ? "" : searchIntent.getStringExtra("toprovince");
        toCity = TextUtils.isEmpty(searchIntent.getStringExtra("tocity")) ? "" : searchIntent.getStringExtra("tocity");
        toRegion = TextUtils.isEmpty(searchIntent.getStringExtra("toregion")) ? "" : searchIntent
                .getStringExtra("toregion");
        // 路线类型
        wayType = TextUtils.isEmpty(searchIntent.getStringExtra("way")) ? "" : searchIntent
                .getStringExtra("way");
        /** 添加数据到数据库 **/
        //显示的起始地和目的地 如果等于空 那么显示全国
        String startLocation = TextUtils.isEmpty(fromCity) ? (TextUtils.isEmpty(fromProvince) ? "全国" : fromProvince) : fromCity;
        // The title falls back from city to province to 全国: with fromprovince 浙江省 and no fromcity,
        // the start reads 浙江省. The title is built before the 省 suffix is removed, so it keeps the
        // suffix.
        String endLocation = TextUtils.isEmpty(toCity) ? (TextUtils.isEmpty(toProvince) ? "全国" : toProvince) : toCity;
        //如果相关值不为空 那么保存到数据库
        if (!TextUtils.isEmpty(fromProvince)
                && !TextUtils.isEmpty(fromCity) && !TextUtils.isEmpty(toProvince) && !TextUtils.isEmpty(toCity)) {
        	// History is written only when both provinces and both cities are present. The way
        	// type is fixed to "1" and the province names still carry 省 at this point.
        	saveSearchHistory("1", fromProvince, fromCity, toProvince, toCity);
        }
        // 省份去掉"省"
        if(fromProvince != null){
        	// replace removes every 省 character in the string, not just a trailing one.
        	fromProvince = fromProvince.replace("省", "");
        }
        if(toProvince != null){
        	toProvince = toProvince.replace("省", "");
        }
        //全国置为空
        if ("全国".equals(fromProvince)) {
            // After stripping, 全国 becomes an empty string, so the request sends an empty province
            // for that end of the route.
            fromProvince = "";
        }
        if ("全国".equals(toProvince)) {
            toProvince = "";
        }
        //不限置为空
        if ("不限".equals(carLength)) {
            carLength = "";
        }
        if ("不限".equals(carStruct)) {
            carStruct = "";
        }
        titleText.setText(startLocation + ">" + endLocation);
    }
    
    @Override
	protected void onResume() {
    	super.onResume();
    	//判断网络
    	if (!NetworkUtils.isNetworkAvailable(this)) {
			//提示网络错误
			showToast(getString(R.string.http_error));
		} else {
    		//加载数据页
    		if (goodsList.isEmpty()){
    			// Loading happens only while goodsList is empty, so returning to a list that
    			// already holds items does not reload it. Without a network only the error toast
    			// is shown.
    			loadingHelper.show(this, "正在找货中..", findGoodsCallback);
        		loadGoodsPage(fromProvince, fromCity, fromRegion, toProvince, toCity, toRegion, 
        				carLength, carStruct, skipCount);
    		}
    	}
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// The shadow behind the picker is hidden for any result. The list changes only when both
    	// the request code and the result code are 1.
    	super.onActivityResult(requestCode, resultCode, data);
    	//隐藏阴影
    	bgView.setVisibility(View.GONE);
    	//判断返回数据
    	if (requestCode == firstType && resultCode == firstType){
    		// A type of carstruct updates the vehicle type. Any other type, including a missing
    		// one, is treated as a length choice.
    		String requestType = data.getStringExtra("type");
    		String selectValue = data.getStringExtra("value");
    		//加载数据界面
    		loadingHelper.show(this, "正在找货中..", findGoodsCallback);
    		//显示索引
    		skipCount = 0;
    		//车型
    		if ("carstruct".equals(requestType)){
    			carStructText.setText("车型:" + selectValue);
    			//如果不限的话 那么置为空
    			carStruct = "不限".equals(selectValue) ? "" : selectValue;
    			//刷新
    			needRefresh = true;
    			// skipCount was just reset to 0, so a filter change always reloads from the start.
    			// The raw selectValue is passed on, and loadGoodsPage itself turns 不限 into an
    			// empty string, so the stored field and the request agree.
    			loadGoodsPage(fromProvince, fromCity, fromRegion, toProvince, toCity, toRegion, 
    					carLength, selectValue, skipCount);
    		}
    		//车长
    		else {
    			carLengthText.setText("车长:" + selectValue);
    			//如果不限的话 那么置为空
    			carLength = "不限".equals(selectValue) ? "" : selectValue;
    			//刷新
    			needRefresh = true;
    			// Works like the type branch, with the new length as carlength and the stored
    			// carStruct kept.
    			loadGoodsPage(fromProvince, fromCity, fromRegion, toProvince, toCity, toRegion, 
    					selectValue, carStruct, skipCount);
    		}
    	}
    }
    
    //发请求验证是否有许可号
    final void requestBusinessPermission() {
    	//判断网络
    	if (!NetworkUtils.isNetworkAvailable(this)) {
			//提示网络错误
			showToast(getString(R.string.http_error));
		} else {
			// Enterprise users get two checks appended to the base type and everyone else gets two
			// others. An enterprise user therefore sends 诚信许可-法人身份证认证-营业执照认证.
			String permissionType = businessType;
			//企业
			if (userType.equals("企业")) {
				permissionType += "-法人身份证认证-营业执照认证";
			}
			//个人
			else {
				permissionType += "-个人身份证认证-个人图片认证";
			}
			//方法名
			BasicNameValuePair cmdValuePair = new BasicNameValuePair("cmd", "identification.selectyBusinessPermissionByPartyIdAndBusinessTypeAndInvalidDate");
			//数据来源
			BasicNameValuePair datasourceValuePair = new BasicNameValuePair("datasource", AppConfig.DATASOURCE);
			//结果格式
			BasicNameValuePair callbackValuePair = new BasicNameValuePair("callback", "json");
			//许可类型
			BasicNameValuePair businessTypeValuePair = new BasicNameValuePair("businesstype", permissionType);
			//访问网络
			requestSender.setUrl("http://www.trade.example/tradeView/tradecs/get");
			// Uses realNameCallback instead of responseCallback, tagged with secondType (2).
			requestSender.sendRequest(realNameCallback, secondType, cmdValuePair, datasourceValuePair, callbackValuePair, businessTypeValuePair);
		}
    }
    
    // 加载货源列表
	final void loadGoodsPage(String fromprovince, String fromcity,
			String fromregion, String toprovince, String tocity,
			String toregion, String carlength, String carstruct, int skipcount) {
		// An empty value and 不限 both become an empty string, so callers can pass either a stored
		// filter or a raw picker value.
		carlength = TextUtils.isEmpty(carlength) || "不限".equals(carlength) ? ""
				: carlength;

		carstruct = TextUtils.isEmpty(carstruct) || "不限".equals(carstruct) ? ""
				: carstruct;

		// 数据来源
		BasicNameValuePair datasourceValuePair = new BasicNameValuePair(
				"datasource", AppConfig.DATASOURCE);
		// 起始省
		BasicNameValuePair fromprovinceValuePair = new BasicNameValuePair(
				"fromprovince", fromprovince);
		// 起始市
		BasicNameValuePair fromcityValuePair = new BasicNameValuePair(
				"fromcity", fromcity);
		// 起始区
		BasicNameValuePair fromregionValuePair = new BasicNameValuePair(
				"fromregion", fromregion);
		// 目的省
		BasicNameValuePair toprovinceValuePair = new BasicNameValuePair(
				"toprovince", toprovince);
		// 目的市
		BasicNameValuePair tocityValuePair = new BasicNameValuePair("tocity",
				tocity);
		// 目的区
		BasicNameValuePair toregionValuePair = new BasicNameValuePair(
				"toregion", toregion);
		// 页面大小
		BasicNameValuePair pagesizeValuePair = new BasicNameValuePair(
				"pagesize", "10");
		// 跳过条数
		BasicNameValuePair skipcountValuePair = new BasicNameValuePair(
				"skipcount", "" + skipcount);
		// 车长
		BasicNameValuePair carlengthValuePair = new BasicNameValuePair(
				"carlength", carlength);
		// 车型
		BasicNameValuePair carstructValuePair = new BasicNameValuePair(
				"carstruct", carstruct);
		// 返回格式
		BasicNameValuePair callbackValuePair = new BasicNameValuePair(
				"callback", "jsonp");
		// stoken
		BasicNameValuePair stokenValuePair = new BasicNameValuePair(
				"app_stoken", UserSession.getStoken());
		// 路线类型
		BasicNameValuePair wayValuePair = new BasicNameValuePair("way", wayType);
		// 网站
		BasicNameValuePair siteValuePair = new BasicNameValuePair("site", "");

		requestSender.setUrl("https://www.trade.example/ownerTradeApi/goodssourcecs/selectGoodsSourceListByConditions");
		// Page size is fixed at 10 and skipcount is sent as a decimal string, so 20 becomes "20".
		// This request asks for jsonp, unlike the json used elsewhere, and carries the session
		// token read at call time.
		requestSender.sendRequest(responseCallback, firstType, datasourceValuePair,
				fromprovinceValuePair, fromcityValuePair,
				fromregionValuePair, toprovinceValuePair, tocityValuePair,
				toregionValuePair, pagesizeValuePair, skipcountValuePair,
				carlengthValuePair, carstructValuePair, callbackValuePair,
				stokenValuePair, wayValuePair, siteValuePair);
	}
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Setting result 1 before finish lets the calling screen's onActivityResult see result
		// code 1, and the event still goes on to the default handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(1);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	// 存储搜索到数据库中
	private void saveSearchHistory(String wayType, String fromProvince,
			String fromCity, String toProvince, String toCity) {
		// The search time is the current time in milliseconds as a string, and the row belongs to
		// the current session's user id.
		SearchHistoryItem searchItem = new SearchHistoryItem();
		searchItem.setFromProvince(fromProvince);
		searchItem.setFromCity(fromCity);
		searchItem.setToProvince(toProvince);
		searchItem.setToCity(toCity);
		// 当前日期
		searchItem.setSearchTime("" + System.currentTimeMillis());
		// 用户Id
		searchItem.setUserId(UserSession.getUserId());
		//初始化数据库
		if (AppConfig.dbHelper == null) {
			// AppConfig.dbHelper is a shared static that is created on first use with this
			// activity as its context and then reused.
			AppConfig.dbHelper = new DbHelper(this);
		}
		AppConfig.dbHelper.insertHistory(searchItem);
	}
	
	//跳转到修改用户界面
	final void goToUpdateUser() {
    	//设置Flag值
		PrefsHelper.putString("urlFlag", "updateUser");
		Intent session7Intent = new Intent(this, MeActivity.class);
		// REORDER_TO_FRONT brings an existing MeActivity in the task to the front instead of
		// starting a second one. The urlFlag pref is written before the start, and this list then
		// finishes.
		session7Intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(session7Intent);
    	finish();
	}
	
	//显示Session过期弹窗
	final void showSessionExpiredDialog() {
		//初始化弹窗
		final Dialog sessionDialog = new Dialog(this, R.style.pauseDialog);
		View sessionView = LayoutInflater.from(this).inflate(R.layout.alert_session_window, null);
		sessionDialog.setContentView(sessionView);
		//设置点击事件
		TextView reLoginText = (TextView)sessionView.findViewById(R.id.tv_relogin);
		// The listener receives the dialog itself along with the activity. The cancel settings of
		// this dialog are left at their defaults.
		reLoginText.setOnClickListener(new ReloginClickListener(this, sessionDialog));
		//初始化窗口
		Window window = sessionDialog.getWindow();
		window.setGravity(Gravity.CENTER);
		//获取当前默认的显示
		Display d = getWindowManager().getDefaultDisplay();
		// The dialog width is 90% of the display width, truncated to int.
		WindowManager.LayoutParams p = window.getAttributes();
		//显示宽度
		p.width = (int) (d.getWidth() * 0.9);
		//设置窗口属性
		window.setAttributes(p);
		//展示界面
		sessionDialog.show();
	}
	
}
