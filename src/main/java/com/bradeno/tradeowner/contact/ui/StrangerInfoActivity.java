/*
 * Shows another party's profile: onCreate reads the head image URL, names, party id and operator
 * id from the intent, enqueues a user-info request and builds a two-page pager (dynamic list,
 * square list) with matching tabs. Follow and unfollow go through the same OkHttp callback as the
 * info request, told apart by the task codes below; sendResultMessage turns an ApiResponse into a
 * Message for the handler, and handleFollowResult applies follow outcomes. The fields isFollowed,
 * relationshipId, remarkContent and the remark view are kept in step by showStrangerInfo,
 * handleFollowResult and onActivityResult. Remark editing needs a non-empty relationshipId, and
 * chat first runs a permission query before openChat.
 */
package com.bradeno.tradeowner.contact.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.authlib.AuthRight;
import com.bradeno.authlib.RightCode;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.ScreenUtil;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.common.entity.ApiResponse;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.tfmessage.ui.ChatActivity;
import com.bradeno.tradeowner.tfmessage.business.listener.MessageServiceFacade;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.square.adapter.SquareFragmentPagerAdapter;
import com.bradeno.square.helper.UiHelper;
import com.bradeno.square.ui.fragment.DynamicListFragment;
import com.bradeno.square.ui.fragment.SquareListFragment;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 未关注账号
 * 
 */
public class StrangerInfoActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Task codes passed to getEnQueue with the shared networkCallback, so one callback can tell
	 * the info (4096), follow (4097) and unfollow (4098) answers apart.
	 */
	public static final int QUERY_INFO_REQUEST = 4096;

	public static final int FOLLOW_REQUEST = 4097;

	public static final int UNFOLLOW_REQUEST = 4098;

	private TextView dynamicTab, niceTab;

	private TextView followCountView;

	private TextView fansCountView;

	private TextView remarkView;

	ViewPager viewPager;

	TextView[] tabViews;

	/**
	 * Set in initView to realName when that is not empty, otherwise partyName; used as the title.
	 */
	private String displayName; // 昵称

	private LJTitleBar titleBar;

	private List<Fragment> fragments = new ArrayList<Fragment>();

	String realName = "";

	/** 当前查看动态的partyid */
	String partyId = "";

	/** 当前查看动态的operatorid */
	String operatorId = "";

	/** 当前查看动态的partyname */
	String partyName = "";

	/** 是否关注 */
	private boolean isFollowed = false;

	/** 关注成功返回的id */
	private String relationshipId = "";
    /** 备注内容*/
	private String remarkContent = "";
	/**
	 * Stays null until onCreate reads the intent; the avatar click opens the image dialog only
	 * when it is non-empty.
	 */
	String headUrl = null;

	protected LoadingDialog progressHelper = new LoadingDialog();
	/**
	 * One instance serves the info, follow and unfollow requests; the task code given to
	 * getEnQueue is what separates them.
	 */
	OkHttpAsyncCallback networkCallback = new StrangerCallback(this);
	/**
	 * Passed to progressHelper.show by both requestFollow and requestUnfollow.
	 */
	private LoadingDialog.CancelCallback progressListener = new StrangerDialogCallback(this);
	private LinearLayout focusLayout;
	private TextView addFocusView;
	private TextView gotoChatView;
	/**
	 * Receives the Messages built by sendResultMessage.
	 */
	private Handler handler = new StrangerHandler(this);

	/**
	 * 获取用户基本信息
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stranger_info);
		headUrl = getIntent().getStringExtra("headurl");
		realName = getIntent().getStringExtra("realname");
		partyId = getIntent().getStringExtra("partyid");
		operatorId = getIntent().getStringExtra("operatorid");
		partyName = getIntent().getStringExtra("partyname");
		// The request is only enqueued here; showStrangerInfo later writes into views that
		// initView assigns, so initView must still run in this same onCreate.
		requestPartyInfo(this, partyId, QUERY_INFO_REQUEST, networkCallback);
		initView();
		initListener();
	}

	@Override
	protected void initView() {
		// Example: realName "" and partyName "Li" gives the title "Li"; a null realName also falls
		// through to partyName.
		if (!TextUtils.isEmpty(realName)) {
			displayName = realName;
		} else {
			displayName = partyName;
		}
		dynamicTab = findViewById(R.id.tv_dynamic);
		niceTab = findViewById(R.id.tv_nice);
		// Array order matches the pager pages, index 0 dynamic and 1 nice, which highlightTabAlt
		// relies on.
		tabViews = new TextView[] { dynamicTab, niceTab };
		viewPager = findViewById(R.id.vp_self_page);
		followCountView = findViewById(R.id.tv_focus);
		fansCountView = findViewById(R.id.tv_fans);
		remarkView = findViewById(R.id.tv_remark);
		addFocusView = findViewById(R.id.add_focus);
		gotoChatView = findViewById(R.id.goto_chat);

		titleBar = findViewById(R.id.lj_user_title);
		titleBar.setShowBottomLine(false);
		titleBar.setTitle(displayName);
		SimpleDraweeView imageView = findViewById(R.id.iv_user_icon);

		GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
		hierarchy.setFailureImage(
				ContextCompat.getDrawable(StrangerInfoActivity.this, R.drawable.header_default_owner));
		hierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(true)
				.setBorder(ContextCompat.getColor(this, R.color.white),
						ScreenUtil.dp2px(StrangerInfoActivity.this, 2.0F)));
		imageView.setOnClickListener(this);
		// 关注栏
		focusLayout = findViewById(R.id.stranger_focus_layout);
		focusLayout.setVisibility(View.VISIBLE);
		// Fragments are added in page order: the dynamic list first, the square list second, both
		// scoped to partyId.
		DynamicListFragment partyDynamicFragment = new DynamicListFragment();
		partyDynamicFragment.setPartyId(partyId);
		fragments.add(partyDynamicFragment);

		SquareListFragment partyNiceFragment = new SquareListFragment();
		partyNiceFragment.setKeyword(partyId);
		partyNiceFragment.setCategory(operatorId);

		fragments.add(partyNiceFragment);
		SquareFragmentPagerAdapter pagerAdapter = new SquareFragmentPagerAdapter(getSupportFragmentManager(),
				fragments);
		viewPager.setAdapter(pagerAdapter);
		pagerAdapter.notifyDataSetChanged();

		FrescoLoader.getInstance().loadImageFromWeb(imageView, headUrl, null);
	}

	@Override
	protected void initListener() {
		addFocusView.setOnClickListener(this);
		gotoChatView.setOnClickListener(this);
		dynamicTab.setOnClickListener(this);
		niceTab.setOnClickListener(this);
		remarkView.setOnClickListener(this);

		// Runs after the listeners are set, so the click reaches onClick and selects page 0 at
		// start.
		dynamicTab.performClick();
		viewPager.addOnPageChangeListener(new StrangerPageChangeListener(this));
	}

	/**
	 * 查询其他用户基本信息
	 */
	public void requestPartyInfo(final Context context, String viewpartyid, int taskCode,
			OkHttpAsyncCallback networkCallback) {

		// The request is sent whatever this check finds.
		UiHelper.checkNetworkAvailable(context);
		Map<String, String> params = new HashMap<String, String>();
		params.put("app_stoken", BradenoCommUtil.getToken());
		params.put("datasource", AppConstants.adAppSource);
		// A null party id is sent as an empty string.
		params.put("viewpartyid", viewpartyid == null ? "" : viewpartyid);
		params.put("partyid", BradenoCommUtil.getPartyId());
		OKHttpClientUtil.getEnQueue(ApiUrls.getUserUrl, taskCode, networkCallback, params);
	}

	/**
	 * 显示TA的基本信息
	 *
	 * @param response
	 */
	final void showStrangerInfo(String response) {
		JSONObject jsonObject = JsonUtil.convertJsonObj(response);
		// A response that is not a JSON object leaves every view and field unchanged.
		if (jsonObject == null) {
			return;
		}
		String followConut = JsonUtil.getStr(jsonObject, "followedcount");// 关注数
		String followerCount = JsonUtil.getStr(jsonObject, "followercount");// 粉丝数
		String remark = JsonUtil.getStr(jsonObject, "remark");
		String relationshipid = JsonUtil.getStr(jsonObject, "relationshipid");
		// optBoolean gives false when the key is absent, so a missing flag counts as not followed.
		boolean isfollowed = jsonObject.optBoolean("isfollowed");

		if (!TextUtils.isEmpty(followConut)) {
			followCountView.setText(followConut + " 关注");
		}
		if (!TextUtils.isEmpty(followerCount)) {
			fansCountView.setText(followerCount + " 粉丝");
		}
		// The literal text "null" is treated like an empty remark, so neither the view nor
		// remarkContent take it.
		if (!TextUtils.isEmpty(remark) && !"null".equals(remark)) {
			remarkView.setText(remark);
            remarkContent=remark;
		}

		// When followed, an empty remark row shows the placeholder "添加备注  " while remarkContent
		// stays as it was; when not followed, INVISIBLE keeps the row's layout space.
		if (isfollowed) {
			isFollowed = true;
			relationshipId = relationshipid;
			remarkView.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(remarkView.getText())) {
				remarkView.setText("添加备注  ");
			}
		} else {
			isFollowed = false;
			remarkView.setVisibility(View.INVISIBLE);
		}
		updateFocusButton();
	}

	/**
	 * Reads only isFollowed, so callers set that flag before calling.
	 */
	private void updateFocusButton() {
		if (isFollowed) {
			addFocusView.setText("已关注");
			addFocusView.setTextColor(getResources().getColor(R.color.color_text_gray));
			addFocusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.contact_square_has_attetion, 0, 0, 0);
		} else {
			addFocusView.setText("关注");
			addFocusView.setTextColor(Color.BLACK);
			addFocusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.contact_square_add_attetion, 0, 0, 0);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_remark:
			// An empty or null relationshipId means not followed; otherwise RemarkActivity gets
			// the id and current remark under request code 100, and the new text returns through
			// onActivityResult.
			if (TextUtils.isEmpty(relationshipId)) {
				AppUtil.showToast(this, "您未添加关注此人，不能添加备注");
			} else {
				Intent remarkIntent = new Intent(this, RemarkActivity.class);
				remarkIntent.putExtra("relationshipid", relationshipId);
				remarkIntent.putExtra("remarkContent", remarkContent);
				startActivityForResult(remarkIntent, 100);
				overridePendingTransition(R.anim.slide_left_in2, 0);
				StatisticsApi.uploadStatistic(this, 610, new JSONObject(), true);
				onEvent("goToRemarkSquare", null);
			}
			break;
		case R.id.tv_dynamic:
			UiHelper.highlightTabAlt(this, 0, viewPager, tabViews);
			break;
		case R.id.tv_nice:
			UiHelper.highlightTabAlt(this, 1, viewPager, tabViews);
			break;
		case R.id.add_focus:
			// Already followed: unfollowing waits for the confirm dialog, whose choice
			// StrangerInfoCallback handles; not followed: the follow request is sent at once.
			if (isFollowed) {
				UiHelper.showConfirmDialog(this, "不再关注此人？", "确定", new StrangerInfoCallback(this));
			} else {
				requestFollow();
				Map<String, String> map = new HashMap<String, String>();
				map.put("partyName", PartyPrefs.getPartyName());
				map.put("friendName", partyName);
				onEvent("goToAddFocusSquare", "goToAddFocusSquare");
			}
			break;
		case R.id.goto_chat:
			// Nothing happens when clickFilter returns true; the permission query and progress
			// dialog need a non-empty operatorId, while the statistic is uploaded either way.
			if (!AppUtil.clickFilter()) {
				if (!TextUtils.isEmpty(operatorId)) {
					showProgressDialog("正在加载");
					AuthRight.getInstance().query(0, RightCode.SQUARE_LIAOTIAN, new StrangerAuthCallback(this));
				}
				StatisticsApi.uploadStatistic(this, 611, new JSONObject(), true);
			}
			break;
		case R.id.iv_user_icon:
			if (!TextUtils.isEmpty(headUrl)) {
				UiHelper.showImageDialog(this, headUrl);
				StatisticsApi.uploadStatistic(this, 614, new JSONObject(), true);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Success sets arg1 to 1 and obj to the response data; failure sets arg1 to 0 and obj to the
	 * error text, matching the 1 and 0 checks in handleFollowResult.
	 */
	final void sendResultMessage(ApiResponse response, int msgType) {
		Message msg = Message.obtain();
		msg.what = msgType;
		if (response.isSuccess()) {
			msg.arg1 = 1;
			msg.obj = response.getData();
		} else {
			msg.obj = response.getMsg();
			msg.arg1 = 0;
		}
		handler.sendMessage(msg);
	}

	/**
	 * Sends the target party and operator ids; the relationship id needed later for remarks and
	 * unfollowing comes back in the response.
	 */
	private void requestFollow() {
		UiHelper.checkNetworkAvailable(this);
		progressHelper.show(this, "加载数据中", progressListener);
		Map<String, String> params = new HashMap<String, String>();
		params.put("topartyid", partyId);
		params.put("datasource", AppConstants.adAppSource);
		params.put("callback", "jsonp");
		params.put("app_stoken", BradenoCommUtil.getToken());
		params.put("tooperatorid", operatorId);
		params.put("sourcecode", "0103010101"); // 来源渠道
		OKHttpClientUtil.getEnQueue(ApiUrls.insertFocusUrl, FOLLOW_REQUEST, networkCallback, params);
	}

	/**
	 * 取消关注
	 */
	final void requestUnfollow() {
		// Uses the stored relationshipId, which is only set once a follow or info response
		// supplied one.
		UiHelper.checkNetworkAvailable(this);
		progressHelper.show(this, "加载数据中", progressListener);
		Map<String, String> params = new HashMap<String, String>();
		params.put("relationshipid", relationshipId);
		params.put("datasource", AppConstants.adAppSource);
		params.put("callback", "jsonp");
		params.put("app_stoken", BradenoCommUtil.getToken());
		params.put("sourcecode", "0103010101"); // 来源渠道
		OKHttpClientUtil.getEnQueue(ApiUrls.cancelFocusUrl, UNFOLLOW_REQUEST, networkCallback, params);
	}

	/**
	 * 结果处理
	 */
	static void handleFollowResultFor(StrangerInfoActivity activity, int taskCode, int isSuccess, String response) {
		// Static entry points that take the activity, letting code outside it reach the private
		// handleFollowResult and openChat.
		activity.handleFollowResult(taskCode, isSuccess, response);
	}

	static void openChatFor(StrangerInfoActivity activity, String partyId, String operatorId, String userName) {
		activity.openChat(partyId, operatorId, userName);
	}

	/**
	 * A follow succeeds only if the data holds a non-null, non-empty relationshipid; otherwise the
	 * server's "msg" is shown and no state changes. An existing remark gets a trailing space on
	 * screen while remarkContent keeps it trimmed, for example "Boss" shows as "Boss " and stores
	 * "Boss". On unfollow, relationshipId becomes null, which TextUtils.isEmpty treats as empty,
	 * so the remark click then shows the not-followed toast.
	 */
	private void handleFollowResult(int taskCode, int isSuccess, String response) {
		if (taskCode == FOLLOW_REQUEST) {
			if (isSuccess == 1) {
				JSONObject object = JsonUtil.convertJsonObj(response);
				String relationshipid = "";
				if (object != null) {
					if (!object.isNull("relationshipid")) {
						relationshipid = JsonUtil.getStr(object, "relationshipid");
					}
					if (!TextUtils.isEmpty(relationshipid)) {
						AppUtil.showToast(this, "关注成功");
						isFollowed = true;
						if (TextUtils.isEmpty(remarkView.getText())) {
							remarkView.setText("添加备注  ");
						} else {
							String changeTextNew = remarkView.getText() + " ";
							remarkView.setText(changeTextNew);
							remarkContent=remarkView.getText().toString().trim();
						}
						remarkView.setVisibility(View.VISIBLE);
						updateFocusButton();
						relationshipId = relationshipid;
					} else {
						AppUtil.showToast(this, JsonUtil.getStr(object, "msg"));
					}
				}
			} else if (isSuccess == 0) {
				AppUtil.showToast(this, response);
			}
		} else if (taskCode == UNFOLLOW_REQUEST) {
			if (isSuccess == 1) {
				AppUtil.showToast(this, "取消成功");
				isFollowed = false;
				updateFocusButton();
				relationshipId = null;
				remarkContent="";

				if (!TextUtils.isEmpty(remarkView.getText())) {
					remarkView.setText("");
				}
				remarkView.setVisibility(View.INVISIBLE);
			} else {
				AppUtil.showToast(this, response);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked, so any RESULT_OK result replaces the remark text; only code
		// 100 is started here.
		if (resultCode == Activity.RESULT_OK)
		{
			remarkView.setText(data.getStringExtra("remark"));
			remarkContent = data.getStringExtra("remark");
		}
	}

	private void openChat(String partyId, String operatorId, String userName) {
		// The conversation id returned by the message facade is the only extra ChatActivity
		// receives.
		int conversationId = MessageServiceFacade.getInstance().findOrCreateConversation(partyId, operatorId, userName);
		Intent intent = new Intent(this, ChatActivity.class);
		intent.putExtra("conversationId", conversationId);
		startActivity(intent);
	}
}
