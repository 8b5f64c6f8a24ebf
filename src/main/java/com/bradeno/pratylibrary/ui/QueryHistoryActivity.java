/*
 * Shows one history-record fragment, chosen by the int extra EXTRA_REQUEST_TYPE. onCreate reads
 * the extra and then runs initView, initTitle and initData in that order; initTitle needs titleBar
 * from initView, and initData puts the chosen fragment into the fl_container view.
 */
package com.bradeno.pratylibrary.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.ui.cert.AuthRecordFragment;
import com.bradeno.pratylibrary.ui.cert.VehicleAuthRecordFragment;
import com.bradeno.pratylibrary.ui.cert.DriverLicenseAuthRecordFragment;
import com.bradeno.view.LJTitleBar;

public class QueryHistoryActivity extends BaseActivity{
    /**
     * Read once in onCreate. Only TYPE_ID_CARD, TYPE_VEHICLE and TYPE_DRIVING_PERMIT put a record fragment into the
     * container.
     */
    public static final String EXTRA_REQUEST_TYPE = "request_type";

    public static final int TYPE_ID_CARD = 1;
    public static final int TYPE_VEHICLE = 2;
    public static final int TYPE_DRIVING_PERMIT = 3;

    private LJTitleBar titleBar;
    private FrameLayout container;

    /**
     * Stays -1 when there is no intent or no extra; that value matches no case, so the container
     * is left empty.
     */
    private int requestType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_history);
        //获取Intent附加信息
        if (getIntent()!=null){
            requestType = getIntent().getIntExtra(EXTRA_REQUEST_TYPE,-1);
        }
        initView();
        // This must come after initView, because initTitle writes to titleBar, which is only
        // assigned there.
        initTitle();
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        // Each case replaces any fragment already in fl_container. commitAllowingStateLoss lets
        // the commit go ahead even after the state has been saved, at the cost that the change may
        // not survive state restoration. The three branches differ only in the fragment class they
        // create.
        switch (requestType){
            case TYPE_ID_CARD:
                AuthRecordFragment fragment = AuthRecordFragment.newInstance();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_container,fragment)
                        .commitAllowingStateLoss();
                break;
            case TYPE_VEHICLE:
                VehicleAuthRecordFragment fragment2 = VehicleAuthRecordFragment.newInstance();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_container,fragment2)
                        .commitAllowingStateLoss();
                break;
            case TYPE_DRIVING_PERMIT:
                DriverLicenseAuthRecordFragment fragment3 = DriverLicenseAuthRecordFragment.newInstance();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_container,fragment3)
                        .commitAllowingStateLoss();
                break;

        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Both views come from activity_query_history, which onCreate sets before this runs.
        titleBar = (LJTitleBar) findViewById(R.id.title_bar);
        container = (FrameLayout) findViewById(R.id.fl_container);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        titleBar.setActionText("历史记录");

    }

}
