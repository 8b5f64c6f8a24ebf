package com.bradeno.square.ui.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradeno.authlib.AuthRight;
import com.bradeno.authlib.RightCode;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.res.R;
import com.bradeno.square.adapter.SquareFragmentPagerAdapter;
import com.bradeno.square.base.BaseFragment;
import com.bradeno.square.common.AppGlobals;
import com.bradeno.square.common.data.DataCache;
import com.bradeno.square.event.ListenerHub;
import com.bradeno.square.event.StateHub;
import com.bradeno.square.helper.ApiResponseHandler;
import com.bradeno.square.helper.PageIndicatorListener;
import com.bradeno.square.navigation.BoolCallback;
import com.bradeno.square.navigation.LoadListener;
import com.bradeno.square.publish.PublishUtil;
import com.bradeno.square.util.ImageState;
import com.bradeno.square.ui.activity.RadioActivity;
import com.bradeno.square.ui.activity.SquareMessageSendActivity;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import bradeno.com.database.LocalStore;

/**
 * Hosts three pager tabs and the publish, radio and popup-menu entry points; registered with
 * StateHub and ListenerHub for its view's lifetime.
 */
public class SquareMainFragment extends BaseFragment implements View.OnClickListener, LoadListener, BoolCallback{
	private TextView tabTitle;
	private TextView tabAll;
	private TextView tabHot;
	private TextView tabThird;
	private LinearLayout tabContainer;
	private View rootView;
	private ViewPager viewPager;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private TextView[] tabViews;
	private View publishButton;
	private ProgressBar progressBar;
	private ImageView radioIcon;
	private RelativeLayout radioLayout;
	private ImageView moreButton;
	private PageIndicatorListener pageChangeListener;
	private ImageView badgeIcon;
	private TextView unreadCountView;
	private ApiResponseHandler presenter;
	PopupWindow menuPopup;
	private View popupView;
	private TextView userCenterView;
	private TextView innerMessageView;
	private boolean firstLoad;
	private RefreshListFragment latestFragment;

	/**
	 * Equals 8193, the literal request code PublishAuthRunnable passes; both must match so
	 * onActivityResult refreshes after publishing.
	 */
	private static final int REQUEST_PUBLISH = 0x2001;
	// 加载框 进度条
	protected LoadingDialog loadingDialog = new LoadingDialog();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Both layouts are inflated before onResumeView, which looks up views in rootView and
		// popupView.
		rootView = inflater.inflate(R.layout.fragment_square_main, null);
		popupView = inflater.inflate(R.layout.popup_square_menu, null);
		// onResumeView builds the views here; onViewCreated then wires listeners and loads data,
		// so the order cannot be swapped.
		onResumeView();
		// 注册监听状态改变
		StateHub.getInstance().addListener(this);
		// 注册监听数据改变
		ListenerHub.getInstance().addListener(this);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Needs publishButton, the tabs, viewPager and tabViews, which onResumeView has already
		// set.
		onStopView();
		// Needs badgeIcon and unreadCountView to exist, because refreshUnreadCount writes to them.
		onPauseView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lets setUserVisibleHint reload the latest list once, on the first time the fragment
		// becomes visible.
		firstLoad = true;
	}

	@Override
	protected void onSetup() {

	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onResumeView() {
		tabContainer = (LinearLayout) rootView.findViewById(R.id.ll_tab_container);
		// The adapter gets the page list before the pages are added; notifyDataSetChanged below
		// runs after they are in.
		SquareFragmentPagerAdapter adapter = new SquareFragmentPagerAdapter(getChildFragmentManager(), fragments);
		moreButton = (ImageView) rootView.findViewById(R.id.iv_more);
		moreButton.setOnClickListener(this);
		badgeIcon = (ImageView) rootView.findViewById(R.id.iv_unread_dot);
		unreadCountView = (TextView) popupView.findViewById(R.id.tv_unread_count);
		userCenterView = (TextView) popupView.findViewById(R.id.tv_user_center);
		innerMessageView = (TextView) popupView.findViewById(R.id.tv_inner_message);
		userCenterView.setOnClickListener(new UserCenterClickListener(this));
		innerMessageView.setOnClickListener(new InnerMessageClickListener(this));
		tabAll = (TextView) rootView.findViewById(R.id.tv_tab_all);
		tabHot = (TextView) rootView.findViewById(R.id.tv_tab_hot);
		tabThird = (TextView) rootView.findViewById(R.id.tv_tab_third);
		
		// 收集所有tab标签，按照顺序放入这个数组成为内容
		tabViews = new TextView[] { tabAll, tabHot, tabThird };

		// 将所有tab对于的内容容器收集成tab初始化到viewpager的适配器
		NoticeFragment noticeFragment = new NoticeFragment();
		// Page order must match tabViews and the indices in onClick: 0 notice, 1 latest, 2
		// message.
		fragments.add(noticeFragment);
		latestFragment = new RefreshListFragment();
		fragments.add(latestFragment);
		MessageFragment messageFragment = new MessageFragment();
		fragments.add(messageFragment);
		viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
		// 初始化viewpager的左右内容值
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		// 初始化发表新内容的按钮
		publishButton = rootView.findViewById(R.id.btn_publish);
		radioLayout = (RelativeLayout) rootView.findViewById(R.id.rl_radio);
		progressBar = (ProgressBar) rootView.findViewById(R.id.pb_radio);
		radioIcon = (ImageView) rootView.findViewById(R.id.iv_radio);
		radioLayout.setOnClickListener(this);
		// The radio entry shows only in the driver app; icon or spinner follows
		// ImageState.radioPlaying, the flag onToggled keeps.
		if (ImageState.isDriverApp) {
			if (ImageState.radioPlaying) {
				radioIcon.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
			} else {
				radioIcon.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
			}
		} else {
			radioLayout.setVisibility(View.GONE);
		}
		// Starts non-null so the popup listeners' isShowing checks work before the menu is first
		// opened.
		menuPopup = new PopupWindow();
	}

	@Override
	protected void onPauseView() {
		// 初始化表示层
		presenter = new ApiResponseHandler(handler);
		refreshUnreadCount();
		DataCache.getInstance().loadFromServer();
	}

	@Override
	protected void onStopView() {
		// 初始化点击事件监听
		publishButton.setOnClickListener(this);
		tabAll.setOnClickListener(this);
		tabHot.setOnClickListener(this);
		tabThird.setOnClickListener(this);

		pageChangeListener = new PageIndicatorListener(getActivity(), viewPager,
				tabViews);
		viewPager.addOnPageChangeListener(pageChangeListener);
		
		// Opens on page 1; it goes through onClick, so it also uploads the click statistic.
		tabHot.performClick();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onMessage(Message msg) {
		// For 4121, msg.obj must be a String; it prefixes the toast text.
		switch (msg.what) {
		case 3:
			loadingDialog.dismiss();
			Toast.makeText(getContext(), "网络异常", Toast.LENGTH_SHORT).show();;
			break;
		// 如果有权限，启动发表新内容界面，并通过服务器上报发表按钮点击
		case 4120:
			loadingDialog.dismiss();
			startActivityForResult(new Intent(getContext(),
					SquareMessageSendActivity.class), REQUEST_PUBLISH);
			// Same statistic PublishAuthRunnable uploads after a granted publish right.
			StatisticsApi.uploadStatistic(getContext(), 562, new JSONObject(),
					true);
			break;
		// 如果没有权限 提示错误
		case 4121:
			loadingDialog.dismiss();
			String error = (String) msg.obj;
			Toast.makeText(getContext(), error+"由于您违背货运圈规则，您不能发表帖子", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		// 清空发现详情的回调方法列表
		PublishUtil.clearCallbacks();
		// Once these statics are null, PraiseToggleRunnable stops sending praise updates.
		AppGlobals.config = null;
		AppGlobals.session = null;
		// 取消所有状态监听
		StateHub.getInstance().removeListener(this);
		// 取消所有数据监听
		ListenerHub.getInstance().removeListener(this);
		super.onDestroy();
	}

	/**
	 * The dialog cannot be cancelled, so every result path must dismiss it; PublishAuthRunnable
	 * does so in both branches.
	 */
	private void checkPublishRight() {
		loadingDialog.showNonCancelable(getActivity(), "正在加载");
		AuthRight.getInstance().query(4104,
				RightCode.SQUARE_FABUXINXI, new PublishAuthCallback(this));
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// Every click uploads this, including the programmatic performClick calls.
		StatisticsApi.uploadStatistic(getContext(), 622, new JSONObject(), true);
		if (tabAll.getId() == viewId) {

			// false jumps straight to the page without the scroll animation.
			viewPager.setCurrentItem(0, false);
		} else if (tabHot.getId() == viewId) {
			viewPager.setCurrentItem(1, false);
		} else if (tabThird.getId() == viewId) {
			viewPager.setCurrentItem(2, false);
		} else if (publishButton.getId() == viewId) {
			// A null or empty token sends the user to login instead of checking the publish right.
			if (TextUtils.isEmpty(BradenoCommUtil.getToken())) {
				logoutAndRestartLogin();
			} else {
				trackEvent("goodsCirclePublishClick", "发布动态入口");
				checkPublishRight();
			}
		} else if (R.id.rl_radio == viewId) {
			openRadio();
		}else if (R.id.iv_more==viewId) {
			togglePopupMenu();
		} 

	}

	private void openRadio() {
		trackEvent("gotoRadio", "电台按钮");
		startActivity(new Intent(getActivity(), RadioActivity.class));
		getActivity().overridePendingTransition(R.anim.radio_enter,  0);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_PUBLISH:
				// 如果发表结束，点击全部按钮刷新页面
				tabAll.performClick();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onToggled(boolean playing) {
		if (playing) {
			progressBar.setVisibility(View.VISIBLE);
			radioIcon.setVisibility(View.GONE);
			ImageState.radioPlaying = true;
		} else {
			progressBar.setVisibility(View.GONE);
			radioIcon.setVisibility(View.VISIBLE);
			ImageState.radioPlaying = false;
		}
	}

	@Override
	public void onLoadStart() {
	}

	@Override
	public void onLoadEnd() {
		refreshUnreadCount();
	}

	@Override
	public void onSuccess(Object obj) {

	}
	
	/**
	 * 登录状态改变（MainActivity 的 party 回调）后重新加载最新列表和未读数；界面还没建好时不做事.
	 */
	public void callPartyCallback(boolean result) {
		if (latestFragment != null) {
			latestFragment.reload();
			refreshUnreadCount();
		}
	}

	/**
	 * Counts unread items for the current oper id in ImageState.messageChannel only; 3 shows dot
	 * and "3", zero or less hides both.
	 */
	final void refreshUnreadCount() {
		int unreadCount = LocalStore.getInstance().countUnreadByTypes(
				BradenoCommUtil.getOperId(),
				new String[] { ImageState.messageChannel });
		if (unreadCount>0) {
			badgeIcon.setVisibility(View.VISIBLE);
			unreadCountView.setVisibility(View.VISIBLE);
			unreadCountView.setText(unreadCount+"");
		} else {
			badgeIcon.setVisibility(View.GONE);
			unreadCountView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Dismisses if showing; otherwise builds a new popup each time, 180×110 dp, dropped 110 dp
	 * left of and 3 dp below the more button.
	 */
	private void togglePopupMenu() {
		if (menuPopup != null && menuPopup.isShowing()) {
			menuPopup.dismiss();
		} else {
			menuPopup = new PopupWindow(popupView);
			menuPopup.setWidth(DensityUtils.dip2px(getActivity(), 180));
			menuPopup.setHeight(DensityUtils.dip2px(getActivity(), 110));
			menuPopup.setFocusable(true);
			menuPopup.setOutsideTouchable(true); // 设置允许在外点击消失
			// 实例化一个完全透明的ColorDrawable
			ColorDrawable dw = new ColorDrawable(0x00000000);
			menuPopup.setBackgroundDrawable(dw);
			menuPopup.update();
			menuPopup.showAsDropDown(moreButton,
					DensityUtils.dip2px(getActivity(), -110),
					DensityUtils.dip2px(getActivity(), 3));
		}
	}

	/**
	 * Reloads only while firstLoad is set; if called before onCreate, firstLoad is still false and
	 * nothing reloads.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (firstLoad && isVisibleToUser) {
			// latestFragment is null until onResumeView has run.
			if (latestFragment != null) {
				latestFragment.reload();
			}
			firstLoad = false;
		}
	}
}
