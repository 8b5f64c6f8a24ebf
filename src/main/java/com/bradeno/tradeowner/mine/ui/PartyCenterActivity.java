/*
 * Shows the member center: a circular avatar, the real name, a level badge, a credit row and a
 * grid of 13 privileges whose icons and text colors depend on the membership level. onCreate sets
 * up views, title, listeners and data in that order. initData takes avatarUrl, level and realName
 * from the launching Intent, fetches the level through UserLevelLoader when it is missing, and
 * falls back to TFPartyApi certification info for the avatar and name. applyLevel runs the
 * per-level header setup, fills powerEntities from parallel arrays, and refreshes PowerAdapter,
 * which draws that shared list.
 */
package com.bradeno.tradeowner.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.api.TFPartyApi;
import com.bradeno.tradeowner.common.config.ServerConfig;
import com.bradeno.tradeowner.common.ui.DispatchActivity;
import com.bradeno.tradeowner.mine.business.entity.PowerEntity;
import com.bradeno.tradeowner.mine.business.loader.UserLevelLoader;
import com.bradeno.tradeowner.trade.async.ReportService;
import com.bradeno.view.LJTitleBar;
import tf56.wallet.component.wallet_grid.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class PartyCenterActivity extends BaseActivity implements
		View.OnClickListener {
	private static final String TAG = "PartyCenterActivity";

	private LJTitleBar titleBar;

	SimpleDraweeView avatarView;
	private GenericDraweeHierarchy avatarHierarchy;
	TextView realNameView;
	private LinearLayout userInfoLayout;
	private ImageView userLevelView;
	LinearLayout creditBoxLayout;
	LinearLayout creditLayout;
	ImageView creditArrowView;
	TextView creditView;
	private ImageView levelSpeedView;
	private GridView rightsGrid;
	private TextView identifyTipsView;
	private RelativeLayout identifyTipsLayout;

	private PowerAdapter adapter;
	/**
	 * Shared state: buildPowerList appends one entry per privilege name, and PowerAdapter reads
	 * the list for the count, the items and each cell.
	 */
	List<PowerEntity> powerEntities = new ArrayList<PowerEntity>();
	String avatarUrl;
	String level;
	String realName;

	/**
	 * Index i in powerNames, powerDescriptions, each icon array and each check array refers to the
	 * same privilege, so all of them must keep 13 entries in the same order.
	 */
	public String[] powerNames = { "查询货源", "添加司机", "网上找车", "云帆查证身份",
			"浏览商户", "货运圈发言", "生活买单", "我的钱包", "ETC服务", "发布货源", "联系司机", "发起成交",
			"公安查证身份" };

	public String[] powerDescriptions = { "通过验证可查找具体路线", "添加云帆平台上的车辆或自己的自有车辆到车队中，方便管理",
			" 有货没车时，寻找云帆平台上的可用车辆",
			"通过验证可查询司机是否为云帆平台真实会员以及认证情况",
			"查看入驻商户基本信息、商品信息、优惠信息",
			"和全国各地的同行聊天、交流、互通有无", "在线向商家付款，可使用优惠券、消费券",
			"提供付款、账户充值、转账、提现、账户设置、查看红包、优惠券等功能",
			"通过ETC模块可以提供在线申请办卡、充值、圈存、开票、消费记录查询等功能",
			"通过验证才可以发布货源调车", " 通过验证可以在网上车场或车队拨打司机电话",
			"通过验证才可以线上成交", "直接联网公安系统验证可确认该司机是否有违法、违章记录" };
	/**
	 * Icons whose names end in _hui sit exactly at the indexes whose check flag is false for that
	 * level; for example, index 6 here pairs with v1Checks[6] == false, and v3Icons has none of
	 * them.
	 */
	private int[] v1Icons = {
			R.drawable.mine_party_center_chaxunhuoyuan,
			R.drawable.mine_party_center_tianjiasiji,
			R.drawable.mine_party_center_wangshangzhaoche,
			R.drawable.mine_party_center_chazhengfenshen,
			R.drawable.mine_party_center_liulanshanghu,
			R.drawable.mine_party_center_hunyunquanfayan,
			R.drawable.mine_party_center_shenghuomaidan_hui,
			R.drawable.mine_party_center_qianbaozhifu_hui,
			R.drawable.mine_party_center_etc_hui,
			R.drawable.mine_party_center_fabuhuoyuan_hui,
			R.drawable.mine_party_center_lianxisiji_hui,
			R.drawable.mine_party_center_faqichengjiao_hui,
			R.drawable.mine_party_center_gonganchazheng_hui };
	private int[] v2Icons = { R.drawable.mine_party_center_chaxunhuoyuan,
			R.drawable.mine_party_center_tianjiasiji,
			R.drawable.mine_party_center_wangshangzhaoche,
			R.drawable.mine_party_center_chazhengfenshen,
			R.drawable.mine_party_center_liulanshanghu,
			R.drawable.mine_party_center_hunyunquanfayan,
			R.drawable.mine_party_center_shenghuomaidan,
			R.drawable.mine_party_center_qianbaozhifu,
			R.drawable.mine_party_center_etc_hui,
			R.drawable.mine_party_center_fabuhuoyuan_hui,
			R.drawable.mine_party_center_lianxisiji_hui,
			R.drawable.mine_party_center_faqichengjiao_hui,
			R.drawable.mine_party_center_gonganchazheng_hui };
	private int[] v3Icons = { R.drawable.mine_party_center_chaxunhuoyuan,
			R.drawable.mine_party_center_tianjiasiji,
			R.drawable.mine_party_center_wangshangzhaoche,
			R.drawable.mine_party_center_chazhengfenshen,
			R.drawable.mine_party_center_liulanshanghu,
			R.drawable.mine_party_center_hunyunquanfayan,
			R.drawable.mine_party_center_shenghuomaidan,
			R.drawable.mine_party_center_qianbaozhifu,
			R.drawable.mine_party_center_etc,
			R.drawable.mine_party_center_fabuhuoyuan,
			R.drawable.mine_party_center_lianxisiji,
			R.drawable.mine_party_center_faqichengjiao,
			R.drawable.mine_party_center_gonganchazheng };
	/**
	 * A true flag marks a privilege as held, and held cells get the main text color. The true
	 * counts are 13, 8 and 6 for V3, V2 and V1, which match the totals in the level tip texts.
	 */
	private boolean[] v3Checks = new boolean[] { true, true, true, true, true,
			true, true, true, true, true, true, true, true };
	private boolean[] v2Checks = new boolean[] { true, true, true, true, true,
			true, true, true, false, false, false, false, false };
	private boolean[] v1Checks = new boolean[] { true, true, true, true, true,
			true, false, false, false, false, false, false, false };

	/**
	 * Draws one grid cell per powerEntities entry and uses the position as the item id.
	 */
	class PowerAdapter extends BaseAdapter {

		private Context context;

		public PowerAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return powerEntities.size();
		}

		@Override
		public Object getItem(int position) {
			return powerEntities.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A cell is inflated only when no recycled view is offered, so every visible field
			// below has to be set on each call, or a reused cell keeps the previous entry's state.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_grid_party_center, parent, false);
			}
			ImageView iconView = (ImageView) ViewFinder.findChildView(convertView,
					R.id.mIconIv);
			TextView nameView = (TextView) ViewFinder.findChildView(convertView,
					R.id.mNameTv);
			ImageView topRightView = (ImageView) ViewFinder.findChildView(convertView,
					R.id.mTopRightIv);

			PowerEntity entity = powerEntities.get(position);
			iconView.setImageResource(entity.getIcon());
			nameView.setText(entity.getName());
			// Held privileges get the main black text color and the others get gray; the image
			// comes from the level-specific icon stored in the entity.
			if (entity.isCheck()) {
				nameView.setTextColor(getResources().getColor(
						R.color.lj_textcolor_main_black));
			} else {
				nameView.setTextColor(getResources().getColor(
						R.color.color_text_gray));
			}
			return convertView;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_party_center);
		// Must run before the other init steps, because initTitle, initListener and initData all
		// use the views it looks up.
		initView();
		initTitle();
		initListener();
		initData();
	}

	@Override
	protected void initView() {
		titleBar = (LJTitleBar) findViewById(R.id.mPartyCenterTitleBar);

		avatarView = (SimpleDraweeView) findViewById(R.id.mAvatarIv);
		avatarHierarchy = avatarView.getHierarchy();
		avatarHierarchy
				.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
		// The placeholder is shown while the image loads and the failure image after a failed
		// load, and both use the same center-crop scaling as the photo.
		avatarHierarchy.setPlaceholderImage(
				ContextCompat.getDrawable(this, R.drawable.contact_img_loading),
				ScalingUtils.ScaleType.CENTER_CROP);
		avatarHierarchy
				.setFailureImage(ContextCompat.getDrawable(this, R.drawable.header_default_owner),
						ScalingUtils.ScaleType.CENTER_CROP);
		RoundingParams roundingParams = new RoundingParams();
		roundingParams.setRoundAsCircle(true);
		avatarHierarchy.setRoundingParams(roundingParams);

		realNameView = (TextView) findViewById(R.id.mRealNameTv);
		userInfoLayout = (LinearLayout) findViewById(R.id.mGoUserInfoLl);
		creditBoxLayout = (LinearLayout) findViewById(R.id.mCreditBoxLl);
		creditLayout = (LinearLayout) findViewById(R.id.mCreditLl);
		levelSpeedView = (ImageView) findViewById(R.id.mPartyLevelSpeedIv);
		rightsGrid = (GridView) findViewById(R.id.mPartyCenterHaveRightGrv);
		identifyTipsView = (TextView) findViewById(R.id.mIdentifyTipsTv);
		identifyTipsLayout = (RelativeLayout) findViewById(R.id.mIdentifyTipsRl);
		creditView = (TextView) findViewById(R.id.mCreditTv);
		userLevelView = (ImageView) findViewById(R.id.mUserLevelIcon);
		creditArrowView = (ImageView) findViewById(R.id.mCreditArrowIv);

	}

	@Override
	protected void initTitle() {
		titleBar.setTitle("云帆会员");
		titleBar.setBackListener(new PartyCenterFinishListener(this));
		// The close slot is reused as a help icon, and PartyHelpClickListener handles its taps.
		titleBar.setCloseIconResource(R.drawable.mine_level_desc);
		titleBar.setCloseClickListener(new PartyHelpClickListener(this));
	}

	@Override
	protected void initData() {
		String partyId = PartyPrefs.getPartyId();

		// The adapter has to exist before applyLevel runs, since applyLevel calls
		// notifyDataSetChanged on it.
		adapter = new PowerAdapter(this);
		rightsGrid.setAdapter(adapter);

		avatarUrl = getIntent().getStringExtra("avatarUrl");
		level = getIntent().getStringExtra("level");
		realName = getIntent().getStringExtra("realName");

		// With no level extra, the level is fetched for the stored party id behind a progress
		// dialog, and PartyLevelCallback receives the result. With a level extra, the page is set
		// up at once.
		if (TextUtils.isEmpty(level)) {
			showProgressDialog("正在加载");
			UserLevelLoader.getInstance().fetchUserLevel(partyId,
					new PartyLevelCallback(this, this));
		} else {
			applyLevel();
		}

		// loadPartyCert fills both the avatar and the name. When both extras are empty, it runs
		// once.
		boolean hasAvatar = !TextUtils.isEmpty(avatarUrl);
		if (hasAvatar) {
			FrescoLoader.getInstance().loadImageFromWeb(avatarView, avatarUrl,
					null);
		} else {
			loadPartyCert();
		}
		if (!TextUtils.isEmpty(realName)) {
			realNameView.setText(realName);
		} else if (hasAvatar) {
			loadPartyCert();
		}
	}

	/**
	 * Does nothing for an empty level. V3 starts the credit query and sets up the V3 header, while
	 * V2 and V1 show the no-credit label. Any non-empty level then builds the privilege list and
	 * refreshes the grid; for example, V2 gives 13 cells, and the first 8 are drawn as held.
	 */
	final void applyLevel() {
		if (!TextUtils.isEmpty(level)) {
			if ("V3".equals(level)) {
				loadCreditScore();
				setupLevel3();
			} else if ("V2".equals(level)) {
				showNoCreditLevel();
				this.setupLevel2();
			} else if ("V1".equals(level)) {
				showNoCreditLevel();
				this.setupLevel1();
			}
			buildPowerList();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void initListener() {
		identifyTipsLayout.setOnClickListener(this);
		rightsGrid.setOnItemClickListener(new PartyItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		// Taps are acted on only when AppUtil.clickFilter() returns false.
		if (!AppUtil.clickFilter()) {
			switch (v.getId()) {
			// This row gets this activity as its listener only in setupLevel3, so only V3 users
			// reach this case. The empty title means openUrl sends no title extra.
			case R.id.mGoUserInfoLl:
				openUrl(
						ServerConfig.staticHtmlUrl + "h5/view/owner_honestlevelDetail.html",
						"");
				break;
			case R.id.mIdentifyTipsRl: // 认证提示
				// The tip row is hidden at V3, and this check limits the auth page to V1 and V2.
				if ("V1".equals(level) || "V2".equals(level)) {
					TFPartyApi.openPartyAuth(PartyCenterActivity.this);
				}
				break;
			}
		}
	}

	/**
	 * The level chooses which icon and check arrays supply index i. For a level other than V1 to
	 * V3, each entity gets only a name and a level.
	 */
	private void buildPowerList() {
		for (int i = 0; i < powerNames.length; i++) {
			PowerEntity entity = new PowerEntity();
			entity.setName(powerNames[i]);
			entity.setLevel(level);

			if ("V3".equals(level)) {
				entity.setIcon(v3Icons[i]);
				entity.setIsCheck(v3Checks[i]);
			} else if ("V2".equals(level)) {
				entity.setIcon(v2Icons[i]);
				entity.setIsCheck(v2Checks[i]);
			} else if ("V1".equals(level)) {
				entity.setIcon(v1Icons[i]);
				entity.setIsCheck(v1Checks[i]);
			}

			powerEntities.add(entity);
		}
	}

	private void setupLevel1() {
		identifyTipsLayout.setVisibility(View.VISIBLE);
		levelSpeedView
				.setBackgroundResource(R.drawable.mine_party_center_level1);
		identifyTipsView.setText("V1会员特权共6项");
		userLevelView.setImageResource(R.drawable.mine_user_level1);
		// Clearing the listener keeps the user info row from reacting below V3.
		userInfoLayout.setOnClickListener(null);
	}

	private void setupLevel2() {
		identifyTipsLayout.setVisibility(View.VISIBLE);
		levelSpeedView
				.setBackgroundResource(R.drawable.mine_party_center_level2);
		identifyTipsView.setText("V2会员特权共8项");
		userLevelView.setImageResource(R.drawable.mine_user_level2);
		userInfoLayout.setOnClickListener(null);
	}

	private void setupLevel3() {
		levelSpeedView
				.setBackgroundResource(R.drawable.mine_party_center_level3);
		identifyTipsView.setText("V3会员特权共13项");
		identifyTipsLayout.setVisibility(View.GONE);
		userLevelView.setImageResource(R.drawable.mine_user_level3);
		// At V3, the user info row routes to onClick, which opens the level detail page.
		userInfoLayout.setOnClickListener(this);
	}

	/**
	 * The credit result goes to PartyCreditCallback, and nothing here waits for it.
	 */
	private void loadCreditScore() {
		ReportService.getInstance().queryCreditInfo(
				new PartyCreditCallback(this, this));
	}

	private void showNoCreditLevel() {
		creditBoxLayout.setVisibility(View.VISIBLE);
		creditView.setText("暂无诚信等级");
		// setPadding takes raw pixel values, not density-independent units.
		creditLayout.setPadding(12, 8, 12, 8);
		// INVISIBLE keeps the arrow's space in the layout, unlike GONE.
		creditArrowView.setVisibility(View.INVISIBLE);
	}

	/**
	 * 打开一个h5页面
	 * 
	 * @param url
	 *            跳转的地址
	 */
	public void openUrl(String url, String title) {
		// A null url is ignored. An empty title leaves out the title extra, so DispatchActivity
		// receives only the url.
		if (url == null) {
			return;
		}

		Intent intent = new Intent(this, DispatchActivity.class);
		intent.putExtra("url", url);
		if (!TextUtils.isEmpty(title)) {
			intent.putExtra("title", title);
		}
		startActivity(intent);

	}

	private void loadPartyCert() {
		// Cleared first, so afterwards it holds either the certified photo url or an empty value.
		avatarUrl = "";
		PartyCertInfoEntity entity = TFPartyApi.getPartyCertInfo();
		// With no certification info available, a party dialog is shown and PartyCertCallback
		// takes over; the avatar and name are left untouched here.
		if (entity == null) {
			TFPartyApi.showPartyDialog(this, new PartyCertCallback(this));
		} else {
			// Only a certified status with a non-empty url loads the web photo. Every other case
			// shows header_default_owner.
			if (!TextUtils.isEmpty(entity.getZstxrz())
					&& "已认证".equals(entity.getZstxrz())) {
				avatarUrl = entity.getUrl();
				if (TextUtils.isEmpty(avatarUrl)) {
					FrescoLoader.getInstance().loadImageFromResource(
							avatarView, R.drawable.header_default_owner, null);
				} else {
					FrescoLoader.getInstance().loadImageFromWeb(avatarView,
							avatarUrl, null);
				}
			} else {
				FrescoLoader.getInstance().loadImageFromResource(avatarView,
						R.drawable.header_default_owner, null);
			}

			// This also replaces a name that came from the Intent, because this method runs
			// whenever the avatar extra is missing.
			realName = entity.getRealname();
			realNameView.setText(TextUtils.isEmpty(realName) ? "" : realName);
		}
	}

}
