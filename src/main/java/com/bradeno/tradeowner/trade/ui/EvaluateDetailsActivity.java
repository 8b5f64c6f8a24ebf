/*
 * Shows the detail page of the ratings for one trade, with a rating bar, score, date and comment
 * for each of two sides. onCreate inflates the layout, binds the views and then reads the trade id
 * and the from-party id from the Intent. It next passes the trade id to CacheService together with
 * an EvaluateDetailsCallback built with this activity, and that callback receives the outcome.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.trade.async.CacheService;
import com.bradeno.tradeowner.trade.entity.EvaluateDetailsInfo;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @ 评价详情页面
 */
public class EvaluateDetailsActivity extends BaseActivity
{

    private LJTitleBar titleBar;
    RatingBar myRatingBar;
    RatingBar ownerRatingBar;
    TextView myScoreView;
    TextView myDateView;
    TextView myCommentView;
    TextView ownerCommentView;
    TextView ownerScoreView;
    TextView ownerDateView;
    private String tradeId;
    final List<EvaluateDetailsInfo> evaluateList = new ArrayList<EvaluateDetailsInfo>();
    String fromPartyId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evaluate_details);
        // initView runs before initData, so the views exist before the request that will
        // eventually fill them is started.
        initView();
        initData();
    }

    @Override
    protected void initTitle()
    {
        titleBar = (LJTitleBar) findView(R.id.evaluate_details_title);
        titleBar.setActionText("评分详情");
    }

    @Override
    protected void initView()
    {
        myRatingBar = (RatingBar) findViewById(R.id.myratingbar);
        ownerRatingBar = (RatingBar) findViewById(R.id.ownerratingbar);
        myScoreView = (TextView) findViewById(R.id.myfenshu);
        ownerScoreView = (TextView) findViewById(R.id.ownerfenshu);
        myDateView = (TextView) findViewById(R.id.mydata);
        ownerDateView = (TextView) findViewById(R.id.ownerdata);
        myCommentView = (TextView) findViewById(R.id.mypingjia);
        ownerCommentView = (TextView) findViewById(R.id.ownerpingjia);
        myDateView = (TextView) findViewById(R.id.mydata);
        ownerDateView = (TextView) findViewById(R.id.ownerdata);
    }

    @Override
    protected void initData()
    {
        Intent intent = getIntent();
        // Both extras come back null if the launching Intent did not supply them.
        tradeId = intent.getStringExtra("tradeid");
        fromPartyId = intent.getStringExtra("frompartyid");
        loadDetails(tradeId);
    }

    private void loadDetails(String tradeId)
    {
        // CacheService.saveCache is the call made to obtain the details for this trade. Its result
        // is delivered to EvaluateDetailsCallback rather than returned here.
        CacheService.getInstance().saveCache(tradeId, new EvaluateDetailsCallback(this, this));
    }
}
