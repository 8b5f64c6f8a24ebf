/*
 * Fills a description screen for one app module, which the caller picks through the "index" intent
 * extra. Four parallel arrays hold each module's name, description, icon and background color, and
 * initData reads the same position from each of them. onCreate reads the index before initView
 * finds the views and initData fills them, so that order must be kept.
 */
package com.bradeno.tradeowner.mine.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.view.LJTitleBar;

public class ModuleDescriptionActivity extends BaseActivity {
	private LJTitleBar titleBar;// title
	private RelativeLayout moduleDescLayout;
	private TextView moduleNameView;
	private ImageView moduleImageView;
	private TextView levelDescView;
	private TextView levelIntroduceView;

	/**
	 * A position in this array is the module index. moduleDescriptions, moduleIconResIds and
	 * moduleBackgroundColors must list their 13 entries in the same order, so adding a module
	 * means appending to all four arrays.
	 */
	public String moduleNames[] = { "查询货源", "添加司机", "网上找车", "云帆查证身份", "浏览商户",
			"货运圈发言", "生活买单", "我的钱包", "ETC服务", "发布货源", "联系司机", "发起成交","公安查证身份" };
	public String moduleDescriptions[] = { "通过验证可查找具体路线",
			"添加云帆平台上的车辆或自己的自有车辆到车队中，方便管理",
			" 有货没车时，寻找云帆平台上的可用车辆",
			"通过验证可查询司机是否为云帆平台真实会员以及认证情况",
			"查看入驻商户基本信息、商品信息、优惠信息",
			"和全国各地的同行聊天、交流、互通有无",
			"在线向商家付款，可使用优惠券、消费券",
			"提供付款、账户充值、转账、提现、账户设置、查看红包、优惠券等功能",
			"通过ETC模块可以提供在线申请办卡、充值、圈存、开票、消费记录查询等功能",
			"通过验证才可以发布货源调车", " 通过验证可以在网上车场或车队拨打司机电话",
			"通过验证才可以线上成交","直接联网公安系统验证可确认该司机是否有违法、违章记录"};
	private int moduleIconResIds[] = { R.drawable.mine_desc_chaxunhuoyuan,
			R.drawable.mine_desc_tianjiasiji,
			R.drawable.mine_desc_wangshangzhaoche,
			R.drawable.mine_desc_lujingchazhengshenfen, R.drawable.mine_desc_liulanshanghu,
			R.drawable.mine_desc_huoyunquanfayan, R.drawable.mine_desc_shenghuomaidan,
			R.drawable.mine_desc_wodeqianbao, R.drawable.mine_desc_etc,
			R.drawable.mine_desc_fabuhuoyuan, R.drawable.mine_desc_lianxisiji,
			R.drawable.mine_desc_faqichengjiao,R.drawable.mine_desc_gonganchazhengshenfen };
	/**
	 * Colors are ARGB ints with full 0xFF alpha. For example, index 1 gives background 0xFF16D96D
	 * together with the drawable mine_desc_tianjiasiji.
	 */
	private int moduleBackgroundColors[] = { 0xFF0093FF, 0xFF16D96D,
			0xFF50E3C2,0xFF0093FF, 0xFFF5A623, 0xFF7BC7FF, 0xFFF5A623, 0xFFFFA300,
			0xFF0093FF, 0xFF0093FF, 0xFF0093FF, 0xFF16D96D,0XFF16D96D};
	private int moduleIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_module_description);
		if(getIntent() != null) {
			// The caller must pass an "index" from 0 to 12, because initData uses it directly as
			// an array position. When the extra is absent, the value is -1.
			moduleIndex = getIntent().getIntExtra("index", -1);
		}else {
			this.finish();
		}
		initView();
		initData();
	}

	@Override
	protected void initView() {
		titleBar = (LJTitleBar) findViewById(R.id.mDescTitleBar);
		titleBar.setTitle("会员等级说明");

		moduleDescLayout = (RelativeLayout) findViewById(R.id.mModuleDescRl);
		moduleNameView = (TextView) findViewById(R.id.mModuleNameTv);
		moduleImageView = (ImageView) findViewById(R.id.mModuleImageIv);
		levelDescView = (TextView) findViewById(R.id.mLevelDescTv);
		levelIntroduceView = (TextView) findViewById(R.id.mLevelIntroduceTv);
	}

	@Override
	protected void initData() {
		moduleDescLayout.setBackgroundColor(moduleBackgroundColors[moduleIndex]);
		moduleImageView.setImageResource(moduleIconResIds[moduleIndex]);
		moduleNameView.setText(moduleNames[moduleIndex]);
		// The module name is shown twice, in the header and again in the level description line,
		// while the longer text goes to levelIntroduceView.
		levelDescView.setText(moduleNames[moduleIndex]);
		levelIntroduceView.setText(moduleDescriptions[moduleIndex]);
	}

}
