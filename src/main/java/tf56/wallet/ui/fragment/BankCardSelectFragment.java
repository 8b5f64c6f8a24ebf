/*
 * Lets the user pick which bound card to use, with the last used card highlighted. The list is
 * filled from cards cached on the shared user object, then a fresh list is requested and its reply
 * replaces the items through BankCardSelectCallback. Choosing a card that has both province and
 * city stores it as last used and finishes the activity with RESULT_OK after a delay. A card
 * missing either one prompts the user to complete its details first.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.BankCardAdapter;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.ui.base.BaseFragment;

/**
 * 银行卡选择界面
 */
public class BankCardSelectFragment extends BaseFragment {

    /**
     * These fields are read by the listener and callback classes. SelectBindClickListener and
     * CardInfoClickListener pass requestCodeBind and requestCodeVerify.
     */
    private View rootView;
    /**
     * Kept from onCreateView for updateEmptyView.
     */
    private LayoutInflater inflater;
    BankCardAdapter adapter;
    ListView listView;

    final int requestCodeBind = 4097;
    final int requestCodeVerify = 4098;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(AppResources.LayoutIds.fragment_bank_card_select, null);

        this.inflater = inflater;
        listView = (ListView) rootView.findViewById(AppResources.IdRes.list_view);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new BankCardAdapter(getActivity());
        // Highlights the first row by default, and the loop below moves the highlight to the last
        // used card if it is found.
        adapter.setSelectedPosition(0);//银行卡选择 角标
        adapter.setPageType(BankCardAdapter.BankcardPageType.BANKCARD_PAGE_TYPE_Select);
        List<BankCardAdapter.BankCardItem> selItems = new ArrayList<>();

        // Matches cards by identifier: for cards A, B, C with a last used card carrying B's
        // identifier, the highlight lands on index 1, and with no last used card index 0 stays.
        for (int i = 0; i < WalletEntity.getUser().getBankCards().size(); i++) {
            selItems.add(WalletEntity.getUser().getBankCards().get(i));
            if (WalletEntity.getUser().getLastUsedBankcard() != null && WalletEntity.getUser().getBankCards().get(i).getBankCardUUid().equals(WalletEntity.getUser().getLastUsedBankcard().getBankCardUUid())) {//初始时候
                adapter.setSelectedPosition(i);
            }
        }

        //当列表为空的时候
        if (selItems.size() == 0) {
            updateEmptyView(true);
        } else updateEmptyView(false);

        // The fresh list is requested before the cached items are set, and its reply later
        // replaces them.
        loadBankCards();
        adapter.setItems(selItems);
        listView.setAdapter(adapter);
        // Row taps come through the list's own item listener, which subtracts header rows itself.
        listView.setOnItemClickListener(itemClickListener);

    }
    @Override
    protected void setTopBar() {
        // Needs rootView, so it depends on onCreateView having run.
        TopBarView topBarView = (TopBarView) rootView.findViewById(AppResources.IdRes.top_bar);
        topBarView.setTitle("更换银行卡");
        topBarView.getLeftArea().setOnClickListener(new SelectBackClickListener(this));
    }

    /**
     * Rebuilds the empty area on each call as the management screen does, but here the button
     * stays visible and opens the bind page.
     */
    final void updateEmptyView(boolean hasEmpty) {
        ((ViewGroup) rootView.findViewById(AppResources.IdRes.empty_container)).removeAllViews();
        if (hasEmpty) {
            View emptyView = inflater.inflate(AppResources.LayoutIds.empty_view, null);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((ViewGroup) rootView.findViewById(AppResources.IdRes.empty_container)).addView(emptyView);//添加到父view
            ((ViewGroup) rootView.findViewById(AppResources.IdRes.empty_container)).setVisibility(View.VISIBLE);

            emptyView.findViewById(AppResources.IdRes.empty_button).setOnClickListener(new SelectBindClickListener(this));
        } else {
            View emptyView = inflater.inflate(AppResources.LayoutIds.empty_view, null);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((ViewGroup) rootView.findViewById(AppResources.IdRes.empty_container)).addView(emptyView);//添加到父view
            ((ViewGroup) rootView.findViewById(AppResources.IdRes.empty_container)).setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == requestCodeBind) {
            // A new binding and a returned card-info page both reload the list, but only on
            // RESULT_OK.
            if (resultCode == Activity.RESULT_OK) loadBankCards();
        } else if (requestCode == requestCodeVerify) {
            if (resultCode == Activity.RESULT_OK) loadBankCards();
        }
    }

    private void loadBankCards() {
        showProgress("处理中...");
        TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_BankCardListNew);
        TFWalletAction.getInstance().sendRequest(request, walletCallback);
    }

    /**
     * Field initialisers run at construction, so these exist before any view and touch listView
     * and adapter only when they are invoked.
     */
    AdapterView.OnItemClickListener itemClickListener = new BankCardSelectItemListener(this);

    private TFWalletAction.ResultCallback walletCallback = new BankCardSelectCallback(this);
}
