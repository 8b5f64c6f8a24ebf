/*
 * Lets the user pick a bank branch from a searchable list or type one in, depending on the
 * BranchSelType found in the arguments. In PAGE_TYPE_One the list is filled by a branch query
 * filtered by province, city, head bank name and search text, and each text change restarts a 500
 * ms delay before the query runs again. In PAGE_TYPE_Two the typed text is trimmed and enables the
 * confirm button. The listener, runnable and callback fields are built with this fragment and
 * share its package-visible fields, such as branchList, searchText and keyword. A branch name
 * returned from another screen under requestCode is handed back to the host activity as
 * "branchBankName".
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.LabelAdapter;
import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.compat.WalletCompat;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.ui.base.BaseFragment;

public class BranchBankSelectFragment extends BaseFragment implements WalletCompat.TextChangeListener {

    /**
     * Bundle key holding the page mode; if it is missing or null, the default PAGE_TYPE_One stays.
     */
    private final String pageTypeKey = "TAG_PageType";

    /**
     * onActivityResult forwards only results that carry this code.
     */
    final int requestCode = 1001;

    private ListView branchListView = null;          //支行列表
    private EditText searchEditText = null;          //搜索输入框
    LabelAdapter branchAdapter = null;     //适配器
    /**
     * A Handler built without a Looper binds to the thread that creates the fragment, so
     * searchRunnable runs on that thread.
     */
    private Handler handler = new Handler();    //消息处理

    private View rootView;
    private Button confirmButton;           //确认按钮(输入page使用)
    private String province = "";           //所在省份
    private String city = "";               //所在城市
    private String headquarters = "";       //总行名称
    String searchText = "";         //搜索文字
    /**
     * The same list instance is given to the adapter in onViewCreated, so the adapter shows
     * whatever is put into this list.
     */
    List<LabelAdapter.LabelItem> branchList = new ArrayList<>();     //数据列表

    private BranchSelType pageType = BranchSelType.PAGE_TYPE_One;

    /**
     * Filled from the arguments only when a page type was also passed; in PAGE_TYPE_Two it holds
     * the trimmed input.
     */
    String keyword = ""; //用户输入的支行

    /**
     * 确认按钮点击事件
     */
    View.OnClickListener confirmClickListener = new BranchBankConfirmClickListener(this);
    /**
     * 查询消息队列
     */
    Runnable searchRunnable = new BranchBankLoadRunnable(this);

    /**
     * 支行列表点击事件
     */
    AdapterView.OnItemClickListener itemClickListener = new BranchBankItemClickListener(this);

    /**
     * 搜索结果回调
     */
    TFWalletAction.ResultCallback queryCallback = new BranchBankQueryCallback(this);


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The mode must be read here, before inflation, because it decides which layout is
        // inflated.
        if (getArguments()!=null) {
            BranchSelType branchSelType = (BranchSelType) getArguments().getSerializable(pageTypeKey);
            if (branchSelType!=null) {
                pageType = branchSelType;
                if (getArguments().containsKey("keyword")) {
                    keyword = getArguments().getString("keyword");
                }
            }
        }

        if (pageType == BranchSelType.PAGE_TYPE_Two) {
            return inflater.inflate(AppResources.LayoutIds.branchBankInput, container, false);
        }
        else {
            return inflater.inflate(AppResources.LayoutIds.branchBankSelect, container, false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView = view;

        // Both bankName and address must be non-empty, otherwise province, city and headquarters
        // stay "" and the query sends empty strings.
        if (getArguments()!=null) {
            String showLocation = getArguments().getString("address");
            String mHeadquarters = getArguments().getString("bankName");
            if (!TextUtils.isEmpty(mHeadquarters) && !TextUtils.isEmpty(showLocation)) {
                headquarters = mHeadquarters;
                // The address is expected to hold at least one '-': "Zhejiang-Hangzhou" gives
                // province "Zhejiang" and city "Hangzhou", and any further parts are ignored.
                String[] strShows = showLocation.split("-");
                province = strShows[0];//省份
                city = strShows[1];//城市
            }
        }

        TopBarView topBarView = (TopBarView) TFWallet.getInstance().getCompatConfig().findViewById(view, AppResources.IdRes.topBar);
        topBarView.setTitle("选择支行");
        topBarView.setShowBottomLine(false);

        if (pageType == BranchSelType.PAGE_TYPE_One) {
            branchListView = (ListView) TFWallet.getInstance().getCompatConfig().findViewById(view, AppResources.IdRes.listView);
            branchAdapter = new LabelAdapter(getActivity());
            branchAdapter.setItems(branchList);
            branchListView.setAdapter(branchAdapter);
            // The divider is a plain rectangle whose colour and height come from the wallet
            // resources.
            ShapeDrawable shape = new ShapeDrawable(new RectShape());
            shape.getPaint().setColor(getResources().getColor(AppResources.WalletColorIds.dividerColor));
            shape.setIntrinsicHeight(getResources().getDimensionPixelOffset(AppResources.WalletDimenIds.dividerHeight));
            branchListView.setDivider(shape);
            branchListView.setHeaderDividersEnabled(true);
            branchListView.setOnItemClickListener(itemClickListener);
            searchEditText = (EditText) TFWallet.getInstance().getCompatConfig().findViewById(view, AppResources.IdRes.searchInput);
            searchEditText.addTextChangedListener(TFWallet.getInstance().getCompatConfig().createTextWatcher("keyword", this));
            // The first query runs at once with an empty search text, so the list starts with
            // every branch the filters allow.
            queryBranchBanks();
        } else if (pageType == BranchSelType.PAGE_TYPE_Two){
            searchEditText = (EditText) TFWallet.getInstance().getCompatConfig().findViewById(view, AppResources.IdRes.searchInput);
            // The prefilled keyword is set before the watcher is attached, so it does not trigger
            // onTextChanged; the button state is taken from its trimmed length instead.
            searchEditText.setText(keyword);
            searchEditText.addTextChangedListener(TFWallet.getInstance().getCompatConfig().createTextWatcher("customBranchBank", this));
            confirmButton = (Button) TFWallet.getInstance().getCompatConfig().findViewById(view, AppResources.IdRes.confirmButton);
            confirmButton.setEnabled(TextUtils.getTrimmedLength(searchEditText.getText()) > 0);
            confirmButton.setText("确定");
            confirmButton.setOnClickListener(confirmClickListener);
        }
    }

    @Override
    public void onTextChanged(String flag, String text) {
        // Debounce: each change removes the pending search and posts it again 500 ms later. Three
        // keystrokes 200 ms apart therefore cause one search, 500 ms after the last one. The empty
        // tip is hidden while the user types.
        if (pageType == BranchSelType.PAGE_TYPE_One) {
            searchText = text;
            setEmptyViewVisible(false);
            handler.removeCallbacks(searchRunnable);
            handler.postDelayed(searchRunnable, 500);
        } else if (pageType == BranchSelType.PAGE_TYPE_Two) {
            // If the text has outer spaces, the trimmed text is written back. That write calls
            // this method again with equal text, so it stops after one more round: "  A " becomes
            // "A", then "A" is left as it is.
            if (flag.equals("customBranchBank")) {
                keyword = text.trim();
                if (!TextUtils.equals(keyword, text)) {
                    searchEditText.setText(keyword);
                }
            }
            // For any other flag the last stored keyword decides the button state.
            confirmButton.setEnabled(!TextUtils.isEmpty(keyword));
        }
    }

    @Override
    public void onDestroyView() {
        // Drops a pending search so it cannot run after the view is gone.
        handler.removeCallbacks(searchRunnable);
        super.onDestroyView();
    }

    /**
     * 设置空提示信息框显示或隐藏(显示页卡：点击重新查询)
     */
    final void setEmptyViewVisible(boolean bool) {
        // The retry listener is attached again each time the tip is shown.
        if (bool) {
            ((ViewGroup)rootView.findViewById(AppResources.IdRes.emptyContainer)).setVisibility(View.VISIBLE);//显示空提示信息
            ((ViewGroup)rootView.findViewById(AppResources.IdRes.emptyContainer)).findViewById(AppResources.IdRes.emptyRetry).setOnClickListener(new BranchBankSearchClickListener(this));//重新搜索
        } else {
            ((ViewGroup)rootView.findViewById(AppResources.IdRes.emptyContainer)).setVisibility(View.GONE);//隐藏空提示信息
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other codes, and results that are not RESULT_OK, are ignored. The "text"
        // extra is relayed as "branchBankName", and the host activity finishes.
        if (requestCode == this.requestCode) {//查询支行
            if (resultCode == Activity.RESULT_OK) {
                Intent result = new Intent();
                String branchName = data.getStringExtra("text");
                result.putExtra("branchBankName", branchName);
                getActivity().setResult(Activity.RESULT_OK, result);
                getActivity().finish();
            }
        }
    }

    /**
     * 查询支行
     */
    final void queryBranchBanks(){
        // The request sends all four filters even when they are empty; the result goes to
        // queryCallback.
        showProgress("处理中...");
        TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_BranchBankQuery);
        Map<String, String> params = new HashMap<>();
        params.put("province", province);
        params.put("city", city);
        params.put("text", searchText);
        params.put("headquartersname", headquarters);
        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, queryCallback);
    }

    /**
     * Stored in the arguments Bundle and read back with getSerializable under pageTypeKey.
     */
    public enum BranchSelType implements Serializable {
        PAGE_TYPE_One,
        PAGE_TYPE_Two//输入支行
    }
}
