/*
 * Shows the details of one order whose sequence number, state and pay type come from the launching
 * intent. initViews finds the views and reads those extras. It then schedules LoadDetailRunnable
 * one second later with a JSON body holding the seqNo, and attaches the adapter for the orderItems
 * list. updateButtons maps the order state to the visibility of the action buttons. The pay and
 * cancel click handlers branch on the same state: "success" leads to the transfer screen or
 * onCancelSuccess, and other states go to onEmptyAction or a confirmation dialog.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvimex.mobile.baseactivity.ParentActivity;
import com.garvimex.mobile.etcsdk.entity.OrderItem;
import com.garvimex.mobile.net.JsonParams;
import com.garvimex.mobile.res.etc.R;
import com.garvimex.mobile.util.ErrorLogger;
import com.garvimex.mobile.widget.DialogBuilder;
import com.garvimex.mobile.widget.MyListViewFill;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class EtcOrderDetailsActivity extends ParentActivity {

    /**
     * Possible values of the "style" extra. The field style defaults to 0 when the extra is
     * absent.
     */
    public static final int STYLE_ONE = 1;
    public static final int STYLE_TWO = 2;

    private static final String SEQ_NO_KEY = "seqNo";
    private static final String STATE_KEY = "state";
    private static final String PAYABLE_AMOUNT_KEY = "payableAmount";
    private static final String PLATE_NUM_KEY = "plateNum";
    private static final String EMPTY = "";

    TextView titleView, plateView, amountView, dateView, payTypeView, orderStateView, priceView,totalView,discountView,paidView,
            refundView, feeView, timeView, payNoView, tipView;

    AutoCompleteTextView searchInput;
    RelativeLayout infoLayout,bottomLayout;
    LinearLayout actionLayout;
    MyListViewFill listView;

    ScrollView scrollView;

    OrderAdapter adapter = new OrderAdapter();
    List<OrderItem> orderItems = new ArrayList<OrderItem>();

    /**
     * orderState starts as "" and initViews replaces a missing extra with "", so the equals and
     * length checks on it never see null.
     */
    String orderSeqNo, orderState = "", orderId, orderTime, orderNo = "", remark = "";
    int payType = 1, style;

    private Button payButton, cancelButton;

    private static final int DELAY_MS = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout is set before super.onCreate, so the views are already inflated when the
        // parent's setup runs.
        setContentView(R.layout.activity_etc_order_details);
        super.onCreate(savedInstanceState);

        titleRightView.setVisibility(View.VISIBLE);

        // The root layout takes focus so that the AutoCompleteTextView does not receive initial
        // focus when the screen opens.
        rootLayout.setFocusable(true);
        rootLayout.setFocusableInTouchMode(true);
        rootLayout.requestFocus();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView = (TextView) findViewById(R.id.order_title);
        plateView = (TextView) findViewById(R.id.order_plate);
        amountView = (TextView) findViewById(R.id.order_amount);
        dateView = (TextView) findViewById(R.id.order_date);
        payTypeView = (TextView) findViewById(R.id.order_pay_type);
        searchInput = (AutoCompleteTextView) findViewById(R.id.order_search);
        orderStateView = (TextView) findViewById(R.id.order_state);
        infoLayout = (RelativeLayout) findViewById(R.id.order_info_layout);

        priceView = (TextView) findViewById(R.id.order_price);
        listView = (MyListViewFill) findViewById(R.id.order_list);

        totalView = (TextView) findViewById(R.id.order_total);
        discountView = (TextView) findViewById(R.id.order_discount);
        paidView = (TextView) findViewById(R.id.order_paid);
        refundView = (TextView) findViewById(R.id.order_refund);

        feeView = (TextView) findViewById(R.id.order_fee);
        timeView = (TextView) findViewById(R.id.order_time);

        payNoView = (TextView) findViewById(R.id.order_pay_no);
        tipView = (TextView) findViewById(R.id.order_tip);
        actionLayout = (LinearLayout) findViewById(R.id.order_action_layout);

        payButton = (Button) findViewById(R.id.order_pay_button);
        cancelButton = (Button) findViewById(R.id.order_cancel_button);

        scrollView = (ScrollView) findViewById(R.id.order_scroll);

        initTitleBar(true, false, true, "", R.color.title_bar_color, 0, 0, 1);
        Intent intent = getIntent();
        style = intent.getIntExtra("style", 0);
        orderSeqNo = intent.getStringExtra("seqNo");
        // getStringExtra is called twice: once for the null test and once for the value.
        orderState = intent.getStringExtra("orderState") == null ? "" : intent.getStringExtra("orderState");
        payType = intent.getIntExtra("payType", 1);
        try {

            String url = "";
            // Both branches produce the same body, a JSON object with only the "seqNo" pair,
            // whether or not a state was passed.
            if (orderState.length() > 0)
                url = JsonParams.fromPairs(new String[][]{{SEQ_NO_KEY, orderSeqNo}}).toString();
            else {
                url = JsonParams.fromPairs(new String[][]{{SEQ_NO_KEY, orderSeqNo}}).toString();
            }

            final String finalUrl = url;
            // The no-argument Handler is bound to the main thread's looper, so the detail load
            // runs on the UI thread 1000 ms after initViews.
            new Handler().postDelayed(new LoadDetailRunnable(this, finalUrl), DELAY_MS);

        } catch (Exception e) {
            ErrorLogger.log(e.toString());
            // On failure the method returns before the adapter is attached, so the list then has
            // no adapter.
            return;
        }

        listView.setAdapter(adapter);
    }

    // 根据订单状态确定操作按钮的显示
    final void updateButtons() {
        if ("pending".equals(orderState)) {
            actionLayout.setVisibility( View.VISIBLE);
        } else if ("payed".equals(orderState)) {
            actionLayout.setVisibility( View.GONE);
        } else if ("canceled".equals(orderState)) {
            actionLayout.setVisibility( View.GONE);

        } else if ("paying".equals(orderState)) {
            actionLayout.setVisibility( View.GONE);
        } else if ("success".equals(orderState)) {
            // For "success" the same two buttons are relabelled, and the click handlers switch
            // behaviour on this state.
            payButton.setText( "");
            cancelButton.setText( "");
            actionLayout.setVisibility( View.VISIBLE);
        } else if ("drawback".equals(orderState)) {
            actionLayout.setVisibility( View.GONE);

        } else if ("failed".equals(orderState)) {
            actionLayout.setVisibility( View.GONE);
        }
    }

    /**
     * Click handler taking the clicked View. Only the "success" state navigates; every other state
     * goes to onEmptyAction.
     */
    public void submitOrder(View vv) {
        if ("success".equals(orderState)){
            goToTransferShip();
        }else {
            onEmptyAction();
        }
    }

    private void goToTransferShip(){
        Intent intent = new Intent(context,EtcTranferShip.class);
        // CLEAR_TOP finishes the activities above an existing EtcTranferShip instead of stacking
        // another copy.
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    private void onEmptyAction() {
    }

    /**
     * In "success" the cancel button calls onCancelSuccess. In every other state it first asks for
     * confirmation.
     */
    public void submitCancel(View vv) {
        if ("success".equals(orderState)){
            onCancelSuccess();
        }else {
            showCancelDialog();
        }
    }

    private void onCancelSuccess() {
    }

    private void showCancelDialog() {

        DialogBuilder dialogBuilder = new DialogBuilder(this);
        dialogBuilder.init();
        dialogBuilder.setTitle("");
        // The dialog can be dismissed with back. The right listener gets the builder as well as
        // the activity.
        dialogBuilder.setCancelable(true);
        dialogBuilder.setMessage("您正在申请取消订单，是否继续？");
        dialogBuilder.setLeftText("");
        dialogBuilder.setRightText("");

        dialogBuilder.setLeftListener(new CancelOrderLeftClickListener(this));

        dialogBuilder.setRightListener(new CancelOrderRightClickListener(this, dialogBuilder));
        dialogBuilder.show();
    }

    class OrderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return orderItems.size();
        }

        /**
         * Returns null for every position, so callers must read rows from orderItems by index, not
         * through getItem.
         */
        @Override
        public Object getItem(int position) {

            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Holder cached in each row's tag, so recycled rows skip the findViewById calls.
            class ViewHolder {
                private TextView nameText, timeText, amountText, discountText, payText;
                private ImageView statusIcon;
            }

            ViewHolder holder;
            if (convertView == null) {

                convertView = LayoutInflater.from(context).inflate(R.layout.item_etc_order, null);

                holder = new ViewHolder();
                holder.timeText = (TextView) convertView.findViewById(R.id.item_time);
                holder.nameText = (TextView) convertView.findViewById(R.id.item_name);
                holder.amountText = (TextView) convertView.findViewById(R.id.item_amount);
                holder.discountText = (TextView) convertView.findViewById(R.id.item_discount);
                holder.payText = (TextView) convertView.findViewById(R.id.item_pay);
                holder.statusIcon = (ImageView) convertView.findViewById(R.id.item_state_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            OrderItem entity = orderItems.get(position);
            holder.nameText.setText(entity.getName());
            holder.timeText.setText(formatTime(entity.getTime()));
            holder.amountText.setText(formatMoney(entity.getAmount()) + "");
            Log.i("etcapp",entity.getDiscount());
            // Only the exact string "0.0" hides the discount. Example: "0" or "0.00" would still
            // show the discount view.
            if("0.0".equals(entity.getDiscount())){
                holder.discountText.setVisibility(android.view.View.GONE);
            }else {
                holder.discountText.setVisibility(android.view.View.VISIBLE);
            }
            holder.discountText.setText(formatMoney(entity.getDiscount()) + "");
            holder.payText.setText(formatMoney(entity.getPayAmount()) + "");
            // Only "failed", "success" and "payed" set an icon. For other states a recycled row
            // keeps the image it last showed.
            String state = entity.getState();
            if ("failed".equals(state)) {
                holder.statusIcon.setImageResource(R.drawable.order_item_failed);
            } else if ("success".equals(state)) {
                holder.statusIcon.setImageResource(R.drawable.order_item_success);
            } else if ("payed".equals(state)) {
                holder.statusIcon.setImageResource(R.drawable.order_item_payed);
            }
            return convertView;
        }

    }

}
