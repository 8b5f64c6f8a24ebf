/*
 * Shows a query count handed over by the caller, together with a paged list of query records.
 * initData displays the count, attaches an empty QueryCountAdapter, posts
 * QueryCountDetailRefreshRunnable to the refresh layout, and registers
 * QueryCountDetailLoadListener for load-more. loadPage fetches one page through SessionManager and
 * passes the result to QueryCountDetailResponseCallback along with the refresh flag.
 */
package com.bradeno.pratylibrary.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.adapter.QueryCountAdapter;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.presenter.SessionManager;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;

/**
 * 查询次数详情页面.
 *
 */

public class PartyQueryCountDetailActivity extends BaseActivity {

    private static final int PAGE_SIZE = 10;

    LJRefreshLayout refreshLayout;
    private LJRefreshListView listView;
    LinearLayout emptyLayout;
    private LJTitleBar titleBar;
    QueryCountAdapter adapter;
    int page;

    public static final String EXTRA_QUERY_COUNT = "query_count";
    // 次数
    private TextView countView;
    private String count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_query_count_detail);
        initView();
        initTitle();
        initData();
    }

    @Override
    protected void initView() {
        // The super calls keep whatever setup BaseActivity does in these hooks.
        super.initView();
        titleBar = (LJTitleBar) findViewById(R.id.activity_header_title);
        refreshLayout = (LJRefreshLayout) findViewById(R.id.refresh_layout);
        listView = (LJRefreshListView) findViewById(R.id.lv_query_count);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_query_empty);
        countView = (TextView) findViewById(R.id.tv_count);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
    }

    @Override
    protected void initData() {
        // A missing intent leaves count null, which the next check shows as "0".
        if (getIntent() != null) {
            count = getIntent().getStringExtra(EXTRA_QUERY_COUNT);
        }
        // A missing or empty extra displays "0". For example, QueryActivity passes null when its
        // count has not arrived yet.
        if (TextUtils.isEmpty(count)) {
            countView.setText("0");
        } else {
            countView.setText(count);
        }

        adapter = new QueryCountAdapter(this, null);
        listView.setAdapter(adapter);
        // View.post runs the runnable on the UI thread after onCreate returns, so the first load
        // starts once the layout is set up.
        refreshLayout.post(new QueryCountDetailRefreshRunnable(this));

        refreshLayout.setOnLoadMoreListener(new QueryCountDetailLoadListener(this));

    }

    /**
     * 按页加载查询记录，结果在 QueryCountDetailResponseCallback 里处理显示
     *
     * @param refresh
     * @param page
     */
    final void loadPage(final boolean refresh, int page) {
        // The page number is sent as a string. The refresh flag travels inside the callback, so
        // the callback can tell a reload from an appended page.
        SessionManager.getInstance().refreshSession(this, page + "", new QueryCountDetailResponseCallback(this, refresh));
    }
}
