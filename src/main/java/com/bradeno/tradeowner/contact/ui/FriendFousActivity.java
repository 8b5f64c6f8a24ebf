/*
 * Hosts two FriendDetailFragment pages, "my focus" at index 0 and "focus me" at index 1, in a
 * ViewPager backed by FriendFousPagerAdapter. The left and right text tabs switch pages and upload
 * a statistic event. The boolean "type" extra picks the starting tab by simulating a click on it.
 * A page-change listener and an add-friend action on the title bar are registered in initListener.
 */
package com.bradeno.tradeowner.contact.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FriendFousActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private LJTitleBar titleBar;
    TextView leftText;
    TextView rightText;
    List<Fragment> fragments = new ArrayList<Fragment>();
    private boolean fromFocusMe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_detail);
        // A "type" extra of true opens the screen on the second tab. A missing extra defaults to
        // false.
        fromFocusMe = getIntent().getBooleanExtra("type", false);
        initView();
        initTitle();
        initListener();
    }

    @Override
    protected void initView() {
        titleBar = (LJTitleBar) findViewById(R.id.fd_title_bar);
        titleBar.setShowBottomLine(false);
        titleBar.setActionIconResource(R.drawable.contact_add_fs_bg);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // List order must match the indexes used in onClick: 0 for "my focus" and 1 for "focus
        // me".
        FriendDetailFragment myFocusFragment = new FriendDetailFragment();
        myFocusFragment.setPageType(FriendDetailFragment.PageType.TAG_my_focus);
        fragments.add(myFocusFragment);
        FriendDetailFragment focusMeFragment = new FriendDetailFragment();
        focusMeFragment.setPageType(FriendDetailFragment.PageType.TAG_focus_me);
        fragments.add(focusMeFragment);
        leftText = (TextView) findViewById(R.id.left_text);
        rightText = (TextView) findViewById(R.id.right_text);
        pagerAdapter = new FriendFousPagerAdapter(FriendFousActivity.this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();

    }

    @Override
    protected void initTitle() {
        String title = "通讯录";
        titleBar.setActionText(title);
    }

    @Override
    protected void initListener() {
        leftText.setOnClickListener(this);
        rightText.setOnClickListener(this);
        if (fromFocusMe) {
            // performClick calls onClick directly, so the click listeners must be set just above.
            // It also switches the page and uploads that tab's statistic when the screen opens.
            rightText.performClick();
        } else {
            leftText.performClick();
        }
        // Registered after the simulated click, so the initial setCurrentItem is not reported to
        // this listener.
        viewPager.addOnPageChangeListener(pageChangeListener);
        titleBar.setActionClickListener(new AddFriendClickListener(this));
    }

    /**
     * This initializer runs during construction, before onCreate, so it does not undo the adapter
     * assigned in initView.
     */
    private FragmentStatePagerAdapter pagerAdapter = null;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_text://我的关注
                // The tapped tab is set unselected and the other one selected, so "selected" marks
                // the tab that is not shown.
                v.setSelected(false);
                rightText.setSelected(true);
                viewPager.setCurrentItem(0);
                viewPager.getAdapter().notifyDataSetChanged();
                JSONObject json2 = new JSONObject();
                // The left tab reports event 608 and the right tab reports 606, each with an empty
                // JSON payload.
                StatisticsApi.uploadStatistic(FriendFousActivity.this, 608, json2, true);
                break;
            case R.id.right_text://关注我的
                v.setSelected(false);
                leftText.setSelected(true);
                viewPager.setCurrentItem(1);
                viewPager.getAdapter().notifyDataSetChanged();
                JSONObject json3 = new JSONObject();
                StatisticsApi.uploadStatistic(FriendFousActivity.this, 606, json3, true);
                break;
            default:
                break;
        }

    }

    /**
     * 页卡切换监听
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new FriendTabPageListener(this);

}
