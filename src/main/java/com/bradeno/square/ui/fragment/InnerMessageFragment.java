/*
 * Shows the user's message list, loaded in pages of 15. Each request runs on the HttpExecutor. Its
 * result reaches InnerMessageCallback, and a background parse posts message 16384 to the
 * fragment's handler, which merges the page into messages and updates the adapter. Tapping a
 * message marks it read and may look up its post, whose state decides whether the detail opens.
 * The selectedMessage, pageIndex and messages fields are shared between the fragment, its
 * listeners and the background runnables.
 */
package com.bradeno.square.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bradeno.baselib.http.HttpExecutor;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.res.R;
import com.bradeno.square.adapter.InnerMessageAdapter;
import com.bradeno.square.base.BaseFragment;
import com.bradeno.square.startup.StartupManager;
import com.bradeno.square.entity.InnerMessageEntity;
import com.bradeno.square.helper.SquareApi;
import com.bradeno.square.helper.UiHelper;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.List;

public class InnerMessageFragment extends BaseFragment {
    /**
     * The callbacks use the literal values, so these constants must stay equal to them.
     */
    private static final int MSG_LOAD_DONE = 16384;
    /**
     * Sent by loadPage before each request; the handler then attaches the centered loading view.
     */
    private static final int MSG_SHOW_LOADING = 16385;
    /**
     * Sent when a request fails while the list is still empty; the handler then shows the empty
     * view.
     */
    private static final int MSG_LOAD_FAILED = 16386;
    private LayoutInflater layoutInflater;
    ListView listView;
    InnerMessageAdapter adapter;
    private View footerView;
    View loadingView;
    private String requestKey;
    InnerMessageEntity selectedMessage;
    LJTitleBar titleBar;
    private View rootView = null;
    /**
     * Set when a page returns fewer than pageSize items, and cleared when page 0 is handled again.
     */
    boolean noMoreData = false;
    boolean firstLoad = true;
    /**
     * The same list object is given to the adapter and read by the callback to decide whether a
     * failure should show the empty view.
     */
    List<InnerMessageEntity> messages = new ArrayList<>();
    /**
     * Items per request. The server offset is pageIndex times pageSize, so page 2 starts at 30.
     */
    int pageSize = 15;
    /**
     * Written by PageRequestRunnable on the executor thread. A value of 0 makes the next result
     * replace the list instead of adding to it.
     */
    int pageIndex = 0;
    /**
     * One callback serves every request of this fragment and tells them apart by request code.
     */
    OkHttpAsyncCallback callback = new InnerMessageCallback(this);
    AbsListView.OnScrollListener scrollListener = new InnerMessageScrollListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new InnerMessageItemClickListener(this);
    private AdapterView.OnItemLongClickListener itemLongClickListener = new MessageLongClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so that setFooterVisible can inflate the loading view later.
        layoutInflater = inflater;
        rootView = inflater.inflate(R.layout.fragment_inner_message, container, false);
        // These hooks run once here and in this order: first find the list and empty view, then
        // set up the title bar, then start StartupManager.
        this.onResumeView();
        this.onSetup();
        this.onPauseView();
        return rootView;
    }

    @Override
    protected void onSetup() {
        titleBar = (LJTitleBar) rootView.findViewById(R.id.title_bar);
        titleBar.setTitle("圈内消息");
        titleBar.setRightIcon(R.drawable.ic_clear);
        titleBar.setRightClickListener(new ClearClickListener(this));
    }

    @Override
    protected void onResumeView() {
        listView = (ListView) rootView.findViewById(R.id.message_list);
        loadingView = rootView.findViewById(R.id.empty_view);
    }

    @Override
    protected void onPauseView() {
        StartupManager.getInstance().start(this.getActivity(), new LoadCallback(this, this));
    }

    @Override
    protected void onStopView() {
        listView.setOnScrollListener(scrollListener);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnItemLongClickListener(itemLongClickListener);
    }

    /**
     * Runs after onCreateView, so listView is already set. The listeners are attached before the
     * first page is requested.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A ColorDrawable of 0 is transparent, so rows are separated only by a gap of
        // divider_height.
        ColorDrawable divider = new ColorDrawable(0);
        listView.setDivider(divider);
        int dividerHeight = (int) this.getResources().getDimension(R.dimen.divider_height);
        listView.setDividerHeight(dividerHeight);
        adapter = new InnerMessageAdapter(this.getActivity(), messages);
        listView.setAdapter(adapter);
        this.onStopView();
        this.loadPage(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.onHiddenChanged(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            // selectedMessage is set by the item click before the read request goes out, so this
            // marks the tapped message.
            case 4115:
                selectedMessage.setRead();
                adapter.notifyDataSetChanged();
                break;
            case 4119:
                String toast = (String) msg.obj;
                this.showToast(toast);
                // Reloads from page 0 so the list shows the server's state after the action.
                this.loadPage(0);
                break;
            case 8709:
                String state = (String) msg.obj;
                // Only "1" opens the detail, using the message's sourceid and relationid. Any
                // other value, null included, shows the deleted-post toast.
                if ("0".equals(state)) {
                    this.showToast("原文已被删除");
                } else if ("1".equals(state)) {
                    UiHelper.openSquareDetail(this.getActivity(), selectedMessage.getSourceid(), selectedMessage.getRelationid());
                } else {
                    this.showToast("原文已被删除");
                }
                break;
            case MSG_LOAD_DONE:
                this.setFooterVisible(false);
                // Page 0 replaces the list. Later pages add to it.
                if (pageIndex == 0) {
                    messages.clear();
                    noMoreData = false;
                }

                List loaded = (List) msg.obj;
                // For example, a page of 9 items is less than 15, so no more pages are expected.
                if (loaded.size() < pageSize) {
                    noMoreData = true;
                }

                messages.addAll(loaded);
                // An empty result shows the empty view and hides the clear icon. Otherwise the
                // icon comes back.
                if (messages.size() == 0) {
                    this.updateFooter(true);
                } else {
                    this.updateFooter(false);
                }

                adapter.setMessages(messages);
                firstLoad = false;
                break;
            case MSG_SHOW_LOADING:
                this.setFooterVisible(true);
                break;
            case MSG_LOAD_FAILED:
                this.setFooterVisible(false);
                this.updateFooter(true);
                break;
            default:
                break;
        }

    }

    /**
     * Goes through runOnUiThreadIfAttached because the view changes must run on the UI thread.
     */
    private void updateFooter(boolean empty) {
        this.runOnUiThreadIfAttached(new FooterUpdateRunnable(this, empty));
    }

    /**
     * The loading view is shown at once and again through the handler. setFooterVisible detaches
     * it first, so it is never added twice.
     */
    void loadPage(int page) {
        handler.sendEmptyMessage(MSG_SHOW_LOADING);
        this.setFooterVisible(true);
        HttpExecutor.getInstance().execute(new PageRequestRunnable(this, page));
    }

    /**
     * Parsing runs on the executor, and the parsed page comes back as handler message 16384.
     */
    void loadMessages(String json) {
        HttpExecutor.getInstance().execute(new JsonParseRunnable(this, json));
    }

    /**
     * The loading view is inflated on the first call and reused after that. Hiding it means
     * removing it from its parent.
     */
    private void setFooterVisible(boolean visible) {
        if (footerView == null) {
            footerView = layoutInflater.inflate(R.layout.view_loading, null);
        }

        // A View can have only one parent, so it is removed before it is added again; otherwise
        // addView would throw.
        if (footerView.getParent() != null) {
            ((ViewGroup) footerView.getParent()).removeView(footerView);
        }

        if (visible) {
            // -2 is WRAP_CONTENT and 13 is CENTER_IN_PARENT, which centers the loading view in the
            // list container.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.addRule(13);
            ViewGroup container = (ViewGroup) rootView.findViewById(R.id.list_container);
            container.addView(footerView, params);
        }

    }

    /**
     * The result arrives through the shared callback.
     */
    final void markRead(String messageId) {
        SquareApi.markMessagesRead(messageId, this.callback);
    }

    /**
     * A null messageId is passed when the clear confirmation sends action "3".
     */
    public void sendReply(String messageId, String action) {
        SquareApi.postMessageAction(messageId, action, this.callback);
    }
}
