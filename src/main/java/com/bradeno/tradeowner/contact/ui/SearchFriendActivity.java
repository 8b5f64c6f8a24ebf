/*
 * Searches parties by keyword and lists the matches, or shows an empty panel when none come back.
 * searchFriends sends a GET request with the token, the keyword and a role type chosen from mode,
 * using searchCallback. The message method reads the reply text from msg.obj and parses its JSON
 * "data" array into friendList for SearchResultAdapter. An invite link opens a web page. initView
 * must run before initData, which attaches the adapter to the list view found there.
 */
package com.bradeno.tradeowner.contact.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.ui.BaseActivity;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.baselib.view.BaseListAdapter;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.common.config.ServerConfig;
import com.bradeno.tradeowner.contact.entity.AddFriendEntity;
import com.bradeno.tradeowner.trade.ui.WebViewPureActivitu;
import com.bradeno.view.LJSearchBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜好友界面
 *
 */
public class SearchFriendActivity extends BaseActivity implements View.OnClickListener {
    /**
     * This request code is passed to getEnQueue with every search.
     */
    private static final int SEARCH_REQUEST_CODE = 0x1001;

    LJSearchBar searchBar;
    private LinearLayout emptyLayout;
    private TextView inviteView;
    ListView resultListView;
    String keyword = "";
    SearchFriendActivity.SearchResultAdapter resultAdapter;
    ArrayList<AddFriendEntity> friendList = new ArrayList<AddFriendEntity>();
    /**
     * initData replaces this with the "mode" extra, which may be null. Only "fromDriver" selects
     * the driver role type, so a null mode acts like this default.
     */
    private String mode = "fromContact";


    private OkHttpAsyncCallback searchCallback = new SearchFriendCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_search_friend);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        searchBar = (LJSearchBar) findView(R.id.lj_search_bar);
        searchBar.setHint("搜索");
        searchBar.getSearchTextView().setVisibility(View.GONE);
        emptyLayout = (LinearLayout) findView(R.id.empty_layout);
        resultListView = (ListView) findView(R.id.listview);
        inviteView = (TextView) findView(R.id.tv_invite);
        // Focuses the search box so the user can start typing at once.
        searchBar.getEditText().requestFocus();
    }

    @Override
    protected void initData() {
        mode = getIntent().getStringExtra("mode");
        resultAdapter = new SearchResultAdapter(this, friendList);
        resultListView.setAdapter(resultAdapter);
    }

    @Override
    protected void initListener() {
        searchBar.setTextChangeListener(new SearchBarListener(this));
        searchBar.setRightClickListener(new SearchClickListener(this));
        inviteView.setOnClickListener(this);
        resultListView.setOnItemClickListener(new SearchItemClickListener(this));
    }

    @Override
    protected void message(Message msg) {
        super.message(msg);
        // Every message is treated as a search reply, and msg.what is not checked. The list is
        // cleared first, so any path that ends in the empty view leaves no old rows.
        String result = String.valueOf(msg.obj);
        friendList.clear();
        if (!TextUtils.isEmpty(result)) {
            showEmptyView(false);
            String dataStr = JsonUtil.getStr(JsonUtil.convertJsonObj(result), "data");
            if (!TextUtils.isEmpty(dataStr)) {
                friendList.clear();
                // The type token gives Gson the list element type; an empty JSON array yields size
                // 0 and shows the empty view.
                List<AddFriendEntity> list = new Gson().fromJson(dataStr, new AddFriendListTypeToken(this).getType());
                if (list.size() == 0) {
                    showEmptyView(true);
                } else {
                    friendList.addAll(list);
                    resultAdapter.setData(friendList);
                    resultAdapter.notifyDataSetChanged();
                }
            } else {
                showEmptyView(true);
            }
        } else {
            showEmptyView(true);
        }
    }

    /**
     * A static package-level entry that lets other classes holding the activity start a search for
     * a given word.
     */
    static void searchFriendsFor(SearchFriendActivity activity, String searchWord) {
        activity.searchFriends(searchWord);
    }

    private void searchFriends(String searchWord) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("keywords", searchWord);
        // The role type gets the driver value only for mode "fromDriver"; any other mode,
        // including null, sends the other value.
        if ("fromDriver".equals(mode)) {
            params.put("roletype", "司机");
        } else {
            params.put("roletype", "关注");
        }
        OKHttpClientUtil.getEnQueue(ApiUrls.searchPartyByPartyNumUrl, SEARCH_REQUEST_CODE, searchCallback, params);
    }

    /**
     * Passing true clears the list, refreshes the adapter and shows the empty panel. Passing false
     * only hides the panel if it is showing and leaves the list alone.
     */
    protected void showEmptyView(boolean isShow) {
        if (isShow) {
            friendList.clear();
            resultAdapter.setData(friendList);
            resultAdapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            if (emptyLayout.getVisibility() == View.VISIBLE) {
                emptyLayout.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_invite:
                Intent intent = new Intent(this, WebViewPureActivitu.class);
                intent.putExtra("title", "邀请好友");
                // The page URL is ServerConfig.staticHtmlUrl with a fixed path appended.
                intent.putExtra("url", ServerConfig.staticHtmlUrl + "activities/aprilActivitie/invitefriends/index.html");
                startActivity(intent);
                break;
        }
    }


    class SearchResultAdapter extends BaseListAdapter {

        public SearchResultAdapter(Context context, List data) {
            super(context, data);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_contact_search_friend;
        }

        @Override
        public View getView(int position, View convertView, ViewHolder viewHolder) {
            AddFriendEntity entity = (AddFriendEntity) list.get(position);
            SimpleDraweeView icon = (SimpleDraweeView) viewHolder.getView(R.id.head_icon);
            TextView realname = (TextView) viewHolder.getView(R.id.tv_realname);
            View lineView = (View) viewHolder.getView(R.id.line_view);

            // A null or empty name shows as empty text.
            realname.setText(TextUtils.isEmpty(entity.getRealname()) ? "" : entity.getRealname());

            GenericDraweeHierarchy roundedhierarchy = icon.getHierarchy();
            roundedhierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            // The placeholder, the failure image and the loaded image are all center-cropped and
            // clipped to a circle.
            roundedhierarchy.setPlaceholderImage(ContextCompat.getDrawable(context, R.drawable.contact_img_loading), ScalingUtils.ScaleType.CENTER_CROP);
            roundedhierarchy.setFailureImage(ContextCompat.getDrawable(context, R.drawable.header_default_owner), ScalingUtils.ScaleType.CENTER_CROP);
            RoundingParams roundingParams = new RoundingParams().setRoundAsCircle(true);
            roundedhierarchy.setRoundingParams(roundingParams);

            FrescoLoader.getInstance().loadImageFromWeb(icon, entity.getUrl(), null);
            // 控制最后一行的分隔线不缩进
            if (position != friendList.size() - 1) {
                // This is a 1-pixel-high divider with a 33-pixel left margin. With three results,
                // rows 0 and 1 get it and row 2 gets the plain line below. The position is
                // compared with the size of friendList, the same list the adapter holds.
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                linearLayoutParams.setMargins(33, 0, 0, 0);
                lineView.setLayoutParams(linearLayoutParams);
            }else{
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                lineView.setLayoutParams(linearLayoutParams);
            }
            return convertView;
        }
    }
}
