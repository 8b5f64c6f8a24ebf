/*
 * Lists the user's contacts and offers opening, editing, deleting and adding them. onCreate
 * creates PartyPresenter, binds the views, and calls initData, which starts the list query and
 * attaches LinkmanAdapter. The list arrives in onLinkmanLoaded, which replaces linkmanList and
 * calls notifyDataSetChanged. The adapter's override of that method also runs updateEmptyState,
 * which switches between the list and empty layouts and shows or hides the title bar's add action.
 * After a saved contact, or a RESULT_OK return for request code 1872 or 1873, the list is queried
 * again.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.bean.LinkmanEntity;
import com.bradeno.pratylibrary.http.response.LinkmanListResponse;
import com.bradeno.pratylibrary.iview.LinkmanEditView;
import com.bradeno.pratylibrary.iview.SubmitView;
import com.bradeno.pratylibrary.presenter.PartyPresenter;
import com.bradeno.pratylibrary.utils.ValidationUtils;
import com.bradeno.pratylibrary.view.LinkmanDialog;
import com.bradeno.pratylibrary.view.PartyEmptyView;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的联系人界面，展示联系人的列表，可进行删除，编辑，添加.
 *
 */
public class PartyLinkMainActivity extends BaseActivity implements SubmitView, LinkmanEditView {

    private LinearLayout emptyLayout;
    private LinearLayout resultLayout;
    private LinearLayout contentLayout;
    private PartyEmptyView emptyView;
    private TextView addButton;
    private ListView listView;
    private LJTitleBar titleBar;
    private LinkmanAdapter adapter;
    /**
     * Read by the adapter and by updateEmptyState. onLinkmanLoaded replaces the whole reference,
     * so it can become null if the response has no data; getCount and updateEmptyState both treat
     * null as empty.
     */
    List<LinkmanEntity> linkmanList = new ArrayList<LinkmanEntity>();

    PartyPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_linkman_main);
        presenter = new PartyPresenter(this, this, this);
        // initView must run before initData, because initData calls setAdapter on listView.
        // initTitle must set titleBar before updateEmptyState can run.
        initView();
        initTitle();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        titleBar = (LJTitleBar) findViewById(R.id.activity_header_title);
        titleBar.setTitle(getResources().getString(R.string.str_linkman));
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.list_view);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        addButton = (TextView) findViewById(R.id.tv_add);
        resultLayout = (LinearLayout) findViewById(R.id.ll_result);
        emptyView = (PartyEmptyView) findViewById(R.id.empty_view);
    }

    @Override
    protected void initData() {
        presenter = new PartyPresenter(this, this, this);
        // onLinkmanLoaded calls adapter.notifyDataSetChanged, so the result must arrive after the
        // adapter below has been assigned.
        presenter.queryLinkmanList();
        adapter = new LinkmanAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        listView.setOnItemClickListener(new PartyLinkMainItemClickListener(this));
        addButton.setOnClickListener(new PartyLinkMainAddListener(this));
    }

    /**
     * 弹出联系人操作框
     *
     * @param linkman
     */
    void showLinkmanDialog(LinkmanEntity linkman) {
        // Each of the three listeners is bound to this activity and to the tapped contact, so the
        // dialog's actions act on that contact only.
        LinkmanDialog dialog = new LinkmanDialog(this, linkman,
                new PartyLinkMainDeleteListener(this, linkman),
                new PartyLinkMainDetailListener(this, linkman),
                new PartyLinkDeleteClickListener(this, linkman));
        dialog.show();
    }

    /**
     * Holds the three row TextViews in the row's tag, so getView looks them up once per inflated
     * row instead of on every bind.
     */
    public static class ViewHolder {
        TextView nameView;
        TextView mobileView;
        TextView spareMobileView;
    }

    class LinkmanAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list yields zero rows instead of an exception.
            return linkmanList != null ? linkmanList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return linkmanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, so ids refer to places in the current list rather
            // than to contacts, and shift after a reload.
            return position;
        }

        /**
         * 显示联系人列表信息
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // ListView passes a recycled row as convertView. Only a null convertView means a new
            // row must be inflated and its holder created.
            if (null == convertView) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(PartyLinkMainActivity.this).inflate(R.layout.layout_linkman_item, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_name);
                holder.mobileView = (TextView) convertView.findViewById(R.id.tv_mobile);
                holder.spareMobileView = (TextView) convertView.findViewById(R.id.tv_item_second_number);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            LinkmanEntity linkman = (LinkmanEntity) getItem(position);
            holder.nameView.setText(linkman.getLinkman());
            // The mobile number goes through ValidationUtils.formatPhoneNumber before display. The
            // name is shown as is.
            holder.mobileView.setText(ValidationUtils.formatPhoneNumber(linkman.getMobilenumber()));

            // Visibility is set in both branches because a recycled row keeps the previous
            // contact's state. Without the VISIBLE branch, a row whose last contact had no spare
            // number would stay hidden.
            if (TextUtils.isEmpty(linkman.getSparemobilenumber())) {
                holder.spareMobileView.setVisibility(View.GONE);
            } else {
                holder.spareMobileView.setVisibility(View.VISIBLE);
                holder.spareMobileView.setText(ValidationUtils.formatPhoneNumber(linkman.getSparemobilenumber()));
            }
            return convertView;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();

            // Hooking the empty-state update into this override means every data refresh also
            // updates the layouts and the subtitle, so callers only call notifyDataSetChanged.
            updateEmptyState();
        }
    }

    public void updateEmptyState() {
        // When the list is empty, the subtitle listener is cleared as well as hidden, so the add
        // action only works while contacts are shown. The empty layout has its own add button.
        if (linkmanList == null || linkmanList.isEmpty()) {
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            titleBar.getSubTitleView().setVisibility(View.GONE);
            titleBar.getSubTitleView().setOnClickListener(null);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            titleBar.setSubTitle(getString(R.string.string_add_linkman));
            titleBar.getSubTitleView().setVisibility(View.VISIBLE);
            titleBar.getSubTitleView().setOnClickListener(new PartyLinkAddClickListener(this));
        }
    }

    @Override
    public void onLinkmanLoaded(LinkmanListResponse getLinkmanListResponse) {
        // A successful load shows the result area and hides the error view that onLinkmanFailed
        // may have shown earlier.
        resultLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        linkmanList = getLinkmanListResponse.getData();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLinkmanFailed(int code, String msg) {
        showToast(msg);
        resultLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        // Passes whether the failure code equals 1000, together with a refresh click listener
        // bound to this activity.
        emptyView.setNetworkState(code == 1000, new PartyLinkRefreshClickListener(this));
    }

    @Override
    public void onLinkmanSaved(String code) {
        showToast(code);
        // After a save, the whole list is fetched again instead of being patched locally.
        presenter.queryLinkmanList();
    }

    @Override
    public void onLinkmanDeleted(String succCode) {
        // Deletion only shows the message. This callback does not reload the list.
        showToast(succCode);
    }

    @Override
    public void showError(int code) {
        // Shows the sending progress dialog. hideLoading dismisses it.
        loadingDialog.show(this, getString(R.string.str_sending), null);
    }

    @Override
    public void hideLoading(int code) {
        loadingDialog.dismiss();
    }

    @Override
    public void onSubmitSuccess(String succCode) {
        showToast(succCode);
    }

    @Override
    public void onSubmitError(String errorCode) {
        showToast(errorCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for these two request codes with RESULT_OK. The null check guards a result
        // that arrives before the presenter exists.
        if ((requestCode == 1872 || requestCode == 1873)
                && resultCode == RESULT_OK && presenter != null) {
            presenter.queryLinkmanList();
        }
    }
}
