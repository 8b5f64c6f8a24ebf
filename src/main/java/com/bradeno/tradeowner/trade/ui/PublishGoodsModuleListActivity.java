/*
 * Lists the current operator's saved goods-source templates from LocalStore and hands a chosen one
 * back to the screen that opened this list. The list is rebuilt in every onResume, so templates
 * added or edited in PublicGoodsModuleActivity appear on return. Picking a row marks it and
 * finishes with the template as the "object" extra and result code 1, after asking to overwrite
 * when the opener passed any filter extra. Delete requests arrive through receiveMessage, which
 * keeps the message in deletingTemplate and shows a confirmation whose listener receives this
 * activity.
 */
package com.bradeno.tradeowner.trade.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.convert.ChatDataMapper;
import com.bradeno.tradeowner.trade.adapter.CarPairedAdapter;
import com.bradeno.tradeowner.trade.entity.CarPairedDomain;
import com.bradeno.tradeowner.trade.interf.MessageReceiver;
import com.bradeno.view.DialogBuilder;
import com.bradeno.view.LJTitleBar;
import bradeno.com.database.LocalStore;

import java.util.ArrayList;
import java.util.List;

public class PublishGoodsModuleListActivity extends BaseActivity implements View.OnClickListener, MessageReceiver {
    private LJTitleBar titleBar;

    ListView listView;

    private Button addButton;
    private Dialog dialog;
    private LinearLayout emptyLayout;
    CarPairedAdapter adapter;
    /**
     * Replaced on each loadDomains; selectItem indexes it by the adapter position of the tapped
     * row.
     */
    List<CarPairedDomain> domains = new ArrayList();

    private String destination;
    private String goodsType;
    private String carLength;
    private String goodWeight;
    private String cube;
    private String toDriver;
    private String invisible;
    /**
     * Holds the message from the last receiveMessage call while the delete confirmation is
     * showing.
     */
    String deletingTemplate;
    /**
     * Read once when the activity is constructed and used as the key for loading templates.
     */
    private String operatorId = BradenoCommUtil.getOperId();

    private int checkedIcon = R.drawable.moudle_choose;

    int uncheckedIcon = R.drawable.moudle_unchoose;
    private boolean loaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publishgoodsmodule);
        initTitle();
        initViews();
        initData();
        this.loaded = false;
    }

    @Override
    protected void initTitle() {
        titleBar = (LJTitleBar)findView(R.id.moudle_list_title);
        titleBar.setActionText("货源模板");
    }

    private void initViews() {
        this.listView = ((ListView)findView(R.id.module_list));
        this.emptyLayout = ((LinearLayout)findView(R.id.ll_no_goods));
        this.addButton = ((Button)findView(R.id.module_add));
        this.addButton.setOnClickListener(this);
        this.listView.setOnItemClickListener(new PublishGoodsModuleItemClickListener(this));
    }

    @Override
    protected void initData()
    {
        // These extras describe input the opener already has; if any of them is non-empty,
        // choosing a template first asks before overwriting it.
        Intent intent = getIntent();
        this.destination = intent.getStringExtra("iDestination");
        this.goodsType = intent.getStringExtra("iGoodtype");
        this.carLength = intent.getStringExtra("iCarlength");
        this.goodWeight = intent.getStringExtra("iGoodweight");
        this.cube = intent.getStringExtra("iCube");
        this.toDriver = intent.getStringExtra("iTodriver");
        this.invisible = intent.getStringExtra("invisible");
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {
            default:
                return;
            case R.id.module_add:
                if (AppUtil.clickFilter()) {
                    return;
                }

                // Opens the editor with no "object" extra, so it starts from the GPS address and
                // saveDomain adds a new row.
                Intent intent = new Intent(this, PublicGoodsModuleActivity.class);
                intent.putExtra("flag", "1");
                startActivity(intent);
            }
    }

    final void selectItem(int position) {
        // The visible row is found by offset: position 12 with the first visible position at 10
        // gives child 2. An off-screen row yields null and the tap does nothing.
        View rowView = this.listView.getChildAt(position - this.listView.getFirstVisiblePosition());
        if (rowView != null) {
            ImageView checkView = (ImageView)rowView.findViewById(R.id.module_check);
            checkView.setImageResource(this.checkedIcon);
            this.adapter.notifyDataSetChanged();
            if (hasFilterParams(this.destination, this.goodsType, this.carLength, this.goodWeight, this.cube, this.toDriver, this.invisible))
                confirmOverwrite(this, position);
            else {
                CarPairedDomain domain = this.domains.get(position);
                Intent intent = new Intent();
                intent.putExtra("object", domain);
                // Hands the chosen template back under "object" with result code 1.
                setResult(1, intent);
                finish();
            }
        }
    }

    private boolean hasFilterParams(String destination, String goodsType, String carLength, String goodWeight, String cube, String toDriver, String invisible) {
        // True when at least one of the seven values is non-empty.
        return (!TextUtils.isEmpty(destination)) || (!TextUtils.isEmpty(goodsType)) || (!TextUtils.isEmpty(carLength)) ||
                (!TextUtils.isEmpty(goodWeight)) || (!TextUtils.isEmpty(cube)) || (!TextUtils.isEmpty(toDriver)) || (!TextUtils.isEmpty(invisible));
    }

    public List<CarPairedDomain> getDomains()
    {
        return this.domains;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloading here refreshes the list after returning from the editor.
        loadDomains();
    }
    @Override
    public void receiveMessage(String message) {
        this.deletingTemplate = message;
        new DialogBuilder(this).
                build().
                setTitle("").
                setMessage("确定要删除当前模板吗？").
                setConfirmButton("确定", new PublishGoodsModuleClearClickListener(this)).
                setCancelButton("取消", null).show();
    }

    final void loadDomains() {
        // A new adapter is set only when the list has rows; an empty list shows emptyLayout
        // instead, and a null list leaves the views unchanged.
        List models = LocalStore.getInstance().getPublishModels(this.operatorId);
        this.domains = ChatDataMapper.toCarPairedDomains(models);

        if (this.domains != null)
            if (this.domains.size() > 0) {
                this.adapter = new CarPairedAdapter(this, this.domains, this);
                this.listView.setAdapter(this.adapter);
                this.emptyLayout.setVisibility(View.GONE);
                this.listView.setVisibility(View.VISIBLE);
            } else {
                this.emptyLayout.setVisibility(View.VISIBLE);
                this.listView.setVisibility(View.GONE);
            }
    }

    private void confirmOverwrite(Context context, int position) {
        // Both buttons receive the position: the confirm listener goes on with the selection and
        // the cancel listener handles the marked row.
        new DialogBuilder(this).
                build().
                setTitle("").
                setMessage("确定覆盖您已输入的信息？").
                setConfirmButton("确定", new PublishGoodsModuleSelectClickListener(this, position)).
                setCancelButton("取消", new PublishGoodsModuleCheckClickListener(this, position)).show();
    }
}
