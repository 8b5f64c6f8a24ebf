/*
 * Hosts the batch-payment driver list in a frame container, under a title bar and a search bar.
 * The title bar's action icon, the search bar's right-side text and the editor's search action are
 * each wired to a listener object that is handed this activity. initData adds
 * BatchDriverListFragment without a back-stack entry. replaceFragment is package-visible and not
 * called here; it swaps a fragment into the same container and records it on the back stack.
 */
package com.bradeno.tradeowner.trade.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.trade.ui.waybill.BatchDriverListFragment;
import com.bradeno.tradeowner.trade.ui.waybill.SearchDriverResultFragment;
import com.bradeno.view.LJSearchBar;
import com.bradeno.view.LJTitleBar;

public class TradeBatchDriverActivity extends BaseActivity{

    /**
     * Package-visible fields the listener objects can reach; searchFragment is never assigned in
     * this class.
     */
    LJTitleBar titleBar;
    LJSearchBar searchBar;
    private FrameLayout fragmentContainer;
    private BatchDriverListFragment driverFragment;
    SearchDriverResultFragment searchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trade_activity_batchdriver);
        // initTitle is not called; the title bar is set up in initView instead.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        fragmentContainer = (FrameLayout)findView(R.id.fl_batchpay_driver);
        searchBar = (LJSearchBar)findView(R.id.batchpay_driver_titlesearch);
        searchBar.setHint("搜索姓名和手机号");
        // The search bar shows its right-side text "取消" and hides its left side, and that right
        // side is handled by BackClickListener.
        searchBar.getSearchTextView().setVisibility(View.VISIBLE);
        searchBar.getSearchTextView().setText("取消");
        searchBar.setLeftVisible(false);
        searchBar.setSearchEnabled(true);
        titleBar = (LJTitleBar)findView(R.id.batchpay_driver_titlebar);
        titleBar.setActionIconResource(R.drawable.trade_search);
        titleBar.setActionClickListener(new ShowSearchClickListener(TradeBatchDriverActivity.this));
        searchBar.setRightClickListener(new BackClickListener(TradeBatchDriverActivity.this));
    }

    @Override
    protected void initData() {
        driverFragment = new BatchDriverListFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The list fragment goes in under tag "fragment1" with no back-stack entry, so back never
        // removes it through the fragment manager.
        addFragment(fragmentTransaction,driverFragment,"fragment1");
    }

    /**
     * A null transaction is ignored. commitAllowingStateLoss lets the commit go through after
     * state is saved, and any IllegalStateException is printed, leaving the transaction
     * uncommitted.
     */
    private void addFragment(FragmentTransaction ft, Fragment f, String tag) {
        if (ft != null) {
            ft.add(R.id.fl_batchpay_driver, f, tag);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            try {
                ft.commitAllowingStateLoss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    final void replaceFragment(FragmentTransaction ft, Fragment f, String tag) {
        if (ft != null) {
            ft.replace(R.id.fl_batchpay_driver, f, tag);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // Recording the replacement under its tag means the first back press pops it and
            // brings the previous fragment back.
            ft.addToBackStack(tag);
            try {
                ft.commitAllowingStateLoss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initListener() {
        EditText editText = searchBar.getEditText();
        // Makes the keyboard show a search key, whose action goes to DriverSearchEditorListener
        // together with the edit text.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener(new DriverSearchEditorListener(TradeBatchDriverActivity.this, editText));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
