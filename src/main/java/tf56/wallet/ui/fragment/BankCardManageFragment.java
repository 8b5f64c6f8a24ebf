/*
 * Shows the user's bound bank cards and routes card actions: a row tap opens a card detail page, a
 * long press offers deletion, and buttons open the binding or add-card pages. The list first shows
 * the cards cached on the shared user object, then loadBankCards requests a fresh list whose
 * reply, through BankCardManageCallback, repopulates the adapter. Deletion runs from popup to
 * confirm dialog to trade-password page, and the password returns in onActivityResult and is sent
 * with the unbind request. selectedCard carries the card from the confirm step to that result.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.BankCardAdapter;
import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.entity.BankCardEntity;
import tf56.wallet.ui.WalletMainActivity;
import tf56.wallet.ui.base.BaseFragment;

/**
 * 银行卡管理
 */
public class BankCardManageFragment extends BaseFragment {
    /**
     * setTopBar and updateEmptyView look views up in this root, so both need onCreateView to have
     * run first.
     */
    private View rootView;
    /**
     * Kept from onCreateView to inflate the empty view and the delete popup later.
     */
    private LayoutInflater inflater;
    /**
     * Read by the row and long-press listeners to turn positions into cards.
     */
    BankCardAdapter adapter;
    /**
     * The listeners subtract its header count from raw positions.
     */
    ListView listView;
    /**
     * The card chosen for deletion, set by DeleteConfirmListener and read when the trade password
     * comes back.
     */
    BankCardEntity selectedCard;

    /**
     * Request codes that tell onActivityResult which page returned: bind, password entry for
     * unbind, and add-card or card detail.
     */
    final Integer requestCodeBind = 4097;
    final Integer requestCodeVerify = 4098;
    final Integer requestCodeAddCard = 4099;

    /**
     * Built during field initialisation, before any view exists; it reads listView and adapter
     * only when a long press happens.
     */
    AdapterView.OnItemLongClickListener longClickListener = new BankCardLongClickListener(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout parameters are not applied to the
        // layout's root.
        rootView = inflater.inflate(AppResources.LayoutIds.fragment_bank_card_manage, null);

        this.inflater = inflater;
        listView = (ListView) rootView.findViewById(AppResources.IdRes.list_view);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //初始化listview
        adapter = new BankCardAdapter(getActivity());

        // Copies the cached cards so the screen shows what the user object already holds before
        // the fresh list arrives.
        List<BankCardAdapter.BankCardItem> selItems = new ArrayList<>();
        selItems.addAll(WalletEntity.getUser().getBankCards());
        adapter.setItems(selItems);

        //当列表为空的时候
        if (selItems.size() == 0) {
            updateEmptyView(true);
        } else updateEmptyView(false);

        // The list request goes out before the adapter is attached, and its reply replaces these
        // items through the callback.
        loadBankCards();
        listView.setAdapter(adapter);
        adapter.setOnSelectListener(new BankCardItemClickListener(this));
        listView.setOnItemLongClickListener(longClickListener);

        view.findViewById(AppResources.IdRes.add_card).setOnClickListener(new AddCardClickListener(this));
        view.findViewById(AppResources.IdRes.bind_card).setOnClickListener(new BindCardClickListener(this));

        //底部背景设置为shape
        float radius = 2 * getResources().getDisplayMetrics().density;
        // Density converts dp to pixels; at density 2.0 the corner radius above is 4 px and this
        // side padding is 6 px.
        final int bottonViewMargin = (int) (3 * getResources().getDisplayMetrics().density);
        // Eight values, an x and a y radius for each corner, give the same rounding on all four
        // corners.
        float[] outerR = new float[]{
                radius, radius,//TL
                radius, radius,//TR
                radius, radius,//BR
                radius, radius,//BL
        };
        RoundRectShape rr = new RoundRectShape(outerR, null, null);
        ShapeDrawable shape = new ShapeDrawable(rr);
        shape.getPaint().setColor(Color.parseColor("#f24b24"));
        shape.getPaint().setStyle(Paint.Style.FILL);
        view.findViewById(AppResources.IdRes.bottom_bar).setPadding(bottonViewMargin, 0, bottonViewMargin, 0);//左右边距
        // JELLY_BEAN is API 16, so setBackground is used only from API 17 up, and API 16 and below
        // take setBackgroundDrawable.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
            view.findViewById(AppResources.IdRes.bottom_bar).setBackground(shape);
        else
            view.findViewById(AppResources.IdRes.bottom_bar).setBackgroundDrawable(shape);
    }

    @Override
    protected void setTopBar() {
        // Needs rootView, so it must run after onCreateView; the right area opens the card
        // introduction page and the left area goes back.
        TopBarView topBarView = (TopBarView) rootView.findViewById(AppResources.IdRes.top_bar);
        topBarView.setTitle("银行卡");
        topBarView.getRightArea().setOnClickListener(new CardIntroClickListener(this));
        topBarView.setRightIcon(getResources().getDrawable(AppResources.DrawableIds.ic_bank_card_intro));

        topBarView.getLeftArea().setOnClickListener(new BackClickListener(this));
    }

    /**
     * Opens the bind page with an empty bundle, and an OK result reloads the list.
     */
    final void openBindCard() {
        WalletMainActivity.startForResultFromFragment(this, BankCardBindFragment.class, new Bundle(), requestCodeBind);
    }

    /**
     * Starts the add-card web page with the auth-token flag set; onActivityResult reloads the list
     * on any result code for this request.
     */
    final void openAddCardPage() {
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://mywallettest.payhost.example/h5/html/pay_addCardNew.html");
        bundle.putBoolean("needAuthToken", true);
        // Outside debug mode the production address replaces the test address stored first.
        if (!TFWallet.getInstance().getSetting().isDebug())
            bundle.putString("url", "https://mywallet.payhost.example/h5/html/pay_addCardNew.html");
        WalletMainActivity.startForResultFromFragment(this, CashierInstructionsFragment.class, bundle, requestCodeAddCard);
    }

    /**
     * Rebuilds the empty-state area on every call by clearing the container, inflating a fresh
     * empty view and then showing or hiding the container. The view is added even in the hidden
     * branch.
     */
    void updateEmptyView(boolean hasEmpty) {
        ((ViewGroup) rootView.findViewById(AppResources.IdRes.empty_container)).removeAllViews();
        if (hasEmpty) {
            View emptyView = inflater.inflate(AppResources.LayoutIds.empty_view, null);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((ViewGroup) rootView.findViewById(AppResources.IdRes.empty_container)).addView(emptyView);//添加到父view
            ((ViewGroup) rootView.findViewById(AppResources.IdRes.empty_container)).setVisibility(View.VISIBLE);

            // The button gets a listener and a label but is then set GONE, so on this screen it
            // stays hidden.
            emptyView.findViewById(AppResources.IdRes.empty_button).setOnClickListener(new BindButtonClickListener(this));
            ((Button) emptyView.findViewById(AppResources.IdRes.empty_button)).setText("绑定");
            ((Button) emptyView.findViewById(AppResources.IdRes.empty_button)).setVisibility(View.GONE);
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

        // Each request code has its own reload rule: bind needs RESULT_OK, password entry needs
        // the code checked below and then unbinds, and add-card or detail reloads on any result.
        if (requestCode == requestCodeBind) {
            if (resultCode == Activity.RESULT_OK)
                loadBankCards();
        } else if (requestCode == requestCodeVerify) {
            // Only this result code leads to reading the password from the "value" extra; any
            // other code, including a cancel, does nothing.
            if (resultCode == 36865) {
                String pwd = data.getStringExtra("value");
                unbindSelectedCard(pwd);
            }
        } else if (requestCode == requestCodeAddCard) {
            loadBankCards();
        }
    }

    /**
     * Shows a one-item popup over the pressed row, and tapping its text opens a delete
     * confirmation for the given card.
     */
    void showDeletePopup(View parent, final BankCardEntity bankCardEntity) {
        View popupView = inflater.inflate(AppResources.LayoutIds.popup_menu, null);
        ((TextView) popupView.findViewById(AppResources.IdRes.popup_text)).setText("删除");

        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        // Focusable and outside-touchable, with a background drawable, so a tap outside the popup
        // or the back key dismisses it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(this.getResources().getDrawable(AppResources.DrawableIds.popup_background));

        // Screen coordinates of the row; its x and its top minus 30 px are passed as offsets
        // together with top and centre-horizontal gravity.
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.CENTER_HORIZONTAL, location[0], location[1] - 30);

        ((TextView) popupView.findViewById(AppResources.IdRes.popup_text)).setOnClickListener(new DeleteMenuClickListener(this, popupWindow, bankCardEntity));
    }

    /**
     * Does nothing when no card has been chosen through the delete dialog.
     */
    private void unbindSelectedCard(String tradePwd) {
        if (selectedCard != null)
            unbindCard(selectedCard.getBankcarduuid(), tradePwd);
    }


    /**
     * One callback instance serves both list and unbind requests and switches on the request type.
     */
    private TFWalletAction.ResultCallback walletCallback = new BankCardManageCallback(this);


    /**
     * Shows progress and requests the card list; the callback hides the progress and refreshes the
     * adapter from the user object.
     */
    final void loadBankCards() {
        showProgress("处理中...");
        TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_BankCardListNew);
        TFWalletAction.getInstance().sendRequest(request, walletCallback);
    }

    /**
     * Sends the unbind request with the card identifier; the trade password is added only when
     * non-empty, so a blank password sends the identifier alone.
     */
    private void unbindCard(String bankCardUUid, String tradePwd) {
        showProgress("处理中...");
        TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_BankCardUnbindNew);
        Map<String, String> params = new HashMap<>();
        params.put("bankcarduuid", bankCardUUid);
        if (!TextUtils.isEmpty(tradePwd))
            params.put("tradepwd", tradePwd);
        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, walletCallback);
    }
}
