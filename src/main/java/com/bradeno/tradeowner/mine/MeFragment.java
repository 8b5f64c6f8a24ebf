package com.bradeno.tradeowner.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.authlib.AuthRight;
import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradeowner.base.common.AuthFragment;
import com.bradeno.tradeowner.common.api.TFPartyApi;
import com.bradeno.tradeowner.common.api.WalletFacade;
import com.bradeno.tradeowner.common.ui.DispatchActivity;
import com.bradeno.tradeowner.mine.business.entity.ChannelFunctionEntity;
import com.bradeno.tradeowner.mine.business.entity.ChannelFunctionList;
import com.bradeno.tradeowner.mine.business.loader.ChannelFunctionLoader;
import com.bradeno.tradeowner.mine.business.loader.CouponLoader;
import com.bradeno.tradeowner.mine.business.loader.UserLevelLoader;
import com.bradeno.tradeowner.mine.ui.SightingChannelActivity;
import com.bradeno.tradeowner.mine.ui.guide.GuideDialog;
import com.bradeno.view.LJLoadingView;

import java.util.List;

/**
 * 首页"我的"标签：头像与名称、钱包余额、陆鲸券、商户卡、会员等级、发现频道和设置入口。
 * The piece classes in this package read and write the package-private fields directly.
 */
public class MeFragment extends AuthFragment {

    View rootView;
    SimpleDraweeView avatarView;
    TextView realNameTv;
    Loading realNameBadge;
    String realName;
    String avatarUrl;

    TextView walletBalanceTv;
    View walletBalanceLy;
    Loading walletLoading;

    View ljCouponLy;
    TextView ljCouponSumTv;
    Loading ljCouponLoading;

    View merchantCouponLy;
    TextView merchantCouponSumTv;
    Loading couponLoading;

    ImageView userLevelIcon;
    TextView fillInfoTv;
    View fillActionLayout;
    String level;

    ChannelFunctionList functionList;
    List<ChannelFunctionEntity> functionEntities;
    LinearLayout sightingTabMainLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.mine_fragment_me, container, false);

        avatarView = (SimpleDraweeView) rootView.findViewById(R.id.mMineAvatarIv);
        realNameTv = (TextView) rootView.findViewById(R.id.mMineRealNameTv);
        walletBalanceTv = (TextView) rootView.findViewById(R.id.mWalletBalanceTv);
        walletBalanceLy = rootView.findViewById(R.id.mWalletBalanceLy);
        ljCouponLy = rootView.findViewById(R.id.mLJCouponLy);
        ljCouponSumTv = (TextView) rootView.findViewById(R.id.mLJCouponSumTv);
        merchantCouponLy = rootView.findViewById(R.id.mMerchantCouponLy);
        merchantCouponSumTv = (TextView) rootView.findViewById(R.id.mMerchantCouponSumTv);
        userLevelIcon = (ImageView) rootView.findViewById(R.id.mUserLevelIv);
        fillInfoTv = (TextView) rootView.findViewById(R.id.mFillInfoTv);
        fillActionLayout = rootView.findViewById(R.id.mFillActionLy);
        sightingTabMainLayout = (LinearLayout) rootView.findViewById(R.id.mSightingTabMainLy);

        realNameBadge = new Loading(getActivity());
        walletLoading = new Loading(getActivity());
        ljCouponLoading = new Loading(getActivity());
        couponLoading = new Loading(getActivity());

        rootView.findViewById(R.id.mMineSettingLy).setOnClickListener(new SettingClickListener(this));
        rootView.findViewById(R.id.mMineServiceLy).setOnClickListener(new TradeUtilsClickListener(this));
        walletBalanceLy.setOnClickListener(new WalletClickListener());
        fillActionLayout.setOnClickListener(new FillInfoClickListener());
        userLevelIcon.setOnClickListener(new LevelClickListener());
        rootView.findViewById(R.id.mSightingMoreTv).setOnClickListener(new SightingMoreClickListener());
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // needsLogin: log in first, PartyListener fetches after a successful login.
        if (TFPartyApi.isPartyLoggedIn()) {
            TFPartyApi.startPartyWithCallback(getActivity(), new PartyListener(this));
        } else {
            fetchData();
        }
        showGuideOnce();
    }

    /**
     * 加载头像名称、余额、券数量、等级和频道功能
     */
    void fetchData() {
        if (getActivity() == null) {
            return;
        }
        realNameTv.setVisibility(View.INVISIBLE);
        realNameBadge.showLoading(realNameTv, 0, 5, 0, 5);
        TFPartyApi.showPartyDialog(getActivity(), new CertInfoCallback(this));

        postToUi(new BalanceAnimRunnable(this));
        WalletFacade.queryBalance(getActivity(), new BalanceCallback(this));

        postToUi(new AccountAnimRunnable(this));
        CouponLoader.getInstance().fetchCouponCode(new AmountCallback(this, this));

        postToUi(new CouponAnimRunnable(this));
        CouponLoader.getInstance().fetchCoupon(new CouponCallback(this, this));

        UserLevelLoader.getInstance().fetchUserLevel(PartyPrefs.getPartyId(), new UserLevelCallback(this, this));
        ChannelFunctionLoader.getInstance().fetchChannelFunctions(new ChannelFunctionCallback(this, this));
    }

    /**
     * 显示前 count 个频道功能
     */
    void updateSightingTabs(int count) {
        LinearLayout tabs = (LinearLayout) rootView.findViewById(R.id.mSightingTabsLy);
        tabs.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (int i = 0; i < count; i++) {
            ChannelFunctionEntity entity = functionEntities.get(i);
            View tab = inflater.inflate(R.layout.item_grid_sighting, tabs, false);
            ((TextView) tab.findViewById(R.id.mSightingNameTv)).setText(entity.getFunctionName());
            TextView tipsTv = (TextView) tab.findViewById(R.id.mSightingTipsTv);
            if (TextUtils.isEmpty(entity.getTips())) {
                tipsTv.setVisibility(View.GONE);
            } else {
                tipsTv.setVisibility(View.VISIBLE);
                tipsTv.setText(entity.getTips());
            }
            FrescoLoader.getInstance().loadImageFromWeb((SimpleDraweeView) tab.findViewById(R.id.mSightingIconIv),
                    entity.getImageUrl(), null);
            tab.setOnClickListener(new SightingTabClickListener(entity));
            tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    void openUrl(String url) {
        if (url != null && getActivity() != null) {
            Intent intent = new Intent(getActivity(), DispatchActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    /**
     * 权限查询结束，关闭加载框
     */
    void hideAuthProgress() {
        hideProgress();
    }

    private void showGuideOnce() {
        if (!SaveDataGlobal.getBoolean("mine_guide_shown", false) && getFragmentManager() != null) {
            SaveDataGlobal.putBoolean("mine_guide_shown", true);
            new GuideDialog().show(getFragmentManager(), "mine_guide");
        }
    }

    private class SightingTabClickListener implements View.OnClickListener {
        private final ChannelFunctionEntity entity;

        SightingTabClickListener(ChannelFunctionEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            if (AppUtil.clickFilter()) {
                return;
            }
            showProgress("");
            if (TextUtils.isEmpty(entity.getRightCode())) {
                hideAuthProgress();
                openUrl(entity.getFunctionUrl());
            } else {
                AuthRight.getInstance().query(0, entity.getRightCode(),
                        new AuthResultCallback(MeFragment.this, entity.getFunctionUrl(), entity.getFunctionName()));
            }
        }
    }

    private class SightingMoreClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), SightingChannelActivity.class);
            if (functionList != null) {
                intent.putExtra("functionList", functionList);
            }
            startActivity(intent);
        }
    }

    private class WalletClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            WalletFacade.openWallet(getActivity());
        }
    }

    /**
     * 完善资料
     */
    private class FillInfoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            TFPartyApi.openPartyAuth(getActivity());
        }
    }

    /**
     * 等级说明
     */
    private class LevelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (getActivity() == null) {
                return;
            }
            Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.mine_dialog_level);
            ((TextView) dialog.findViewById(R.id.mLevelDialogTv)).setText(TextUtils.isEmpty(level) ? "" : level);
            dialog.findViewById(R.id.mLevelDialogCloseTv).setOnClickListener(new DismissClickListener(MeFragment.this, dialog));
            dialog.show();
        }
    }

    /**
     * 局部加载动画：盖在数值区域上，数值返回后移除
     */
    static class Loading {
        private final LJLoadingView view;

        Loading(android.content.Context context) {
            view = new LJLoadingView(context);
        }

        void showLoading(View target, int left, int top, int right, int bottom) {
            view.showWithPadding(target, left, top, right, bottom);
        }

        void hideLoading() {
            view.dismiss();
        }
    }
}
