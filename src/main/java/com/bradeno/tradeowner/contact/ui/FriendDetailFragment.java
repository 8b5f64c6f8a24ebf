/*
 * Shows one paged friend list, either the users this account follows or the users following it,
 * selected by PageType before the view is built. onCreateView inflates the layout and binds views,
 * adding a header only for the "my focus" list. onViewCreated attaches the adapter over
 * friendEntities, posts a FriendRefreshRunnable and registers a load-more listener. loadPage picks
 * the URL from pageType and sends a GET whose reply goes to FriendDetailCallback. refreshData
 * hands the empty-view update to runOnUiThreadIfAttached.
 */
package com.bradeno.tradeowner.contact.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.square.base.BaseFragment;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.contact.adapter.FriendAdapter;
import com.bradeno.tradeowner.contact.entity.FriendFocusEntity;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendDetailFragment extends BaseFragment {

    private static final int REQUEST_MY_FOCUS = 0x1001;
    private static final int REQUEST_FOCUS_ME = 0x1002;
    protected LJRefreshLayout refreshLayout;
    protected LJRefreshListView refreshListView = null;
    private static final int REQUEST_REFRESH = 0x1003;
    FriendAdapter friendAdapter;
    List<FriendFocusEntity> friendEntities = new ArrayList<FriendFocusEntity>();
    int currentPage = 0;
    private View rootView;
    private LayoutInflater inflater;

    /**
     * setPageType must be called before the fragment's view is created. The header decision in
     * onResumeView and the adapter's page type in onViewCreated both read this field only once.
     */
    PageType pageType = PageType.TAG_my_focus;

    public enum PageType {
        TAG_my_focus, TAG_focus_me;
    }

    private String requestUrl = null;
    View emptyView;
    ImageView emptyImage;
    TextView emptyText;

    volatile boolean loading = true;
    boolean hasMore = false;
    int pageSize = 15;
    protected boolean loadingEnabled = true;

    public void setPageType(PageType pageType) {
        this.pageType = pageType;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root layout parameters are not applied
        // against a container.
        rootView = inflater.inflate(R.layout.friend_detail_list_layout, null);
        this.inflater = inflater;
        onResumeView();
        return rootView;
    }

    @Override
    protected void onResumeView() {
        // The empty view is inflated and its children looked up here, but it is not added to the
        // hierarchy in this method.
        emptyView = inflater.inflate(R.layout.friend_empty_layout, null);
        emptyImage = (ImageView) emptyView.findViewById(R.id.iv_friend_empty);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_friend_empty);
        refreshLayout = (LJRefreshLayout) rootView.findViewById(R.id.friend_refresh_layout);
        refreshListView = (LJRefreshListView) rootView.findViewById(R.id.friend_refresh_list);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.contact_mydriver, null);
        // onResumeView runs from onCreateView, before onViewCreated calls setAdapter, so the
        // header is added before the adapter as older ListView versions require.
        if (pageType == PageType.TAG_my_focus)
            refreshListView.addHeaderView(v);
    }

    Handler friendListHandler = new FriendListHandler(this);


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        friendAdapter = new FriendAdapter<>(getActivity());
        friendAdapter.setDataList(friendEntities);
        refreshListView.setAdapter(friendAdapter);
        refreshListView.setDivider(null);
        friendAdapter.setPageType(pageType);
        refreshLayout.post(new FriendRefreshRunnable(this));
        refreshLayout.setOnLoadMoreListener(new FriendRefreshListener(this));


        refreshListView.setOnItemClickListener(new FriendListItemClickListener(this));
    }

    /**
     * 按页加载列表数据
     *
     * @param page 页码
     */
    static void loadPage(FriendDetailFragment fragment, int page) {
        fragment.loadPage(page);
    }

    void loadPage(int page) {

        // Only two enum values exist, so the default branch is never taken and requestUrl always
        // gets one of the two URLs.
        switch (pageType) {
            case TAG_my_focus:
                requestUrl = ApiUrls.myFocusListUrl;
                break;
            case TAG_focus_me:
                requestUrl = ApiUrls.focusMeListUrl;
                break;
            default:
                break;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("datasource", AppConstants.adAppSource);
        params.put("sourcecode", "0103010101");
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("callback",  "jsonp");
        params.put("pageSize", String.valueOf(pageSize));
        // Pages are zero-based. Page 0 skips 0 rows, and page 2 with pageSize 15 skips 30.
        params.put("skipCount", String.valueOf(pageSize * page));

        // Both list types send REQUEST_MY_FOCUS as the request code. Only the URL differs.
        OKHttpClientUtil.getEnQueue(requestUrl, REQUEST_MY_FOCUS, callback, params);
    }

    private OkHttpAsyncCallback callback = new FriendDetailCallback(this);

    protected void refreshData(final boolean hasNew) {

        // hasNew is passed unchanged to EmptyViewUpdater.
        runOnUiThreadIfAttached(new EmptyViewUpdater(this, hasNew));
    }
}
