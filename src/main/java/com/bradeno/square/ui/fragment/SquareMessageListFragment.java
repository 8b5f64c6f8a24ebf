/*
 * Shows a paged list of square messages with topic tabs above it. onCreateView inflates the layout
 * and finds the views, and onViewCreated builds the presenter around the fragment's handler and
 * creates the adapter. loadData then sends list queries through SquareApi with that presenter.
 * onMessagesLoaded and showTopics parse result JSON with Gson into messageList and topicList, and
 * requestData swaps an empty-state header in or out and rebinds the adapter. Taps reach detail,
 * advert or profile screens through openMessage, onShare and onHeaderClick; the first two also log
 * a statistics event.
 */
package com.bradeno.square.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bradeno.baselib.http.NetworkUtil;
import com.bradeno.baselib.utils.DateAction;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.baselib.view.BaseListAdapter;
import com.bradeno.resource.R;
import com.bradeno.square.adapter.SquareMessageAdapter;
import com.bradeno.square.base.BaseFragment;
import com.bradeno.square.common.data.DataCache;
import com.bradeno.square.util.ImageState;
import com.bradeno.square.entity.SquareMessageEntity;
import com.bradeno.square.entity.SquareMessageToppicEntity;
import com.bradeno.square.helper.ApiResponseHandler;
import com.bradeno.square.helper.SquareApi;
import com.bradeno.square.navigation.ShareListener;
import com.bradeno.square.ui.activity.AdvertisingActivity;
import com.bradeno.square.ui.activity.SquareDetailActivity;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.view.LJLoadingView;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTabView;
import com.bradeno.view.LoadingDialog;
import com.bradeno.view.tab.TabItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SquareMessageListFragment extends BaseFragment implements ShareListener {
	protected LJRefreshLayout refreshLayout = null;

	protected LJRefreshListView listView = null;

	protected BaseListAdapter adapter = null;

	/**
	 * When true, loadData keeps pageNo and lastUpdateTime, so the query continues the current
	 * listing; when false it restarts at page 0.
	 */
	protected boolean isLoadingPage = false;

	/**
	 * When false, each restarting load also asks DataCache to fetch into the handler.
	 */
	protected boolean fromCache;

	protected LayoutInflater inflater;

	protected View rootView;

	protected float cornerRadius;

	protected float strokeWidth;

	protected int gapSmall;

	protected int gapLarge;

	protected List<SquareMessageToppicEntity> topicList = new ArrayList<SquareMessageToppicEntity>();

	/**
	 * categoryId, sortType, areaCode, sourceType, keyword and typeFilter are passed unchanged into
	 * every list query.
	 */
	protected int categoryId = 0;

	protected int pageSize = 15;// 分页查询信息列表时每页返回的条目数
	/**
	 * Advanced by onMessagesLoaded only after a full page arrives.
	 */
	protected int pageNo = 0; // 分页查询信息列表时的页号

	protected int sortType = 0;// 排序方式

	protected String keyword = null; // 查询的关键字（可以不传）

	protected String areaCode = null; // 城市区域代码（可以不传）

	protected String sourceType = null; // 信息来源

	protected int typeFilter = 0;

	protected int selectedIndex = -1;
	/**
	 * Stamped with the current time at each restart and sent with every page after it, so later
	 * pages carry the first page's time.
	 */
	private String lastUpdateTime = "";
	/**
	 * Holds all loaded pages in order; the adapter is handed this same list.
	 */
	protected List<SquareMessageEntity> messageList = new ArrayList<SquareMessageEntity>();

	protected LoadingDialog scrollHelper = new LoadingDialog();

	protected ApiResponseHandler presenter;

	/**
	 * Headers added by addHeaderView, kept so removeHeaderViews takes off exactly those and not
	 * footerView.
	 */
	protected List<View> headerViews = new ArrayList<View>();

	/**
	 * An inflated loading layout that requestData adds as a list header when there are no
	 * messages.
	 */
	protected View footerView = null;

	protected LJTabView tabView = null; // 话题列表

	protected static final int REQUEST_REFRESH = 0x3002;// 刷新

	protected static final int REQUEST_LOAD_MORE = 0x3003;// 加载更多

	/**
	 * Created in onCreateView; showLoading depends on it existing first.
	 */
	LJLoadingView loadingView = null;

	public ListView getListView() {
		return listView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// If inflation fails, the host activity is finished and rootView is returned as it stands
		// (null on first creation), so initViews never runs.
		try {
			rootView = inflater.inflate(R.layout.square_message_list_fragment, container, false);
		} catch (InflateException e) {
			e.printStackTrace();
			System.gc();
			getActivity().finish();
			return rootView;
		}
		// Stored before initViews, which inflates footerView with it.
		this.inflater = inflater;

		initViews(rootView);
		loadingView = new LJLoadingView(getActivity());
		// Set at once: a list answer may arrive before a posted runnable would run.
		loadingView.setTargetView(listView);
		return rootView;

	}

	/**
	 * 开始加载进度条。
	 * 
	 */
	protected void showLoading() {
		loadingView.show();
	}

	protected void initViews(View view) {
		// The dimensions are cast to int, so fractional pixels are dropped for the two gaps.
		gapSmall = (int) getResources().getDimension(R.dimen.square_dimen_space_10);
		gapLarge = (int) getResources().getDimension(R.dimen.square_dimen_space_20);
		cornerRadius = getResources().getDimension(R.dimen.square_dimen_4);
		strokeWidth = getResources().getDimension(R.dimen.square_dimen_1);

		footerView = inflater.inflate(R.layout.square_message_footer_loading, null);

		refreshLayout = (LJRefreshLayout) rootView.findViewById(R.id.fm_refresh_layout);
		listView = (LJRefreshListView) rootView.findViewById(R.id.lv_message);
		listView.clearDisappearingChildren();
		tabView = (LJTabView) view.findViewById(R.id.tb_message);

	}

	protected void initPresenter() {

		// Must run before loadData or onItemAction, which pass presenter to SquareApi;
		// onViewCreated calls this.
		presenter = new ApiResponseHandler(handler);

	}

	protected void openMessage(final SquareMessageEntity entity) {
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}

		// Statistics event code: 560 for source type 1 and 654 for type 2. Nothing is logged when
		// the method returns early.
		int k = 560;
		Intent intent = new Intent();
		// Source type 1 opens the detail screen with the whole entity as an extra.
		if ("1".equals(entity.getSourcetype())) {
			intent.setClass(getActivity(), SquareDetailActivity.class);
			intent.putExtra(ImageState.dynamicsIdTag, entity);
		} else if ("2".equals(entity.getSourcetype())) {
			// Advert type 1 returns without opening anything or logging.
			if ("1".equals(entity.getAdverttype())) {
				return;
			}
			k = 654;
			// Links with this prefix go to the dispatch activity of the driver or owner app,
			// chosen by ImageState.isDriverApp, with the link passed as url.
			if (entity.getLinkurl() != null && entity.getLinkurl().startsWith("lujing")) {
				// 链接
				if (ImageState.isDriverApp) {
					intent.setClassName(getActivity(), "com.bradeno.tradedriver.common.ui.DispatchActivity");
				} else {
					intent.setClassName(getActivity(), "com.bradeno.tradeowner.common.ui.DispatchActivity");
				}
				intent.putExtra("url", entity.getLinkurl());
			} else {
				intent.setClass(getActivity(), AdvertisingActivity.class);// 客户化界面
				intent.putExtra("contactrichmediaid", entity.getContactrichmediaid());
				intent.putExtra("adverttype", entity.getAdverttype());
				// Optional share extras are added only when non-empty.
				if (!TextUtils.isEmpty(entity.getLinkurl())) {
					intent.putExtra("linkurl", entity.getLinkurl());
				}
				if (!TextUtils.isEmpty(entity.getShareimageurl())) {
					intent.putExtra("shareimageurl", entity.getShareimageurl());
				}
				if (!TextUtils.isEmpty(entity.getSharetitle())) {
					intent.putExtra("sharetitle", entity.getSharetitle());
				}
				if (!TextUtils.isEmpty(entity.getSharedescription())) {
					intent.putExtra("sharedescription", entity.getSharedescription());
				}
				// The content view is reported only on this advert-screen path.
				SquareApi.submitContentView(entity.getContactrichmediaid());
			}
		} else {
			// Any other source type opens nothing and logs nothing.
			return;
		}
		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.forum_push_left_in, 0);
		JSONObject pm = new JSONObject();
		StatisticsApi.uploadStatistic(getActivity(), k, pm, true);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initPresenter();
		// A fully transparent divider hides the line between rows.
		ColorDrawable dr = new ColorDrawable(0x00000000);
		listView.setDivider(dr);

		// Created here but attached to the list only by requestData.
		adapter = new SquareMessageAdapter(getActivity(), messageList, this);

	}

	protected void requestData(boolean isShowEmpty) {
		// Copied to a final local so the posted runnable can read it.
		final boolean isShow = isShowEmpty;
		runOnUiThreadIfAttached(new Runnable() {

			@Override
			public void run() {
				// The empty-state header goes in or out before setAdapter, so the rebind picks up
				// the current set of headers.
				if (isShow) {
					listView.addHeaderView(footerView);
				} else {
					listView.removeHeaderView(footerView);
				}

				listView.setAdapter(adapter);
			}
		});
	}

	/**
	 * The user's own profile opens the self-info screen with avatarUrl as the head URL; any other
	 * profile goes through RefreshCallback. Event 623 is sent either way.
	 */
	@Override
	public void onShare(String partyId, String operatorId, String realName, String partyName, String avatarUrl) {
		// A null operatorId never matches, so it takes the other-user branch.
		if (operatorId != null && operatorId.equals(BradenoCommUtil.getOperId())) {
			Intent intent = new Intent();
			intent.putExtra("headurl", avatarUrl);
			if (ImageState.isDriverApp) {
				intent.setClassName(getActivity(), "com.bradeno.tradedriver.contact.ui.activity.MySelfInfoActivity");
			} else {
				intent.setClassName(getActivity(), "com.bradeno.tradeowner.contact.ui.MySelfInfoActivity");
			}
			startActivity(intent);
		} else {
			new RefreshCallback(this).load(getActivity(), partyId, operatorId);
		}
		JSONObject pm = new JSONObject();
		StatisticsApi.uploadStatistic(getActivity(), 623, pm, true);
	}

	/**
	 * The handler and adapter passed in, not the fields with the same names, go to
	 * SquareItemClickListener.
	 */
	protected void setItemClickListener(final Handler handler, final Adapter adapter) {
		SquareItemClickListener itemClickHandler = new SquareItemClickListener(this, adapter, handler);
		listView.setOnItemClickListener(itemClickHandler);
	}

	void onHeaderClick(View v) {
		switch (v.getId()) {
		case R.id.iv_emptyheader_vp:
			// The view's tag must be a TagInfo, as addHeaderView sets; an empty dynamics id opens
			// nothing.
			TagInfo tag = (TagInfo) v.getTag();
			if (!TextUtils.isEmpty(tag.getDynamicsId()))
				startActivity(new Intent(getActivity(), SquareDetailActivity.class).putExtra("dynamicsId", tag.getDynamicsId()).putExtra("title", tag.getTitle()));
			break;
		}
	}

	protected void showTopics(String resultStr, boolean clear) {

		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}

		// With clear false, the tabs are rebuilt from the existing topicList without parsing.
		if (clear) {
			Gson gson = new Gson();

			List<SquareMessageToppicEntity> data = gson.fromJson(resultStr, new ToppicListType(this).getType());
			// A null or empty result leaves the old topics and tabs untouched.
			if (data == null || data.size() == 0) {
				return;
			}
			topicList.clear();
			// A synthetic first topic with id 0 leads the list; with 3 parsed topics the tab strip
			// gets 4 items.
			SquareMessageToppicEntity topic = new SquareMessageToppicEntity();
			topic.topicid = 0;
			topic.topicname = "全部";
			topicList.add(0, topic);
			topicList.addAll(topicList.size(), data);
		}

		tabView.setTabItems(buildTopicItems(topicList));
		// Each call resets the selection to the first tab and replaces the selection listener.
		tabView.selectTab(0, false);
		tabView.setOnTabItemSelectedListener(new TabSelectListener(this));
	}

	public void removeHeaderViews() {
		int count = headerViews.size();
		// Walks backwards so removing index i never shifts the entries still to visit.
		for (int i = count - 1; i >= 0; i--) {
			View view = headerViews.get(i);
			listView.removeHeaderView(view);
			headerViews.remove(i);
		}
	}

	public void addHeaderView(int position, String htmlText, String contentId) {
		View view = inflater.inflate(R.layout.square_message_header_forum_info, null);

		TextView title = (TextView) view.findViewById(R.id.tv_header);
		View top = view.findViewById(R.id.v_line);

		// position only decides whether the top line shows, and only in the driver app.
		if (ImageState.isDriverApp && position == 0) {
			top.setVisibility(View.VISIBLE);
		}

		title.setText(htmlText);
		TagInfo tag = new TagInfo();
		tag.setDynamicsId(contentId);
		tag.setTitle(htmlText);
		view.setTag(tag);
		listView.addHeaderView(view);

		headerViews.add(view);
	}

	/**
	 * Holds a header's dynamics id and title as the view's tag, for onHeaderClick to read.
	 */
	protected class TagInfo {
		private String dynamicsId;
		private String title;

		public String getDynamicsId() {
			return dynamicsId;
		}

		public void setDynamicsId(String dynamicsId) {
			this.dynamicsId = dynamicsId;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

	private List<TabItem> buildTopicItems(List<SquareMessageToppicEntity> list) {
		List<TabItem> items = new ArrayList<TabItem>();
		for (SquareMessageToppicEntity item : list) {
			TabItem tabItem = new TabItem();
			// Topic ids become string tab ids, so topic 0 becomes "0".
			tabItem.setId(String.valueOf(item.topicid));
			tabItem.setName(item.topicname);
			items.add(tabItem);
		}
		return items;
	}

	protected void onMessagesLoaded(String resultStr) {
		Gson gson = new Gson();

		// A null parse result skips both the reset and the append, but requestData still runs
		// below.
		List<SquareMessageEntity> data = gson.fromJson(resultStr, new MessageListType(this).getType());

		// Only a page-0 result that parsed replaces the list; later pages append.
		if (pageNo == 0 && data != null) {
			listView.removeAllViewsInLayout();
			if (messageList.size() > 0) {
				messageList.clear();
			}
		}

		refreshLayout.setRefreshing(false);
		if (data != null) {
			// A full page means more may follow. With pageSize 15, 15 items move pageNo from 0 to
			// 1, while 9 items end paging and leave pageNo unchanged.
			if (data.size() >= pageSize) {
				refreshLayout.setHasMore(true);
				pageNo++;
			} else {
				refreshLayout.setHasMore(false);
			}
			messageList.addAll(data);
			adapter.setData(messageList);
		}
		// 加载成功之后做判断，若数据为空，换一个view加上
		if (messageList.size() == 0) {
			requestData(true);
		} else {
			requestData(false);
		}
	}

	protected void loadData() {
		// Without a network the toast shows and the list empties, but the query below is still
		// sent.
		if (!NetworkUtil.isNetworkAvailable(getContext())) {
			showToast("当前网络不可用，请检查网络设置");
			messageList.clear();
			adapter.setData(messageList);
		}
		// A restart resets pageNo before the query, so it asks for page 0.
		if (!isLoadingPage) {
			pageNo = 0;
			if (!fromCache) {
				DataCache.getInstance().fetch(handler);
			}
			lastUpdateTime = DateAction.getDateTime();
		}
		// Passes presenter, built around the fragment's handler, to receive the result.
		SquareApi.queryTopicList(pageNo, pageSize, categoryId, sortType, areaCode, sourceType, keyword, typeFilter, lastUpdateTime, presenter);
	}

	protected void onItemAction(String json) {
		SquareApi.getTopicDetail(json, presenter);
	}

	/**
	 * Same as loadData: it restarts at page 0 unless isLoadingPage is set.
	 */
	protected void refresh() {
		loadData();
	}

	protected void setRefreshListener() {
		// Pull-to-refresh goes to CommentRefreshListener, while load-more goes to RefreshListener
		// below.
		refreshLayout.setOnPullRefreshListener(new CommentRefreshListener(this));
	}

	protected void setLoadMoreListener() {
		refreshLayout.setOnLoadMoreListener(new RefreshListener(this));
	}

	/**
	 * Ends any refresh and stops load-more; only an empty list is rebound and given the
	 * empty-state header.
	 */
	protected void showEmptyState() {
		refreshLayout.setRefreshing(false);
		refreshLayout.setHasMore(false);
		if (messageList.size() == 0) {
			adapter.setData(messageList);
			requestData(true);
		}

	}
}
