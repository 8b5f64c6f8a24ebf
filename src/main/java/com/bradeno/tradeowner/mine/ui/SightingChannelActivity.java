/*
 * Shows the discovery channel as a grid of channel functions. The list comes either from a
 * serialized ChannelFunctionList in the intent or from ChannelFunctionLoader, whose result
 * SightingDataCallback writes into the package-visible functionList, channelEntities and adapter
 * fields. A tap goes through SightingItemClickListener to checkRightAndOpen, which either opens
 * the URL at once or queries AuthRight and finishes in SightingAuthRunnable. openUrl finally hands
 * the URL to DispatchActivity.
 */
package com.bradeno.tradeowner.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.authlib.AuthRight;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.ui.DispatchActivity;
import com.bradeno.tradeowner.mine.business.entity.ChannelFunctionEntity;
import com.bradeno.tradeowner.mine.business.entity.ChannelFunctionList;
import com.bradeno.tradeowner.mine.business.loader.ChannelFunctionLoader;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.List;

/**
 * 发现频道
 */
public class SightingChannelActivity extends BaseActivity {

    private LJTitleBar titleBar;
    private GridView gridView;
    /**
     * These fields are written by SightingDataCallback and read by SightingItemClickListener; grid
     * positions index into channelEntities.
     */
    ChannelFunctionList functionList;
    ChannelGridAdapter adapter;
    List<ChannelFunctionEntity> channelEntities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sighting_channel);
        // initView must run first because initTitle, initData and initListener all use the views
        // it looks up.
        initView();
        initTitle();
        initData();
        initListener();
    }

    @Override
    protected void initData() {
        // The adapter starts with no list and is attached before any data exists, so either data
        // source only has to call setData on it.
        adapter = new ChannelGridAdapter(this, null);
        gridView.setAdapter(adapter);
        if (getIntent() != null) {
            // With no "functionList" extra the list is fetched from the loader; a null intent
            // loads nothing.
            if (getIntent().getSerializableExtra("functionList") == null) {
                loadChannelFunctions();
            } else {
                functionList = (ChannelFunctionList) getIntent().getSerializableExtra("functionList");
                channelEntities = functionList.getData();
                adapter.setData(channelEntities);
            }
        }

    }

    private void loadChannelFunctions() {
        showProgressDialog("正在加载");
        // The activity is passed both as the handler's lifecycle target and as the activity it
        // updates; SightingDataCallback dismisses this dialog on success and on error.
        ChannelFunctionLoader.getInstance().fetchChannelFunctions(new SightingDataCallback(this, this));
    }

    @Override
    protected void initTitle() {
        titleBar.setActionText("发现频道");
        titleBar.setBackListener(new SightingFinishListener(this));
    }

    @Override
    protected void initListener() {
        gridView.setOnItemClickListener(new SightingItemClickListener(this));
    }

    @Override
    protected void initView() {
        titleBar = (LJTitleBar) findViewById(R.id.mSightingTitleBar);
        gridView = (GridView) findViewById(R.id.mSightingGrv);
    }

    class ChannelGridAdapter extends CommonAdapter<ChannelFunctionEntity> {

        private Context context;
        public ChannelGridAdapter(Context context, List<ChannelFunctionEntity> channelEntities) {
            super(context, channelEntities);
            this.context = context;
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_grid_sighting;
        }

        @Override
        public View getView(int position, View convertView, CommonAdapter<ChannelFunctionEntity>.ViewHolder holder) {
            TextView tvName = (TextView) holder.findView(R.id.mSightingNameTv);
            SimpleDraweeView ivIcon = (SimpleDraweeView) holder.findView(R.id.mSightingIconIv);
            GenericDraweeHierarchy hierarchy = ivIcon.getHierarchy();
            // Placeholder and failure use the same loading drawable, so a missing or broken icon
            // URL still shows an image in the cell.
            hierarchy.setPlaceholderImage(ContextCompat.getDrawable(mContext, R.drawable.mine_img_loading));
            hierarchy.setFailureImage(ContextCompat.getDrawable(mContext, R.drawable.mine_img_loading));
            TextView tvTips = (TextView) holder.findView(R.id.mSightingTipsTv);
            final ChannelFunctionEntity functionEntity = (ChannelFunctionEntity) getItem(position);
            tvName.setText(functionEntity.getFunctionName());
            // Both branches set visibility, so a view that showed a tip earlier is hidden again
            // for an item without one.
            if (!TextUtils.isEmpty(functionEntity.getTips())) {
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setText(functionEntity.getTips());
            } else {
                tvTips.setVisibility(View.GONE);
            }
            FrescoLoader.getInstance().loadImageFromWeb(ivIcon, functionEntity.getImageUrl(), null);
            return convertView;
        }
    }

    public void openUrl(String url) {
        // A null URL is ignored; otherwise DispatchActivity receives it under the "url" extra.
        if (null != url) {
            Intent intent = new Intent(this, DispatchActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    final void checkRightAndOpen(String bizCode, String url) {
        // Items without a right code open directly. Others wait for the AuthRight query, whose
        // callback keeps the code and URL until the result arrives.
        if (TextUtils.isEmpty(bizCode)) {
            openUrl(url);
        } else {
            AuthRight.getInstance().query(0, bizCode, new SightingAuthCallback(this, bizCode, url));
        }
    }

    final boolean isHttpUrl(String url) {
        Uri uri = Uri.parse(url);
        return (uri.getScheme().startsWith("http") || uri.getScheme().startsWith("https")) && uri.getEncodedQuery() == null;
    }
}
