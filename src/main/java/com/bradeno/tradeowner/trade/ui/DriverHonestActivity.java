/*
 * Shows a driver's integrity grade together with monthly and total trade counts and good and bad
 * ratings. The driver is given by the "topartyid" extra. The views are bound first, then a
 * progress dialog is shown while DriverDataManager fetches the grade with a DriverDataManager
 * callback.
 */
package com.bradeno.tradeowner.trade.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.trade.async.DriverDataManager;
import com.bradeno.view.LJTitleBar;

/**
 * 司机诚信等级展示界面（货主端）
 *
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public class DriverHonestActivity extends BaseActivity
{ 
	private LJTitleBar titleBar;
	
	private String partyId;
	
    LinearLayout creditLayout;
    TextView sincerityGradeDescribe;
    TextView monthTradeAmount;
    TextView monthGoodRegard;
    TextView monthBadRegard;
    TextView totalTradeAmount;
    TextView totalGoodRegard;
    TextView totalBadRegard;

    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_honest_grade);
        initTitle();
        // bindViews takes the place of initView here and runs before initData, so every view field
        // is set before any fetch starts.
        bindViews();
        initData();
    }
   
    @Override
    protected void initTitle()
    {
    	titleBar = (LJTitleBar) findView(R.id.honest_title);
    	titleBar.setActionText("查看司机诚信等级");
    }    
    
    @Override
    protected void initData()
    {
    	partyId= this.getIntent().getStringExtra("topartyid");
    	// Without a party id no dialog is shown and no fetch is started.
    	if (partyId != null)
    	{
    		loadHonestGrade(partyId);
		}
    }


    /**
     * 绑定控件
     */
    private void bindViews()
    {
    	creditLayout = (LinearLayout) findView(R.id.evaluate_linear_chengxin);
    	sincerityGradeDescribe = (TextView) findView(R.id.sincerity_grade_describe);
    	monthTradeAmount = (TextView) findView(R.id.month_trade_amount);
    	monthGoodRegard = (TextView) findView(R.id.month_good_regard);
        monthBadRegard = (TextView) findView(R.id.month_bad_regard);
        totalTradeAmount = (TextView) findView(R.id.total_trade_amount);
        totalGoodRegard = (TextView) findView(R.id.total_good_regard);
        totalBadRegard = (TextView) findView(R.id.total_bad_regard);
    }
    

    
    /**
     * 加载诚信等级
     */
    private void loadHonestGrade(String partyId)
    {
        // The dialog opens before the request is sent, so it covers the whole wait.
        this.showProgressDialog("加载中...");
        DriverDataManager.getInstance().fetchDriverEvaluate(partyId,
            new DriverHonestCallback(DriverHonestActivity.this, this));
    }

}
