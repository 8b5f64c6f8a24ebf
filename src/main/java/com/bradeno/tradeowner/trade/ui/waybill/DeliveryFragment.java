/*
 * Builds the shipper's home tab: a grid of feature entries, rows that open published goods and
 * waybills, a publish button, an activity icon with a daily red dot, and a More popup for QR scan
 * and ID verification. onCreateView inflates the layout, calls onResumeView to bind views and the
 * grid, then calls onStopView to attach click handlers. onViewCreated then runs onPauseView, which
 * starts GPS, builds the menu, fetches counts and registers the auth observer. Refreshes are
 * deferred through the resumeRefresh and pendingRefresh flags. Strong-push banners arrive through
 * PushBroadcastReceiver, which shares strongPushInfo, strongPushState and strongPushDialog with
 * this class.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Display;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.authlib.AuthRight;
import com.bradeno.authlib.RightCode;
import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DateAction;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.baselib.utils.DesUtils;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.pratylibrary.utils.BooleanObserver;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradeowner.base.common.AuthFragment;
import com.bradeno.tradeowner.common.api.GpsServiceController;
import com.bradeno.tradeowner.common.api.TFPartyApi;
import com.bradeno.tradeowner.common.ui.BannerInfoActivity;
import com.bradeno.tradeowner.common.ui.DispatchActivity;
import com.bradeno.tradeowner.contact.ui.MyMotorcadeActivity;
import com.bradeno.tradeowner.contact.ui.NetParkActivity;
import com.bradeno.tradeowner.trade.MoreMenuPopup;
import com.bradeno.tradeowner.trade.adapter.MainMenuAdapter;
import com.bradeno.tradeowner.trade.async.AuthManager;
import com.bradeno.tradeowner.trade.async.DriverDataManager;
import com.bradeno.tradeowner.trade.entity.FirstPageStrongPushSportsInfo;
import com.bradeno.tradeowner.trade.entity.IndexedRecord;
import com.bradeno.tradeowner.trade.ui.FirstPagePrizeActivity;
import com.bradeno.tradeowner.trade.ui.GoodsListActivity;
import com.bradeno.tradeowner.trade.ui.MyGoodsActivity;
import com.bradeno.tradeowner.trade.ui.PublicGoodsActivity;
import com.bradeno.tradeowner.trade.ui.WayBillListActivity;
import com.bradeno.tradeowner.trade.ui.WebViewPureActivitu;
import com.bradeno.tradeowner.common.ui.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class DeliveryFragment extends AuthFragment implements View.OnClickListener {

    @Nullable
    private View rootView;

    /**
     * This is the same list object handed to gridAdapter; reloadMenuItems clears and refills it in
     * place, and grid positions index into it.
     */
    List<IndexedRecord> menuItems = new ArrayList<>();
    private ImageView activityIcon;
    private ImageView moreIcon;
    private ImageView activityRedDot;
    private RelativeLayout publishingLayout;
    TextView publishingText;
    private RelativeLayout transportingLayout;
    TextView transportingText;
    private Button publishButton;
    private GridView gridView;
    MainMenuAdapter gridAdapter;

    /**
     * Set by AuthCallback2 when auth turns true, or by setPendingRefresh; setUserVisibleHint
     * consumes it once to refetch counts when the tab becomes visible.
     */
    private boolean pendingRefresh;
    private AuthCallback2 authCallback;
    private static final int REQUEST_CODE_SCAN = 100;

    /**
     * menuTitles, menuIcons and menuSubtitles are read in parallel by buildMenuItems, so all three
     * must keep the same order and have at least menuTitles.length entries; the index k also
     * decides which branch openMenuEntry takes for grid position k.
     */
    private String[] menuTitles = {"货源大厅", "网上找车", "我的司机", "货运保险"};
    private int[] menuIcons = {R.drawable.trade_metro1, R.drawable.trade_metro2,
            R.drawable.trade_metro3, R.drawable.trade_metro4};
    private String[] menuSubtitles = {"进来找货吧  ", "调度平台车辆  ", "熟车管理更方便", "有保障更安心"};

    private Context hostActivity;

    private LinearLayout mainLayout;
    /**
     * Stays true until the first onPauseView. It stops setUserVisibleHint from reloading the menu
     * before gridAdapter exists, since the hint can be delivered before the view is created.
     */
    private boolean initialLoad = true;
    /**
     * Set when a page that may change the counts is opened (publish, my goods, waybills), so the
     * next onResume refetches them once.
     */
    private boolean resumeRefresh = false;

    /**
     * Replaced with a fresh instance in onPauseView, then filled field by field by
     * PushBroadcastReceiver before a banner is shown.
     */
    FirstPageStrongPushSportsInfo strongPushInfo;
    /**
     * "1" means a banner arrived while the delivery tab was not selected and must be shown when
     * the tab becomes visible; "0" or the initial value means nothing is pending.
     */
    String strongPushState = "";
    /**
     * Broadcast actions matched by PushBroadcastReceiver; onStart registers both.
     */
    String payAlertAction = "IS_PAY_ALERT";
    String strongPushAction = "strongPushActivity";
    LinearLayout containerLayout;
    /**
     * Recreated by each showStrongPushDialog call; the banner click listener and
     * PushBroadcastReceiver dismiss whichever instance it holds at that moment.
     */
    Dialog strongPushDialog;
    private BroadcastReceiver pushReceiver = new PushBroadcastReceiver(this);

    MoreMenuPopup morePopup;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // If the layout cannot be inflated, the host activity is finished and null is returned, so
        // onViewCreated is not called and none of the setup in onPauseView runs.
        try {
            rootView = inflater.inflate(R.layout.trade_fragment_delivery_layout, container, false);
        } catch (InflateException ex) {
            ex.printStackTrace();
            getActivity().finish();
            return null;
        }
        // Binding must come first, because onStopView attaches listeners to the views onResumeView
        // has just looked up; both need rootView.
        onResumeView();
        onStopView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hostActivity = getActivity();
        // onPauseView needs an attached activity for the GPS service context and statistics, and
        // it relies on the views bound in onCreateView.
        if (hostActivity != null) {
            onPauseView();
        }
    }

    @Override
    protected void onSetup() {
        super.onSetup();
    }

    @Override
    protected void onResumeView() {
        mainLayout = (LinearLayout) rootView.findViewById(R.id.trade_delivery_main);
        containerLayout = (LinearLayout) rootView
                .findViewById(R.id.trade_delivery_container);
        activityIcon = (ImageView) rootView.findViewById(R.id.homehall_iv_act);
        moreIcon = (ImageView) rootView.findViewById(R.id.homehall_iv_more);
        activityRedDot = (ImageView) rootView.findViewById(R.id.homehall_iv_act_red);
        transportingText = (TextView) rootView.findViewById(R.id.trade_tv_transporting_txt);
        publishingText = (TextView) rootView.findViewById(R.id.trade_tv_publishing_txt);
        publishingLayout = (RelativeLayout) rootView.findViewById(R.id.trade_rl_publishing);
        transportingLayout = (RelativeLayout) rootView.findViewById(R.id.trade_rl_transporting);
        publishButton = (Button) rootView.findViewById(R.id.trade_delivery_btnpublish);
        gridView = (GridView) rootView.findViewById(R.id.trade_delivery_gridview);
        // The adapter shares menuItems, so reloadMenuItems can later update the grid without
        // creating a new adapter.
        gridAdapter = new MainMenuAdapter(getActivity(), menuItems);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                openMenuEntry(position);
            }
        });

        mainLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (morePopup != null) {
                    morePopup.dismiss();
                }
                // Returning false lets the touch go on to child views; a touch anywhere on the
                // page only closes an open More popup.
                return false;
            }
        });
    }

    /**
     * Maps a grid position to an opener in menuTitles order: 0 openGoodsList, 1 openNetPark, 2
     * openMotorcade, 3 checkInsuranceRight, 4 openCargoPage. buildMenuItems fills only positions 0
     * to 3, and positions outside 0 to 4 do nothing.
     */
    final void openMenuEntry(int position) {
        if (position == 0) {
            openGoodsList();
        } else if (position == 1) {
            openNetPark();
        } else if (position == 2) {
            openMotorcade();
        } else if (position == 3) {
            checkInsuranceRight();
        } else if (position == 4) {
            openCargoPage();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.homehall_iv_act:
                if (AppUtil.clickFilter()) {
                    return;
                }
                // The dot is cleared only on the first tap of a day. The click flag and today's
                // date are saved, so updateActivityRedDot keeps the dot hidden until the date
                // changes.
                if (activityRedDot.getVisibility() == View.VISIBLE) {
                    activityRedDot.setVisibility(View.GONE);
                    SaveDataGlobal.putBoolean("IS_READPOINT_CLICKED", true);
                    SaveDataGlobal.putString("IS_A_NATURE_Day", DateAction.getDate());
                }
                openPrizePage();
                break;
            case R.id.homehall_iv_more:
                // A new 180×130 dp popup is built on each tap and toggled against moreIcon with a
                // −110 dp / 3 dp offset. The field keeps the latest popup so page touches and
                // popupItemListener can close it.
                morePopup = new MoreMenuPopup(getActivity(), popupItemListener,
                        popupCloseListener,
                        DensityUtils.dip2px(getActivity(), 180),
                        DensityUtils.dip2px(getActivity(), 130));
                morePopup.toggle(moreIcon, DensityUtils.dip2px(getActivity(), -110),
                        DensityUtils.dip2px(getActivity(), 3));
                break;
            case R.id.trade_rl_publishing:
                openMyGoods();
                break;
            case R.id.trade_rl_transporting:
                openWayBillList();
                break;
            case R.id.trade_delivery_btnpublish:
                openPublishGoods("", "", "0");
                break;
            default:
                break;
        }
    }

    private View.OnClickListener popupItemListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only the scan entry is tested, so every other view in the popup opens ID
            // verification; the popup is closed after either action.
            if (view.getId() == R.id.homehallmore_scan) {
                openQrScanner();
            } else {
                openIdVerify();
            }
            dismissMorePopup();
        }
    };

    private View.OnClickListener popupCloseListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismissMorePopup();
        }
    };

    /**
     * Runs from onViewCreated once the view exists. The red dot and reloadMenuItems use views and
     * gridAdapter bound in onCreateView, so this must not run before onResumeView.
     */
    @Override
    protected void onPauseView() {
        super.onPauseView();
        // Starts with no banner pending and an empty strongPushInfo for PushBroadcastReceiver to
        // fill.
        strongPushState = "0";
        initApi();
        updateActivityRedDot();
        reloadMenuItems();
        // From here on, setUserVisibleHint may reload the menu itself.
        initialLoad = false;
        refreshAdInfo();
        // Removing the previous observer before adding the new one keeps an AuthCallback2 from an
        // earlier view from staying registered alongside the new one; onDestroy removes the last
        // one.
        if (authCallback != null) {
            TFPartyApi.removePartyObserver(authCallback);
        }
        authCallback = new AuthCallback2();
        TFPartyApi.addPartyObserver(authCallback);
        strongPushInfo = new FirstPageStrongPushSportsInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(payAlertAction);
        intentFilter.addAction(strongPushAction);
        // On API 33 and later, the receiver is registered with RECEIVER_NOT_EXPORTED, so other
        // apps' broadcasts cannot reach it; earlier levels take no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getContext().registerReceiver(pushReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(pushReceiver, intentFilter);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so pay-alert and strong-push broadcasts are
        // handled only while the fragment is started.
        if (pushReceiver != null) {
            getContext().unregisterReceiver(pushReceiver);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (authCallback != null) {
            TFPartyApi.removePartyObserver(authCallback);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the counts once after returning from a page opened by openPublishGoods,
        // openMyGoods or openWayBillList.
        if (resumeRefresh) {
            refreshAdInfo();
            resumeRefresh = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Before the first onPauseView the grid adapter does not yet exist, so the menu is
            // rebuilt only on later visits.
            if (!initialLoad) {
                reloadMenuItems();
            }
            if (pendingRefresh) {
                refreshAdInfo();
                pendingRefresh = false;
            }
            // Shows a banner that PushBroadcastReceiver deferred because another tab was selected;
            // showStrongPushDialog resets the state to "0" once the banner is shown.
            if ("1".equals(strongPushState)) {
                showStrongPushDialog(getActivity(), strongPushInfo);
            }
        }
    }

    /**
     * Rebuilds the base entries and hands them to the adapter, then asks AuthManager to check
     * auth, passing a ShowAgentCallback that receives this fragment.
     */
    private void reloadMenuItems() {
        menuItems.clear();
        menuItems.addAll(buildMenuItems());
        gridAdapter.setItems(menuItems);
        AuthManager.getInstance().checkAuth(new ShowAgentCallback(this, this));
    }

    private List<IndexedRecord> buildMenuItems() {
        List<IndexedRecord> items = new ArrayList<>();
        for (int k = 0; k < menuTitles.length; ++k) {
            items.add(new IndexedRecord(menuIcons[k], menuTitles[k], menuSubtitles[k]));
        }
        return items;
    }

    @Override
    protected void onStopView() {
        // Routes the five tappable views to this fragment's onClick, which dispatches on view id.
        activityIcon.setOnClickListener(this);
        moreIcon.setOnClickListener(this);
        publishingLayout.setOnClickListener(this);
        transportingLayout.setOnClickListener(this);
        publishButton.setOnClickListener(this);
    }

    @Override
    protected IntentFilter getIntentFilter() {
        return super.getIntentFilter();
    }

    @Override
    protected void onLocalBroadcast(Context context, Intent intent) {
        super.onLocalBroadcast(context, intent);
    }

    /**
     * The dot shows once per calendar day until it is tapped. For example, if the stored day is
     * yesterday, the dot appears, today is saved and the click flag is reset to false. A later
     * call on the same day keeps the dot visible while the flag is false, and hides it once a tap
     * has set the flag to true.
     */
    private void updateActivityRedDot() {
        String lastTime = SaveDataGlobal.getString("IS_A_NATURE_Day", "");
        String nowTime = DateAction.getDate();
        if (!nowTime.equals(lastTime)) {
            activityRedDot.setVisibility(View.VISIBLE);
            SaveDataGlobal.putString("IS_A_NATURE_Day", DateAction.getDate());
            SaveDataGlobal.putBoolean("IS_READPOINT_CLICKED", false);
        } else {
            if (SaveDataGlobal.getBoolean("IS_READPOINT_CLICKED", false)) {
                activityRedDot.setVisibility(View.GONE);
            } else {
                activityRedDot.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Uses the application context to start the GPS service; getActivity() must be non-null here,
     * so the fragment has to be attached.
     */
    public void initApi() {
        Context context = getActivity().getApplicationContext();
        GpsServiceController.startGpsService(context);
    }

    private void openPrizePage() {
        showNotice("gotoPrizePage", null);
        Intent intent = new Intent(getActivity(), FirstPagePrizeActivity.class);
        startActivity(intent);
    }

    final void dismissMorePopup() {
        if (morePopup != null) {
            morePopup.dismiss();
        }
    }

    final void openQrScanner() {
        showNotice("homeQrcodeClick", null);
        final Intent intent = new Intent(getActivity(), CaptureActivity.class);
        // The request code lets onActivityResult pick out the scan result.
        startActivityForResult(intent, REQUEST_CODE_SCAN);
        StatisticsApi.uploadStatistic(getActivity(), 618, new JSONObject(), true);
    }

    final void openIdVerify() {
        showNotice("homeIDVerifyClick", null);
        TFPartyApi.resumeParty(getActivity());
    }

    public void openPublishGoods(String goodsid, String onlyCode, String flag) {
        // Every opener below returns early when AppUtil.clickFilter() reports true, so a filtered
        // tap starts nothing and sends no notice or statistic.
        if(AppUtil.clickFilter()){
            return;
        }
        showNotice("indexPublishGoods", null);
        Intent intent = new Intent(getActivity(), PublicGoodsActivity.class);
        intent.putExtra("goodsid", goodsid);
        intent.putExtra("flag", flag);
        intent.putExtra("onlycode", onlyCode);
        // REORDER_TO_FRONT brings an existing instance of the publish page forward instead of
        // stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        // The counts may change there, so onResume refreshes them on return.
        resumeRefresh = true;
        StatisticsApi.uploadStatistic(getActivity(), 24, new JSONObject(), true);
    }

    public void openMyGoods() {
        if(AppUtil.clickFilter()){
            return;
        }
        showNotice("homeGoodsListClick", null);
        StatisticsApi.uploadStatistic(getActivity(), 27, new JSONObject(), true);
        Intent intent = new Intent(getActivity(), MyGoodsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        resumeRefresh = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No result data means there is nothing to read for any request code.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            String qcode = data.getStringExtra("result");
            // An empty scan result shows an error toast; text that JsonUtil cannot turn into an
            // object is ignored without a message.
            if (TextUtils.isEmpty(qcode)) {
                showToast("请扫描正确的商户二维码!");
                return;
            }
            final JSONObject obj = JsonUtil.convertJsonObj(qcode);
            if (obj != null) {
                String task = JsonUtil.getStr(obj, "task");
                // Only codes whose task is "userinfo" or "install" are accepted. Their partyId is
                // decrypted with DesUtils.decryptHex under "tradeDriver" and loaded with an empty
                // key.
                if ("userinfo".equals(task) || "install".equals(task)) {
                    String tradeId = DesUtils.decryptHex(JsonUtil.getStr(obj, "partyId"),
                            "tradeDriver");
                    loadTradeByCode(tradeId, "");
                } else {
                    showToast("不认识这个二维码哦!");
                }
            }
        }
    }

    public void loadTradeByCode(String tradeId, String key) {
        // The progress indicator is shown here; TradeCodeLoader receives this fragment and carries
        // out the load.
        showProgress("加载中...");
        new TradeCodeLoader(this).load(getActivity(), tradeId, key);
    }

    public void openGoodsList() {
        if(AppUtil.clickFilter()){
            return;
        }
        showNotice("homeMyGoodsClick", null);
        StatisticsApi.uploadStatistic(getActivity(), 40, new JSONObject(), true);
        Intent intent = new Intent(getActivity(), GoodsListActivity.class);
        startActivity(intent);
    }

    public void openMotorcade() {
        if(AppUtil.clickFilter()){
            return;
        }
        showNotice("homeMotorcadeClick", null);
        StatisticsApi.uploadStatistic(getActivity(), 33, new JSONObject(), true);
        Intent intent = new Intent(getActivity(), MyMotorcadeActivity.class);
        startActivity(intent);
    }

    public void openNetPark() {
        if(AppUtil.clickFilter()){
            return;
        }
        showNotice("homeNetParkClick", null);
        StatisticsApi.uploadStatistic(getActivity(), 59, new JSONObject(), true);
        Intent intent = new Intent(getActivity(), NetParkActivity.class);
        startActivity(intent);
    }

    public void openWayBillList() {
        if(AppUtil.clickFilter()){
            return;
        }
        showNotice("homeWayBillClick", null);
        StatisticsApi.uploadStatistic(getActivity(), 45, new JSONObject(), true);
        Intent intent = new Intent(getActivity(), WayBillListActivity.class);
        startActivity(intent);
        resumeRefresh = true;
    }

    public void checkInsuranceRight() {
        if(AppUtil.clickFilter()){
            return;
        }
        // The insurance entry opens only through InsuranceAuthCallback, which receives the result
        // of the right query for RightCode.GOODS_HUOYUNBAOXIAN.
        AuthRight.getInstance().query(0, RightCode.GOODS_HUOYUNBAOXIAN, new InsuranceAuthCallback(this));
    }

    public void openCargoPage() {
        if(AppUtil.clickFilter()){
            return;
        }
        openDispatchUrl("lujing://cargo/mainpage");
    }

    /**
     * A null URL starts nothing. NO_HISTORY keeps DispatchActivity off the back stack once the
     * user leaves it.
     */
    final void openDispatchUrl(String url) {
        if (url != null) {
            Intent intent = new Intent(getActivity(), DispatchActivity.class);
            intent.putExtra("url", url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent);
        }
    }

    /**
     * Lets callers request the same deferred refresh that AuthCallback2 triggers.
     */
    public void setPendingRefresh(final boolean pendingRefresh) {
        this.pendingRefresh = pendingRefresh;
    }

    /**
     * Every refresh trigger ends here: first setup, onResume after resumeRefresh, and visibility
     * after pendingRefresh. The data comes back to MainCountsCallback.
     */
    private void refreshAdInfo() {
        DriverDataManager.getInstance().fetchMainCounts(new MainCountsCallback(this, this));
    }

    /**
     * Called by PushBroadcastReceiver on a pay alert. The pay button opens the booking page for
     * this trade through BookingClickListener; the other button gets a null listener.
     */
    final void showUnpaidDialog(String tradeId, String tradeNumber) {
        showDialog(null, "司机已经卸货，请核实情况后线上支付运费吧!", "立即支付",
                new BookingClickListener(this, tradeId, tradeNumber), "暂不支付", null, true);
    }

    void showStrongPushDialog(Context context, FirstPageStrongPushSportsInfo
                                                 strongPushInfo) {
        // Returns without touching strongPushState when there is no context or the activity is
        // finishing, so a pending banner stays pending.
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        strongPushDialog = new Dialog(context, R.style.pauseDialog);
        // Neither outside touches nor Back close the dialog; only the delete icon or a banner
        // click that hands off its link dismisses it.
        strongPushDialog.setCanceledOnTouchOutside(false);
        strongPushDialog.setCancelable(false);

        View view = LayoutInflater.from(context).inflate(R.layout.activity_home_forceactivity,
                null);
        SimpleDraweeView functionIv = (SimpleDraweeView) view.findViewById(R.id.sports_url);
        ImageView delete = (ImageView) view.findViewById(R.id.delete_sprots);

        GenericDraweeHierarchy hierarchy = functionIv.getHierarchy();
        // FIT_XY stretches the image to fill the square size set below.
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        // 设置圆角属性
        RoundingParams roundingParams = new RoundingParams().setRoundAsCircle(false)
                .setCornersRadius(12); // 设置圆角半径
        hierarchy.setRoundingParams(roundingParams);

        // The image URL is the one PushBroadcastReceiver copied from the broadcast.
        FrescoLoader.getInstance().loadImageFromWeb(functionIv, strongPushInfo.getImgUrl(), null);
        functionIv.setOnClickListener(new BannerClickListener(this, strongPushInfo));

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strongPushDialog.dismiss();
            }
        });

        strongPushDialog.setContentView(view);
        // 获取屏幕的宽度
        Display display = strongPushDialog.getWindow().getWindowManager().getDefaultDisplay();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) functionIv.getLayoutParams
                ();
        //宽度为屏幕宽度的--(宽度 - 左右两侧各30dp)
        params.width = display.getWidth() - (DensityUtils.dip2px(context, 30) * 2);
        //高度与宽度相同
        params.height = params.width * 1;
        // For example, on a 1080 px wide display where dip2px(context, 30) gives 90, the image is
        // 1080 − 180 = 900 px wide and 900 px high.
        functionIv.setLayoutParams(params);
        strongPushDialog.show();
        // Clears the pending flag so setUserVisibleHint does not show the same banner again.
        strongPushState = "0";
    }

    final void handleBannerLink(String functionUrl, String title) {
        // An empty or null title becomes the default activity title, so title is non-null from
        // here on.
        if (TextUtils.isEmpty(title) || title == null) {
            title = "精彩活动";
        }

        Intent intent = new Intent();
        // A null link opens nothing and sends no notice.
        if (functionUrl == null) {
            return;
        }
        // This one fixed URL, compared case-insensitively, is mapped to the square main page
        // inside the app.
        if (functionUrl.toLowerCase().equals("http://runmenthod.android.jumptocircle.com")) {
            intent.setClass(getActivity(), DispatchActivity.class);
            intent.putExtra("url", "lujing://square/mainPage");
        } else if (functionUrl.startsWith("lujing")) {
            intent.setClass(getActivity(), DispatchActivity.class);
            if (!functionUrl.endsWith("&")) {
                if (!functionUrl.contains("?")) {
                    functionUrl += "?";
                } else if (!functionUrl.endsWith("?")) {
                    functionUrl += "&";
                }
            }
            intent.putExtra("url", functionUrl + "title=" + title);
        } else {
            if (functionUrl.startsWith("http")) {
                if (!functionUrl.startsWith("https")) {
                    if (functionUrl.contains("static")) {
                        functionUrl = functionUrl.replaceFirst("http", "https");
                    }
                }
                // Titles with these keywords open the plain web view with the link as "url"; all
                // other http links open BannerInfoActivity, which takes it as "shareUrl".
                if (title.contains("邀请好友") || title.contains("邀请有奖") || title.contains
                        ("签到有奖") || title.contains("发货有奖") || title.contains("ETC")) {
                    intent.setClass(getActivity(), WebViewPureActivitu.class);
                    intent.putExtra("title", title);
                    intent.putExtra("url", functionUrl);
                } else {
                    intent.setClass(getActivity(), BannerInfoActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("shareUrl", functionUrl);
                }
            } else if (functionUrl.startsWith("window.tf56")) {
                openDispatchUrl(functionUrl);
            } else {
                // Links with any other scheme return here, so no notice is sent for them.
                return;
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("title", title);
        // The notice is sent for every link that reached a branch above.
        showNotice("firstPagePrizeItem",
                "firstPagePrizeItem");
        // window.tf56 links are dispatched above and leave the intent without a target
        if (intent.getComponent() != null) {
            startActivity(intent);
        }
    }

    /**
     * Registered with TFPartyApi in onPauseView. A true value only flags pendingRefresh, so counts
     * are refetched the next time the tab becomes visible; false marks the party as not certified.
     */
    public class AuthCallback2 extends BooleanObserver {

        @Override
        public void onValueChanged(final boolean hasAuth) {
            if (hasAuth) {
                pendingRefresh = true;
            } else {
                TFPartyApi.setPartyCertified(false);
            }
        }
    }

}
