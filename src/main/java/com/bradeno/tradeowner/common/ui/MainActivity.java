/*
 * Runs the app's main tabbed screen: a pager that cannot be swiped holds three fragments
 * (delivery, square, mine), and a fourth tab launches the life-circle plugin instead of showing a
 * page. onCreate finds the views, wires the tab clicks and then runs initData. initData starts the
 * GPS service, registers observers and receivers, checks for updates, posts a first-run tip,
 * checks login state and handles deep links. After that, handleGotoIntent routes notification
 * clicks. The currentTab field holds tab state; setTabSelected writes it, and clicks, back
 * handling and state saving read it. onDestroy releases what initData registered, and other
 * components can switch tabs through doAction and onLoadStart.
 */
package com.bradeno.tradeowner.common.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.bugly.crashreport.CrashReport;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.utils.AppManager;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.FileAction;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.baselib.utils.PathUtil;
import com.bradeno.baselib.utils.SessionUtil;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.baselib.utils.Utils;
import com.bradeno.interf.ContextWrapper;
import com.bradeno.interf.Interface;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.utils.BooleanObserver;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.square.event.ListenerHub;
import com.bradeno.square.navigation.LoadListener;
import com.bradeno.square.ui.activity.SquareInnerMessageActivity;
import com.bradeno.square.ui.fragment.SquareMainFragment;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.base.application.TfApplication;
import com.bradeno.tradeowner.common.api.GpsServiceController;
import com.bradeno.tradeowner.common.api.TFPartyApi;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.common.config.ServerConfig;
import com.bradeno.tradeowner.common.convert.ChatDataMapper;
import com.bradeno.tradeowner.common.receiver.PhoneBroadcastListener;
import com.bradeno.tradeowner.common.receiver.WalletReceiver;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.common.util.PluginLauncher;
import com.bradeno.tradeowner.common.util.TextFormatter;
import com.bradeno.tradeowner.user.session.UserSession;
import com.bradeno.tradeowner.common.view.NoScrollerViewPager;
import com.bradeno.tradeowner.contact.entity.ChatMessage;
import com.bradeno.tradeowner.contact.entity.ContactMessage;
import com.bradeno.tradeowner.contact.ui.BroadcastDetailActivity;
import com.bradeno.tradeowner.contact.ui.BradenoCommActivity;
import com.bradeno.tradeowner.contact.ui.YIAssitantActivity;
import com.bradeno.tradeowner.contact.util.NotificationHelper;
import com.bradeno.tradeowner.mine.MeFragment;
import com.bradeno.tradeowner.tfmessage.business.listener.MessageServiceFacade;
import com.bradeno.tradeowner.trade.ui.PublicGoodsActivity;
import com.bradeno.tradeowner.trade.ui.WayBillDetailActivity;
import com.bradeno.tradeowner.trade.ui.waybill.DeliveryFragment;
import com.bradeno.tradeowner.trade.utils.TradeUtils;
import com.bradeno.tradeowner.update.UpdateChecker;
import com.business.model.ConnectionState;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.zenlavia.app.FrameworkFactory;
import org.json.JSONObject;
import org.osgi.framework.ServiceRegistration;

import bradeno.com.database.LocalStore;

/**
 * The main screen. It serves as an Interface service that other modules can call through doAction,
 * and as a LoadListener that refreshes unread counts when a load starts.
 */
public class  MainActivity extends BaseActivity implements com.bradeno.interf.Interface,LoadListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the enter and exit animations for this activity's arrival before any content is
        // laid out.
        overridePendingTransition(R.anim.translate_right_in, R.anim.translate_left_out);
        setContentView(R.layout.activity_home);

        // Order matters: initView must find the tab views before initListener attaches click
        // handlers to them. initData runs last because its callbacks use squareFragment, which
        // initView creates.
        initView();
        initListener();
        initData();

        // 处理不同的跳转
        Intent intent = getIntent();
        // The same launch intent has already passed through handleDeepLink in initData. That
        // method skips its messageType branch when "goto" is positive, so the two methods do not
        // both open an activity for one intent.
        handleGotoIntent(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Runs when an existing instance receives a new intent. The "type" extra picks a tab
        // directly, and any other intent goes to handleDeepLink.
        super.onNewIntent(intent);
        if (intent != null) {
            String typeTab = intent.getStringExtra("type");
            if ("square".equals(typeTab)) { //通讯
                // The guard skips re-showing the current tab. That avoids repeating the statistic
                // upload and the two network requests that showSquareTab sends.
                if (currentTab != TAB_SQUARE) {
                    showSquareTab();
                }
            } else if ("trade".equals(typeTab)) { //交易
                if (currentTab != TAB_DELIVER) {
                    showDeliverTab();
                }
            } else {

                handleDeepLink(intent);
            }
        }
    }

    @Override
    protected void initView() {
        // findViews must run first, because initViewPager ends with showDeliverTab, and that calls
        // setTabSelected on the tab views.
        findViews();
        initViewPager();
    }

    @Override
    protected void initData() {
        userSession = UserSession.getInstance(this);
        // Starts the GPS service before any listener is registered.
        initApi();
        // Adds this activity to ListenerHub; onDestroy removes it.
        registerSquareListener();
        // The local broadcast manager must exist before registerWalletReceiver and
        // registerPhoneReceiver, because both register receivers on it.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        registerWalletReceiver();

        // 升级检测
        new UpdateChecker().checkUpdate(this, false);

        showFirstTips();
        // The observer registered here calls squareFragment, which initViewPager created earlier
        // in onCreate.
        registerPartyCallback();


        refreshUnreadCount();
        checkLoginState();
        registerPhoneReceiver();
        // With no token this only broadcasts a logout; otherwise the launch intent may pick a tab
        // or open a linked page.
        handleDeepLink(getIntent());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reads the tab index that onSaveInstanceState stored under "currentIndex". The delivery
        // branch does nothing because initViewPager already shows that tab during onCreate. The
        // life-circle branch does nothing because that tab has no pager page.
        super.onRestoreInstanceState(savedInstanceState);
        LogUtil.e("MainActivity", "onRestoreInstanceState");
        if (savedInstanceState != null) {
            LogUtil.e("onRestoreInstanceState", savedInstanceState.getInt("currentIndex") + "");
            if (savedInstanceState.getInt("currentIndex") == TAB_DELIVER) {
            } else if (savedInstanceState.getInt("currentIndex") == TAB_SQUARE) {
                showSquareTab();
            } else if (savedInstanceState.getInt("currentIndex") == TAB_LIFE_CIRCLE) {
            } else if (savedInstanceState.getInt("currentIndex") == TAB_MINE) {
                showMineTab();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        LogUtil.e("MainActivity", "onSaveInstanceState");
        // Saves currentTab so onRestoreInstanceState can reopen the same tab.
        outState.putInt("currentIndex", currentTab);
    }

    @Override
    protected void initListener() {
        // Each tab gets its own listener instance. Every instance dispatches on the clicked view's
        // id, so the behaviour is the same either way.
        tabDeliverLayout.setOnClickListener(new TabClickListener());
        tabSquareLayout.setOnClickListener(new TabClickListener());
        tabLifeCircleLayout.setOnClickListener(new TabClickListener());
        tabMineLayout.setOnClickListener(new TabClickListener());
    }

    private void initViewPager() {
        viewPager = (NoScrollerViewPager) findViewById(R.id.main_pager);
        // Turning off swiping means pages change only through the tab code below, which keeps
        // currentTab and the tab highlights in step with the pager.
        viewPager.setNoScroll(true);

        tradeFragment = new DeliveryFragment();
        squareFragment = new SquareMainFragment();
        mineFragment = new MeFragment();

        // The order of adding sets the pager positions: delivery at 0, square at 1, mine at 2.
        // TAB_DELIVER and TAB_SQUARE equal their positions, while showMineTab selects position 2
        // directly.
        fragments.add(tradeFragment);
        fragments.add(squareFragment);
        fragments.add(mineFragment);
        // Keeps one neighbouring page alive at the start. The square and mine tabs raise this to 2
        // so that all three fragments stay attached.
        viewPager.setOffscreenPageLimit(1);

        // The adapter keeps the same list instance, so its count and items follow this list.
        pagerAdapter = new FragmentAdapter(fragments, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Selects page 0 and highlights the delivery tab. This also uploads the delivery statistic
        // each time the screen is created.
        showDeliverTab();
    }

    /**
     * 初始化界面
     */
    private void findViews() {

        tabDeliverLayout = findViewById(R.id.linear1);
        tabDeliverIcon = (ImageView) findViewById(R.id.imageView1);

        tabSquareLayout = findViewById(R.id.linear2);
        tabSquareIcon = (ImageView) findViewById(R.id.imageView2);

        tabLifeCircleLayout = findViewById(R.id.linear3);
        tabLifeCircleIcon = (ImageView) findViewById(R.id.imageView3);

        tabMineLayout = findViewById(R.id.linear4);
        tabMineIcon = (ImageView) findViewById(R.id.imageView4);

        tabDeliverText = (TextView) findViewById(R.id.textView1);
        tabSquareText = (TextView) findViewById(R.id.textView2);
        tabLifeCircleText = (TextView) findViewById(R.id.textView3);
        tabMineText = (TextView) findViewById(R.id.textView4);

        // Badge views for unread counts. onLoadStart checks messageUnreadCount for null before it
        // refreshes the counts.
        squareUnreadCount = (TextView) findViewById(R.id.square_unread_count);
        messageUnreadCount = (TextView) findViewById(R.id.message_unread_count);

    }

    /**
     * Description:Tab栏被选中时，需设置selected属性
     */
    final void setTabSelected(int tabIndex) {

        // currentTab changes for every index passed in, but only TAB_DELIVER, TAB_SQUARE and
        // TAB_MINE change the highlights. Any other value leaves the icons and labels as they
        // were.
        this.currentTab = tabIndex;
        if (tabIndex == TAB_DELIVER) {
            tabDeliverText.setSelected(true);
            tabDeliverIcon.setSelected(true);
            tabSquareText.setSelected(false);
            tabSquareIcon.setSelected(false);
            tabLifeCircleText.setSelected(false);
            tabLifeCircleIcon.setSelected(false);
            tabMineText.setSelected(false);
            tabMineIcon.setSelected(false);
        } else if (tabIndex == TAB_SQUARE) {
            tabDeliverText.setSelected(false);
            tabDeliverIcon.setSelected(false);
            tabSquareText.setSelected(true);
            tabSquareIcon.setSelected(true);
            tabLifeCircleText.setSelected(false);
            tabLifeCircleIcon.setSelected(false);
            tabMineText.setSelected(false);
            tabMineIcon.setSelected(false);
        } else if (tabIndex == TAB_MINE) {
            tabDeliverText.setSelected(false);
            tabDeliverIcon.setSelected(false);
            tabSquareText.setSelected(false);
            tabSquareIcon.setSelected(false);
            tabLifeCircleText.setSelected(false);
            tabLifeCircleIcon.setSelected(false);
            tabMineText.setSelected(true);
            tabMineIcon.setSelected(true);

        }
    }

    private void handleGotoIntent(Intent intent) {
        // A missing or zero "goto" extra means the intent did not come from a notification click,
        // so nothing happens.
        int gotoValue = intent.getIntExtra("goto", 0);

        if (gotoValue > 0) {
            String messageType = intent.getStringExtra("messageType");
            String giftType = intent.getStringExtra("giftType");
            String notifytitle = intent.getStringExtra("notifytitle");
            String content = intent.getStringExtra("notifyContent");
            String bid = intent.getStringExtra("broadcastid");

            // The statistic payload always carries "messagetype", set to "" when the extra is
            // empty. Only some branches below add a "redirect" entry.
            JSONObject json = new JSONObject();
            JsonUtil.putJson(json, "messagetype", TextUtils.isEmpty(messageType) ? "" : messageType);

            Intent clickIntent = null;
            // Each "goto" code picks the target activity and the extras it needs. Any code not
            // listed falls back to StartupActivity.
            switch (gotoValue) {
                case 16385:
                    clickIntent = new Intent(MainActivity.this, StartupActivity.class);
                    LogUtil.e("GOTO_START");
                    JsonUtil.putJson(json, "redirect", "StartupActivity");
                    break;
                case 16386:
                    clickIntent = new Intent(MainActivity.this, BradenoCommActivity.class);
                    clickIntent.putExtra("messageType", messageType);
                    clickIntent.putExtra("broadcastid", bid);
                    LogUtil.e("GOTO_trans");
                    JsonUtil.putJson(json, "redirect", "BradenoCommActivity");
                    break;
                case 16388:
                    clickIntent = new Intent(MainActivity.this, SquareInnerMessageActivity.class);
                    JsonUtil.putJson(json, "redirect", "SquareInnerMessageActivity");
                    break;
                case 16393:
                    clickIntent = new Intent(MainActivity.this, YIAssitantActivity.class);
                    clickIntent.putExtra("messageType", messageType);
                    break;
                case 16389:
                    clickIntent = new Intent(MainActivity.this, WayBillDetailActivity.class);
                    clickIntent.putExtra("tradeid", intent.getStringExtra("tradeid"));
                    clickIntent.putExtra("tradenumber", intent.getStringExtra("tradenumber"));
                    JsonUtil.putJson(json, "redirect", "WayBillDetailActivity");
                    break;
                case 16400: //针对 虚拟资产 的 消息推送
                    clickIntent = new Intent(MainActivity.this, BradenoCommActivity.class);
                    clickIntent.putExtra("giftType", giftType);
                    clickIntent.putExtra("messageType", messageType);
                    break;
                case 16390:
                    clickIntent = new Intent(MainActivity.this, BroadcastDetailActivity.class);
                    clickIntent.putExtra("url", ServerConfig.staticHtmlUrl + "h5/view/tf_broadcast.html?bid=" + bid);
                    clickIntent.putExtra("bid", bid);
                    break;
                case 16404:
                    clickIntent = new Intent(MainActivity.this, DispatchActivity.class);
                    clickIntent.putExtra("url", intent.getStringExtra("linkcontent"));
                    break;
                case 16401:
                    clickIntent = new Intent(MainActivity.this, OnlineHtmlActivity.class);

                    // The free-service page opens on fragment "#index=0" when the notification
                    // title equals that exact string, and on "#index=1" for any other title,
                    // including null.
                    if ("免费电话".equals(notifytitle)) {
                        clickIntent.putExtra("url", ServerConfig.staticHtmlUrl + "h5/view/owner_freeservice_sp.html?finishpage=1#index=0");
                    } else {
                        clickIntent.putExtra("url", ServerConfig.staticHtmlUrl + "h5/view/owner_freeservice_sp.html?finishpage=1#index=1");
                    }
                    break;
                case 16403:
                    // The target URL is pulled out of the notification text. If the text is empty,
                    // clickIntent stays null and no page opens.
                    if (!TextUtils.isEmpty(content)) {
                        String url = TextFormatter.extractUrl(content);
                        clickIntent = new Intent(MainActivity.this, OnlineHtmlActivity.class);
                        clickIntent.putExtra("url", url);
                    }
                    break;
                default:
                    clickIntent = new Intent(MainActivity.this, StartupActivity.class);
                    LogUtil.e("GOTO_default");
                    JsonUtil.putJson(json, "redirect", "StartupActivity");
                    break;
            }

            // The statistic is uploaded for every positive "goto", even when clickIntent ended up
            // null.
            StatisticsApi.uploadStatistic(this, 10000, json, true);

            // 内容为空时没有可跳转的页面
            if (clickIntent != null) {
                // Adds NEW_TASK to the target intent before starting it from the main screen.
                clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(clickIntent);
            }

        }
    }


    /**
     * The observer is kept in a field so onDestroy can remove the same instance it registered.
     */
    private BooleanObserver partyCallback;

    private void registerPartyCallback() {
        partyCallback = new BooleanObserver() {

            @Override
            public void onValueChanged(final boolean result) {
                // Switches to the UI thread before calling the fragment, because the observer can
                // report from a thread that is not the main one.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        squareFragment.callPartyCallback(result);
                    }
                });
            }
        };
        TFPartyApi.addPartyObserver(partyCallback);
    }

    private void showDeliverTab() {
        //六大 基础 埋点  跳转 交易界面
        StatisticsApi.uploadStatistic(this, 23, new JSONObject(), true);
        onEvent("homeTabDeliverGoodsClick", "homeTabDeliverGoodsClick");
        viewPager.setCurrentItem(TAB_DELIVER, false);
        // On the first call from initViewPager the fragment is usually not attached yet, so a
        // refresh is only flagged on later returns to this tab.
        if (tradeFragment != null && tradeFragment.isAdded()) {
            tradeFragment.setPendingRefresh(true);
        }
        setTabSelected(TAB_DELIVER);
    }


    final void showSquareTab() {
        // 六大 基础 埋点 跳转交流界面
        StatisticsApi.uploadStatistic(this, 75, new JSONObject(), true);
        onEvent("homeTabBradenoCommClick", "homeTabBradenoCommClick");
        // Keeps all three fragments alive once the user leaves the delivery tab.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(TAB_SQUARE, false);
        setTabSelected(TAB_SQUARE);
        // Each time this tab is shown, two fire-and-forget requests carry the current token: a
        // POST with a fixed "key" to dadianUrl, and a GET to the recommendation URL. This includes
        // showings from onNewIntent, doAction, handleDeepLink and state restore.
        Map<String, String> postParamsMap = new HashMap<String, String>();
        postParamsMap.put("key", "contactApi_dynamics_queryListAll");
        postParamsMap.put("app_stoken", BradenoCommUtil.getToken());
        OKHttpClientUtil.postEnQueue(ApiUrls.dadianUrl,0,null,postParamsMap);

        Map<String, String> getParamsMap = new HashMap<String, String>();
        getParamsMap.put("app_stoken",BradenoCommUtil.getToken());
        OKHttpClientUtil.getEnQueue(ApiUrls.requestRecommendUrl, 1,null,getParamsMap);

    }

    private void showMineTab() {
        //六大 基础 埋点 跳转个人中心
        StatisticsApi.uploadStatistic(this, 82, new JSONObject(), true);
        onEvent("homeTabMineClick", "homeTabMineClick");
        // Same offscreen limit as the square tab, so going between square and mine does not
        // recreate either fragment.
        viewPager.setOffscreenPageLimit(2);
        // “我的”是第三个页面
        viewPager.setCurrentItem(2, false);
        setTabSelected(TAB_MINE);

    }


    private void showLifeCircleTab() {

        // Neither the pager nor currentTab changes here, so the previous tab stays highlighted.
        // The click guard for TAB_LIFE_CIRCLE never matches, so every tap launches the plugin
        // again.
        StatisticsApi.uploadStatistic(this, 76, new JSONObject(), true);
        onEvent("homeTabLifeCircleClick", "homeTabLifeCircleClick");//跳转到"生活圈"

        // Tags later crash reports with a scene id before handing control to the plugin.
        CrashReport.setUserSceneTag(MainActivity.this, 34743);
        PluginLauncher.startLifeCirclePlugin(MainActivity.this,
                new LifeCircleStartCallback(this));

    }

    @Override
    protected void onDestroy() {
        // phoneListener was registered with both the activity and the local broadcast manager, so
        // it is unregistered from both.
        if (phoneListener != null) {
            this.unregisterReceiver(phoneListener);
            localBroadcastManager.unregisterReceiver(phoneListener);
        }

        // This is only non-null if registerInterfaceService ran at some point.
        if (serviceRegistration != null) {
            serviceRegistration.unregister();
        }
        if (walletReceiver != null && localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(walletReceiver);
        }

        // 取消订阅
        if (partyCallback != null) {
            // Removes the observer that registerPartyCallback added, so the party API no longer
            // calls into a destroyed activity.
            TFPartyApi.removePartyObserver(partyCallback);
        }
        ListenerHub.getInstance().removeListener(this);

        // Calls super last, after every registration has been released.
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A repeat count of 0 ignores auto-repeat events while the key is held. Returning true
        // stops the default behaviour, which would finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void registerSquareListener() {
        ListenerHub.getInstance().addListener(this);
    }

    private void registerMessageListener() {
        // Loads the total message count; MainCountCallback receives both this activity and this
        // listener.
        MessageServiceFacade.getInstance().loadTotalCount(new MainCountCallback(this, this));
    }

    final void refreshUnreadCount() {
        MessageServiceFacade service = MessageServiceFacade.getInstance();
        // Asks the message service for the unread count; MainSecondaryCountCallback gets the
        // result.
        service.loadUnreadCount(new MainSecondaryCountCallback(this, this));
    }

    private void handleBackPress() {
        // From any other tab, back first returns to the delivery tab, and only from there can the
        // app exit.
        if (currentTab != TAB_DELIVER) {
            showDeliverTab();
        } else {
            // Exit needs two presses within 2000 ms. For example, a press at 10000 shows the toast
            // and stores 10000. Another press at 11500 is 1500 ms later, so the app exits; a press
            // at 12500 instead would show the toast again. Because the stored time starts at 0,
            // the first press always shows the toast.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                showToast(getString(R.string.exit_message));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // On exit it deletes the directory from PathUtil.getRootDir(), sends pending
                // statistics, then finishes every activity through AppManager.
                FileAction.deleteDir(PathUtil.getRootDir(), true);
                StatisticsApi.sendJsonObjDelayOnExit(this);
                AppManager.getAppManager().finishAllActivity();
            }
        }
    }

    /**
     * 回调监听
     */
    @Override
    public void onLoadStart() {
        // Skips the refresh while finishing or before the badge views have been found.
        if (!isFinishing() && messageUnreadCount != null) {
            refreshUnreadCount();
        }
    }

    @Override
    public void onLoadEnd() {
    }

    @Override
    public void onSuccess(Object obj) {
    }

    /**
     * Set only by registerInterfaceService; onDestroy unregisters it.
     */
    private ServiceRegistration serviceRegistration;
    private PhoneBroadcastListener phoneListener;
    private UserSession userSession;
    private LocalBroadcastManager localBroadcastManager;
    private WalletReceiver walletReceiver;
    int squareUnread;
    /**
     * openAuthPage reads indexes 0 to 2 of linkValues, so it must hold at least three entries
     * before openAuthPage(true) is called.
     */
    String[] linkKeys;
    String[] linkValues;
    int messageUnread;
    TextView squareUnreadCount;
    TextView messageUnreadCount;
    /**
     * Tab ids used by currentTab. TAB_DELIVER and TAB_SQUARE also serve as pager positions.
     */
    private final static int TAB_DELIVER = 0;
    private final static int TAB_SQUARE = 1;
    private final static int TAB_LIFE_CIRCLE = 2;
    private final static int TAB_MINE = 3;
    private int currentTab = TAB_DELIVER;
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private NoScrollerViewPager viewPager;
    private FragmentAdapter pagerAdapter;
    private DeliveryFragment tradeFragment;
    private SquareMainFragment squareFragment;
    private MeFragment mineFragment;
    /**
     * Time of the last back press that showed the exit toast; see handleBackPress.
     */
    private long lastBackPressTime = 0;
    private View tabDeliverLayout;
    private View tabSquareLayout;
    private View tabLifeCircleLayout;
    private View tabMineLayout;
    private ImageView tabDeliverIcon;
    private ImageView tabSquareIcon;
    private ImageView tabLifeCircleIcon;
    private ImageView tabMineIcon;
    private TextView tabDeliverText;
    private TextView tabSquareText;
    private TextView tabLifeCircleText;
    private TextView tabMineText;

    /**
     * Adapter over the prebuilt fragment list. getItem hands back the stored instance for a
     * position instead of creating a new one.
     */
    class FragmentAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        FragmentAdapter(List<Fragment> fragments, FragmentManager fm) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Reports zero pages when given a null list.
            return fragments == null ? 0 : fragments.size();
        }

    }

    protected class TabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Dispatches on the clicked view's id. Each branch does nothing when that tab is
            // already current.
            if (v.getId() == R.id.linear1) {
                if (currentTab != TAB_DELIVER) {
                    showDeliverTab();
                }
            } else if (v.getId() == R.id.linear2) {
                if (currentTab != TAB_SQUARE) {
                    showSquareTab();
                }
            } else if (v.getId() == R.id.linear3) {
                if (currentTab != TAB_LIFE_CIRCLE) {
                    showLifeCircleTab();
                }
            } else if (v.getId() == R.id.linear4) {
                if (currentTab != TAB_MINE) {
                    showMineTab();
                }
            }
        }
    }

    @Override
    public void doAction(String key, String params, ContextWrapper contextWrapper, int callbackId, Bundle callbackBundle) {

        // Requests that arrive while the activity is finishing are dropped.
        if (isFinishing()) {
            return;
        }

        // The bundle must not be null. A missing "tabIndex" reads as 0 and selects delivery, and
        // values other than 0, 1 and 2 are ignored. For values 0 to 2, currentTab is set first,
        // and the show method runs only if the pager is not already on that page.
        switch (callbackBundle.getInt("tabIndex")) {
            case 0:
                currentTab = TAB_DELIVER;
                if (viewPager != null && viewPager.getCurrentItem() != 0) {
                    showDeliverTab();
                }
                break;
            case 1:
                currentTab = TAB_SQUARE;
                if (viewPager != null && viewPager.getCurrentItem() != 1) {
                    showSquareTab();
                }
                break;
            case 2:
                currentTab = TAB_MINE;
                if (viewPager != null && viewPager.getCurrentItem() != 2) {
                    showMineTab();
                }
                break;
        }
    }

    private void broadcastLogout() {
        // Sends a system-wide broadcast with the action that registerPhoneReceiver also listens
        // for, so phoneListener receives it.
        Intent intent = new Intent("android.intent.action.OWNER.USER_LOGOUT");
        sendBroadcast(intent);
    }

    private void clearUserData() {
        // Clears the session, drops the stored token and login flags, and resets the AppConstants
        // running and notification flags.
        SessionUtil.clearSession(this);
        SaveDataGlobal.putBoolean("autoLogin", false);
        SaveDataGlobal.putString("token", null);
        SaveDataGlobal.clearData();
        AppConstants.isRunning = false;
        AppConstants.hasNotified = false;
        SaveDataGlobal.putBoolean("issaved", false);
        SaveDataGlobal.putString("permissionInfo", "");
    }


    public void openGoodsDetail(String goodsId, String onlyCode, String fromType) {

        // The click filter blocks repeated taps; only an unfiltered tap uploads the statistic and
        // opens the goods page.
        if (!AppUtil.clickFilter()) {
            //货源详情界面 统计点击量
            StatisticsApi.uploadStatistic(this, 24, new JSONObject(), true);
            Intent intent = new Intent(MainActivity.this, PublicGoodsActivity.class);
            intent.putExtra("goodsid", goodsId);
            intent.putExtra("flag", fromType);
            intent.putExtra("onlycode", onlyCode);
            // REORDER_TO_FRONT brings an existing goods page forward instead of stacking a second
            // one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
    }

    final void openLifeCircleMainPage() {
        String url = "lujing://lifeCircle/mainPage";
        openDispatchUrl(url);
    }

    private void openDispatchUrl(String url) {
        // Two debounce checks apply, and either one can drop the request; a null url is also
        // ignored.
        if (Utils.isFastClick()) {
            return;
        }
        if (!AppUtil.clickFilter() && url != null) {
            Intent intent = new Intent(MainActivity.this, DispatchActivity.class);
            intent.putExtra("url", url);
            // NO_HISTORY keeps the dispatch activity off the back stack after it hands off the
            // URL.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent);
        }
    }

    final void openTradeDetailLink(String bid, String openid) {
        // MainEmptyCallback does the loading, using the given bid and openid.
        new MainEmptyCallback(this).load(this, bid, openid);
    }

    final void openCouponDetailByCouponId(String merchantCode) {
        // A null or empty merchant code opens nothing. For example, "M1" builds the merchantDetail
        // URL with "?merchantCode=M1".
        if (merchantCode != null && !"".equals(merchantCode)) {
            String url = "lujing://lifeCircle/merchantDetail?merchantCode=" + merchantCode;
            openDispatchUrl(url);
        }
    }

    /**
     * 从超市详情，跳转到商户卡详情
     * @param merchantCode
     * @param couponId 商户卡id
     */
    final void openCouponDetail(String merchantCode, String couponId) {
        // Both ids are required; if either is null or empty, nothing opens.
        if (merchantCode != null && !"".equals(merchantCode) && couponId != null && !"".equals(couponId)) {
            String url = "lujing://lifeCircle/couponDetail?merchantCode="+merchantCode+"&merchantCouponId="+couponId;
            openDispatchUrl(url);
        }
    }

    /**
     * 外部链接（如货运APP）交给系统打开
     */
    final void openExternalUrl(String url) {
        try {
            // If no installed app handles the URI, the system throws ActivityNotFoundException,
            // and a toast is shown instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (android.content.ActivityNotFoundException e) {
            showToast("该版本无此功能，请升级示例app");
        }
    }

    final void openPartyClient() {
        TFPartyClient.getInstance().startCertInfoAddLegacy(this);
    }

    final void openPartyPage() {
        // 点击防重
        if (!AppUtil.clickFilter()) {
            // Resumes the party flow only when the click filter allows it.
            TFPartyApi.resumeParty(this);
        }
    }

    final void openAuthPage(boolean isAuth) {
        if (isAuth) {

            // linkValues holds, in order, the base URL, the "in" flag that means open in the app,
            // and the id.
            String baseUrl = linkValues[0];
            String dmFlag = linkValues[1];
            String id = linkValues[2];

            String userNo = "n=" + PartyPrefs.getPartyName();

            String partyId = "u=" + PartyPrefs.getPartyId();

            // The "t" field always carries the same fixed timestamp string.
            String time = "t=2016-04-23 18:16:22";

            String part1 = userNo + "&" + partyId + "&" + time;
            // The length is the character count of the n/u/t part. If that part were 30
            // characters, "&l=30" would be appended before the whole string is hex-encoded.
            String length = "" + part1.length();

            String urlContent = "href=" + toHex(part1 + "&l=" + length);
            String urlId = "&id=" + id;
            String targetUrl = baseUrl + "?" + urlContent + urlId;
            // The "in" flag opens the built URL in BannerInfoActivity; any other flag value hands
            // it to the system viewer.
            if (!TextUtils.isEmpty(dmFlag) && dmFlag.equals("in")) {
                Intent h5Intent = new Intent(MainActivity.this, BannerInfoActivity.class);
                h5Intent.putExtra("shareUrl", targetUrl);
                h5Intent.putExtra("title", "认证");
                startActivity(h5Intent);
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(targetUrl));
                startActivity(intent);
            }
        } else {
            // Users without authorization get a confirmation dialog, and MainRefreshListener
            // handles its result.
            TradeUtils.showConfirmDialogWithContent(MainActivity.this, new MainRefreshListener(this), "认证会员可以免费上网哦!");
        }
    }

    /**
     * Each character's code becomes hex with no padding. For example, 'A' (65) becomes "41", '\n'
     * (10) becomes "a", and characters above 0xFF take 3 or 4 digits, so the output width varies
     * per character.
     */
    private String toHex(String input) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < input.length(); i++) {
            char ch = input.charAt(i);
            sb.append(Integer.toHexString(ch));
        }
        return sb.toString();
    }

    /**
     * Scans this app's own manifest activities for a name ending with the given suffix. For
     * example, "MainActivity" matches this class's full name. Returns false when nothing matches
     * or the package lookup fails.
     */
    final boolean hasActivity(String activityEndName) {
        try {
            PackageInfo packageInfo = MainActivity.this.getPackageManager().
                    getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                for (int i = 0; i < packageInfo.activities.length; i++) {
                    ActivityInfo ai = packageInfo.activities[i];
                    if (ai.name.endsWith(activityEndName)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same scan as hasActivity, but returns the first full matching name, or "" when none matches.
     */
    final String findActivityName(String activityEndName) {
        try {
            PackageInfo packageInfo = MainActivity.this.getPackageManager().
                    getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                for (int i = 0; i < packageInfo.activities.length; i++) {
                    ActivityInfo ai = packageInfo.activities[i];
                    if (ai.name.endsWith(activityEndName)) {
                        return ai.name;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    //监听的 广播
    private void registerWalletReceiver() {
        // Registered only with the local broadcast manager, so only broadcasts sent through it in
        // this process reach the receiver. onDestroy unregisters it.
        walletReceiver = new WalletReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.etransfar.ACTION_QR_STRING");
        localBroadcastManager.registerReceiver(walletReceiver, filter);
    }

    final void showFirstTips() {
        // The tip is stored with receiver "10000" and sender "1" under the current oper id. Once
        // it is stored, this same check finds it, so each oper id gets the tip only once.
        if (!LocalStore.getInstance().hasMessage(BradenoCommUtil.getOperId(), "10000", "1")) {
            String message = getResources().getString(R.string.first_tips);
            String messageId = "" + System.currentTimeMillis();
            String title = AppConstants.feedbackMessageKey;

            // The notification opens StartupActivity by default, or YIAssitantActivity when
            // AppUtil reports the app is running.
            Intent clickIntent = new Intent(this, StartupActivity.class);
            if (AppUtil.isRunning(this)) {
                clickIntent = new Intent(this, YIAssitantActivity.class);
            }
            clickIntent.putExtra("messageType", title);
            ContactMessage chatMessage = new ContactMessage();
            chatMessage.setReceiverName("10000");
            chatMessage.setSenderName("1");
            String time = BradenoCommUtil.getOperId();
            chatMessage.setSendTime(time);
            chatMessage.setContentType("");
            chatMessage.setNickname(messageId);
            chatMessage.setConversationId("0");
            chatMessage.setAvatarUrl(title);
            chatMessage.setGroupName(AppConstants.tradeOwnerKey);
            chatMessage.setExtra("0");
            chatMessage.setDurationText(time);
            chatMessage.setContent(message);
            // The local record is written before the notification is shown, so the hasMessage
            // check above sees it on the next launch.
            LocalStore.getInstance().insertRecord(ChatDataMapper.toContactValues(chatMessage));

            NotificationHelper.showNotification(
                    this,
                    "陆鲸小秘书",
                    message,
                    clickIntent,
                    1);
        }
    }

    private final void initApi() {
        // Passes the application context so the service start does not hold a reference to this
        // activity.
        GpsServiceController.startGpsService(getApplicationContext());
    }

    /**
     * desc：检查是否登录状态
     */
    public void checkLoginState() {
        // A logged-in party user gets the party auth flow; otherwise the stored party data is
        // cleared.
        if (TFPartyApi.isPartyLoggedIn()) {
            TFPartyApi.openPartyAuth(this);
        } else {
            TFPartyApi.clearPartyData(this);
        }
    }

    //监听手机拨打电话广播
    private void registerPhoneReceiver() {
        // Phone-state and logout actions are registered on the activity context. The kick-out
        // action arrives through the local broadcast manager, so the same listener is registered
        // twice, which matches the two unregister calls in onDestroy.
        phoneListener = new PhoneBroadcastListener();
        IntentFilter filter = new IntentFilter();
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        filter.addAction("android.intent.action.OWNER.USER_LOGOUT");
        registerReceiver(phoneListener, filter);
        // 被踢下线由BusinessClient经本地广播发出
        localBroadcastManager.registerReceiver(phoneListener, new IntentFilter(ConnectionState.ACTION_KICKOUT));
        // Stores the device's phone number in the trade session.
        TfApplication.getInstance().getTradeSession().setLocalPhone(TradeUtils.getLocalPhoneNumber());
    }

    final void registerInterfaceService() {
        // The null check stops a second registration. The handle is kept so onDestroy can
        // unregister it.
        if (serviceRegistration == null) {
            Dictionary<String, String> properties = new Hashtable<String, String>();
            properties.put("serviceName", "MainActivity");
            // Publishes this activity as an Interface service in the OSGi system bundle context,
            // tagged with serviceName "MainActivity", so other bundles can call doAction.
            serviceRegistration = FrameworkFactory.getInstance().
                    getFrame().getSystemBundleContext().
                    registerService(Interface.class.getName(), this, properties);
        }
    }

    private void handleDeepLink(Intent intent) {
        Uri uri = null;
        // Without a token, the app only broadcasts a logout and does not route the intent.
        if (TextUtils.isEmpty(BradenoCommUtil.getToken())) {
            // 未登录，通知退出
            broadcastLogout();
        } else {
            if (intent != null) {
                // A "tab" extra picks a tab and ends the handling; unknown values fall through.
                String tab = intent.getStringExtra("tab");
                if ("lifeCircle".equals(tab)) {
                    showLifeCircleTab();
                    return;
                }
                if ("square".equals(tab)) {
                    showSquareTab();
                    return;
                }
                if ("deliverGoods".equals(tab)) {
                    showDeliverTab();
                    return;
                }
                String messageType = intent.getStringExtra("messageType");
                // A messageType with no positive "goto" opens the comm page here. Intents with a
                // positive "goto" are left to handleGotoIntent.
                if (!TextUtils.isEmpty(messageType) && intent.getIntExtra("goto", 0) <= 0) {
                    Intent commIntent = new Intent(MainActivity.this, BradenoCommActivity.class);
                    commIntent.putExtra("messageType", messageType);
                    startActivity(commIntent);
                    return;
                }
            }
            // 外部链接唤起
            if (Intent.ACTION_VIEW.equals(intent != null ? intent.getAction() : null)) {
                if (intent != null) {
                    uri = intent.getData();
                }
                if (uri != null) {
                    String gotoPage = uri.getQueryParameter("goto");
                    String key = uri.getQueryParameter("key");
                    String value = uri.getQueryParameter("value");
                    String page = uri.getQueryParameter("page");
                    uri.getQueryParameter("newSource");
                    uri.getQueryParameter("source");
                    // The party state check runs first. DeepLinkCallback then gets the goto, key,
                    // value and page parameters, any of which may be null.
                    TFPartyClient.getInstance()
                            .checkPartyState(this, new DeepLinkCallback(this, gotoPage, key, value, page));
                }
            }
        }
    }

    public boolean isDeliverTabSelected() {
        // True while the delivery tab is current, which is also the starting state.
        return currentTab == TAB_DELIVER;
    }
}
