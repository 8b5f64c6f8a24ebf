/*
 * Shows the signed-in user's own profile page: a round avatar, the real name, follow and follower
 * counts, and three swipeable lists of the user's posts, likes and replies. onCreate reads the
 * party id, operator id and party name from PartyPrefs before initView, because initView hands
 * those values to the list fragments. It also queues a profile request whose response goes to
 * profileCallback. The three tab labels and the ViewPager stay in step: tapping a tab and swiping
 * a page both go through UiHelper.highlightTab with the same index.
 */
package com.bradeno.tradeowner.contact.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.ScreenUtil;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.square.adapter.SquareFragmentPagerAdapter;
import com.bradeno.square.helper.UiHelper;
import com.bradeno.square.ui.fragment.DynamicListFragment;
import com.bradeno.square.ui.fragment.SquareListFragment;
import com.bradeno.square.ui.fragment.SquareReplyFragment;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.api.TFPartyApi;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 个人主页-个人信息界面
 * <p/>
 * 顶部是一些用户的关注信息，包括被关注数和关注数，以及关注和被关注按钮
 *
 */
public class MySelfInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Never assigned here, so it stays null.
     */
    private LJTitleBar titleBar;
    private TextView dynamicTab, niceTab, replyTab;
    private LinearLayout focusLayout;
    /**
     * Holds the three list fragments; index 0 is posts, 1 likes, 2 replies, matching the order of
     * tabs.
     */
    ViewPager pager;
    private List<Fragment> fragments = new ArrayList<>();
    private TextView focusCountView;
    private TextView beFocusCountView;
    private LinearLayout focusCountLayout;
    private LinearLayout beFocusCountLayout;
    /**
     * Tab labels in the same order as fragments, so a pager position can be used directly as an
     * index into this array.
     */
    TextView[] tabs;
    /**
     * Filled from PartyPrefs in onCreate before initView runs; initView passes it to the fragments
     * as their keyword.
     */
    private String partyId = "";
    private String userName = "";
    /**
     * Holds PartyPrefs.getPartyName() despite its name, and is not read elsewhere in this class.
     */
    private String userToken = "";
    private LinearLayout focusContainer;
    private TextView realNameView;
    /**
     * Avatar URL from the "headurl" intent extra; it may be null, and onClick then falls back to
     * TFPartyApi.initParty instead of showing the image.
     */
    private String headUrl = null;
    /**
     * Request code 4096, passed with the profile request so the response can be matched to it.
     */
    public static final int REQUEST_PROFILE = 1024 * 4;
    private TextView followLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_info);
        headUrl = getIntent().getStringExtra("headurl");
        partyId = PartyPrefs.getPartyId();
        userName = PartyPrefs.getOperatorId();
        userToken = PartyPrefs.getPartyName();
        // The instance field initializer has already created profileCallback when the activity was
        // constructed, so it is non-null here.
        loadUserInfo(this, null, REQUEST_PROFILE, profileCallback);
        initView();
    }

    @Override
    protected void initView() {
        focusLayout = (LinearLayout) findViewById(R.id.focus_layout);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) focusLayout.getLayoutParams();
        // Layout params margins are in pixels, so this is 30 px, not 30 dp.
        lp.topMargin = 30;
        focusLayout.setLayoutParams(lp);
        focusCountView = (TextView) findViewById(R.id.myself_focus_count);
        beFocusCountView = (TextView) findViewById(R.id.myself_befocus_count);
        focusCountLayout = (LinearLayout) findViewById(R.id.myself_focus_count_layout);
        beFocusCountLayout = (LinearLayout) findViewById(R.id.myself_befocus_count_layout);
        String nickName = PartyPrefs.getRealname();
        dynamicTab = (TextView) findViewById(R.id.tv_dynamic);
        niceTab = (TextView) findViewById(R.id.tv_nice);
        replyTab = (TextView) findViewById(R.id.tv_reply);
        pager = (ViewPager) findViewById(R.id.vp_self_page);
        // With three pages, a limit of 2 keeps all three fragments alive from any position; page 0
        // keeps pages 1 and 2.
        pager.setOffscreenPageLimit(2);
        SimpleDraweeView iv_userIcon = (SimpleDraweeView) findViewById(R.id.iv_user_icon);
        GenericDraweeHierarchy hierarchy = iv_userIcon.getHierarchy();
        // Shows the default owner header when the avatar URL is missing or fails to load.
        hierarchy.setFailureImage(ContextCompat.getDrawable(this, R.drawable.header_default_owner));
        hierarchy.setRoundingParams(
                new RoundingParams().setRoundAsCircle(true)
                        .setBorder(ContextCompat.getColor(this, R.color.white),
                                ScreenUtil.dp2px(this, 2.0F)));
        focusContainer = (LinearLayout) findViewById(R.id.myself_focus_layout);
        focusContainer.setVisibility(View.VISIBLE);
        realNameView = (TextView) findViewById(R.id.realname_tv);
        realNameView.setText(nickName);
        dynamicTab.setOnClickListener(this);
        niceTab.setOnClickListener(this);
        replyTab.setOnClickListener(this);
        beFocusCountLayout.setOnClickListener(this);
        iv_userIcon.setOnClickListener(this);
        focusCountLayout.setOnClickListener(this);
        tabs = new TextView[]{
                dynamicTab, niceTab, replyTab
        };
        DynamicListFragment dynamicListFragment = new DynamicListFragment();
        // The posts and likes lists are keyed by the user's party id, and the likes list also gets
        // the operator id as its category; the reply list gets neither.
        dynamicListFragment.setKeyword(partyId);
        fragments.add(dynamicListFragment);
        SquareListFragment squareNiceListFragment = new SquareListFragment();
        squareNiceListFragment.setKeyword(partyId);
        squareNiceListFragment.setCategory(userName);
        fragments.add(squareNiceListFragment);
        SquareReplyFragment replayPostListFragment = new SquareReplyFragment();
        fragments.add(replayPostListFragment);
        SquareFragmentPagerAdapter adp = new SquareFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(adp);
        adp.notifyDataSetChanged();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted tab matching the page when the user swipes rather than
                // taps.
                UiHelper.highlightTab(MySelfInfoActivity.this, position, pager, tabs);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Runs onClick for the posts tab, so page 0 is highlighted and selected when the screen
        // opens.
        dynamicTab.performClick();
        FrescoLoader.getInstance().loadImageFromWeb(iv_userIcon, headUrl, null);
    }

    /**
     * Builds the profile query from the session token, app source and party id and enqueues it on
     * ApiUrls.getUserUrl. A null viewPartyId is sent as "", so the parameter is always present.
     * This activity passes null, so the viewed party is left empty.
     */
    public void loadUserInfo(Context context, String viewPartyId, int requestCode,
                             OkHttpAsyncCallback callBack) {
        UiHelper.checkNetworkAvailable(context);
        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("datasource", AppConstants.adAppSource);
        viewPartyId = viewPartyId == null ? "" : viewPartyId;
        params.put("viewpartyid", viewPartyId);
        params.put("partyid", BradenoCommUtil.getPartyId());
        OKHttpClientUtil.getEnQueue(ApiUrls.getUserUrl, requestCode, callBack, params);
    }

    /**
     * Reads "followedcount" into the follow count and "followercount" into the follower count. A
     * missing or empty value shows "0", so an empty response still resets both labels.
     */
    final void updateFollowCounts(String userInfo) {
        JSONObject jsonObject = JsonUtil.convertJsonObj(userInfo);
        String followCount = JsonUtil.getStr(jsonObject, "followedcount");
        String beFollowCount = JsonUtil.getStr(jsonObject, "followercount");
        if (!TextUtils.isEmpty(followCount)) {
            focusCountView.setText(followCount);
        } else {
            focusCountView.setText("0");
        }
        if (!TextUtils.isEmpty(beFollowCount)) {
            beFocusCountView.setText(beFollowCount);
        } else {
            beFocusCountView.setText("0");
        }
    }

    OkHttpAsyncCallback profileCallback = new MySelfInfoCallback(this);

    Handler handler = new MySelfInfoHandler(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dynamic://我的动态
                UiHelper.highlightTab(MySelfInfoActivity.this, 0, pager, tabs);
                break;
            case R.id.tv_nice: //我的点赞
                UiHelper.highlightTab(MySelfInfoActivity.this, 1, pager, tabs);
                break;
            case R.id.tv_reply://我的评论
                UiHelper.highlightTab(MySelfInfoActivity.this, 2, pager, tabs);
                break;
            case R.id.iv_user_icon:
                // Without an avatar URL there is nothing to enlarge, so a tap goes to
                // TFPartyApi.initParty; otherwise the image opens in a dialog.
                if (TextUtils.isEmpty(headUrl))
                    TFPartyApi.initParty(MySelfInfoActivity.this);
                else
                    UiHelper.showImageDialog(MySelfInfoActivity.this, headUrl);
                break;
            case R.id.myself_focus_count_layout://我的关注
                // FriendFousActivity gets type false for the list of people this user follows and
                // true for the list of followers.
                startActivity(new Intent(MySelfInfoActivity.this, FriendFousActivity.class).putExtra("type", false));
                break;
            case R.id.myself_befocus_count_layout://我的粉丝
                startActivity(new Intent(MySelfInfoActivity.this, FriendFousActivity.class).putExtra("type", true));
                break;
        }
    }
}
