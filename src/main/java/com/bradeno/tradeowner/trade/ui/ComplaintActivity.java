/*
 * Hosts the complaint screens for a waybill: either the form for filing a complaint or the detail
 * of an existing one, chosen by the "index" extra. initData copies the trade number, party id,
 * party info, role and index from the intent. initTitle then adds the customer-service link and
 * shows the matching fragment, which receives those values as arguments. Each show removes any
 * fragment shown before, so the frame holds one at a time.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.ui.BaseActivity;
import com.bradeno.baselib.ui.BaseFragment;
import com.bradeno.tradeowner.trade.ui.waybill.ComplaintDetailActivity;
import com.bradeno.tradeowner.trade.ui.waybill.ComplaintFragment;
import com.bradeno.view.LJTitleBar;

/**
 * 投诉Activity
 *
 */
public class ComplaintActivity extends BaseActivity
{
    //私有变量
    //标题栏标题
    private LJTitleBar titleBar;

    //声明Context
    private Context context;

    //用户id
    private String partyId;

    //货单编号
    private String tradeNumber;

    //用户信息
    private String partyInfo;
    
    /**
     * Set from the "index" extra; 1 selects the complaint form, and any other value, including the
     * default -1, selects the detail.
     */
    private int index = -1;
    
    
    private String complaintRole;
    
    
    //初始界面
    private ComplaintFragment initialFragment;
    //详情界面
    private ComplaintDetailActivity detailFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.waybill_complaint);
        initView();
        initData();
        // initTitle has to run after initData, because it reads index and the fragment arguments
        // are built from fields set there.
        initTitle();
    }
    
    @Override
    protected void initTitle()
    {
        // context is set here before showFragment is called, because showFragment adds nothing
        // while context is null.
        context = this;
        titleBar = (LJTitleBar)findViewById(R.id.complaint_title);
        //设置联系客服入口
        titleBar.setSubTitle("联系客服");
        titleBar.setSubTitleVisible(true);
        titleBar.getSubTitleView().setOnClickListener(new ComplaintCallClickListener(this));
        if(index==1)
        {
            titleBar.setActionText("我要投诉");
            showFragment(1);
        }
        else
        {
            titleBar.setActionText("投诉详情");
            showFragment(2);
        }
    }

    @Override
    protected void initView()
    {
    }

    @Override
    protected void initData()
    {
        Intent intent = getIntent();
        tradeNumber = intent.getStringExtra("tradenumber");
        partyId = intent.getStringExtra("partyid");
        partyInfo = intent.getStringExtra("partyinfo");
        index = intent.getIntExtra("index", -1);
        // Read under the key "complaintRo" but passed to the fragment under "complaintRole".
        complaintRole = intent.getStringExtra("complaintRo");
        
    }
    
    @Override
    protected void initListener()
    {
    }

    @Override
    protected void message(Message msg)
    {
    }
    
    
    private Bundle buildArguments()
    {
        Bundle args = new Bundle();
        args.putString("tradenumber", tradeNumber);
        args.putString("partyid", partyId);
        args.putString("partyinfo", partyInfo);
        args.putString("complaintRole", complaintRole);
        return args;
    }
    
    
    private void showFragment(final int index)
    {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The removal and the add go in one transaction, so the frame never holds both fragments
        // at once.
        removeFragments(ft);
        if(context!=null)
        {
            switch (index)
            {
                case 1:
                    initialFragment = new ComplaintFragment();
                    initialFragment.setArguments(buildArguments());
                    addFragment(ft, initialFragment, "complaintinitialfragment");
                    break;
                case 2:
                    detailFragment = new ComplaintDetailActivity();
                    detailFragment.setArguments(buildArguments());
                    addFragment(ft, detailFragment, "complaintdetailfragment");
                    break;
            }
        }
    }
    
    
    private void addFragment(FragmentTransaction ft, BaseFragment fragment, String tag)
    {
        ft.add(R.id.waybill_fframe, fragment, tag);
        try
        {
            // commitAllowingStateLoss lets the transaction run even after the activity state has
            // been saved, at the cost of losing it on restore; an IllegalStateException is only
            // printed.
            ft.commitAllowingStateLoss();
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
    }
    
    
    private void removeFragments(FragmentTransaction ft)
    {
        if (initialFragment != null)
        {
            ft.remove(initialFragment);
        }
        if (detailFragment != null)
        {
            ft.remove(detailFragment);
        }
    }

}
