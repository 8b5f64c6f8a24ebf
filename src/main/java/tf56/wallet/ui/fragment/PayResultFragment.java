/*
 * Displays the outcome of a payment from a PayResultInfo passed in the fragment arguments.
 * onCreate reads the info, onCreateView inflates and keeps the root view, and onViewCreated fills
 * the status, icon, order number, time and, on success, the amount. The top bar's right confirm
 * area leads back through PayResultBackClickListener.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import tf56.wallet.AppResources;
import tf56.wallet.api.WalletUtils;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.entity.PayResultInfo;
import tf56.wallet.ui.base.BaseFragment;

/**
 * 支付结果
 */
public class PayResultFragment extends BaseFragment {
    /**
     * Arguments key under which callers put the serialized PayResultInfo.
     */
    public static final String EXTRA_KEY = "PayResultInfo.minfo";
    private PayResultInfo resultInfo;
    private View rootView;
    private TextView statusText;
    private TextView orderText;
    private TextView timeText;
    private TextView amountText;
    private ImageView statusIcon;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, resultInfo stays null and every view keeps its layout content.
        if (getArguments() != null) {
            resultInfo = (PayResultInfo) getArguments().getSerializable(EXTRA_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(AppResources.LayoutIds.payResult, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Lookups go through rootView, kept from onCreateView, rather than the view parameter.
        amountText = (TextView) rootView.findViewById(AppResources.IdRes.payAmount);
        statusText = (TextView) rootView.findViewById(AppResources.IdRes.payStatus);
        orderText = (TextView) rootView.findViewById(AppResources.IdRes.payOrder);
        timeText = (TextView) rootView.findViewById(AppResources.IdRes.payTime);
        statusIcon = (ImageView) rootView.findViewById(AppResources.IdRes.payStatusIcon);

        if (resultInfo != null) {
            // The amount line is written only on success; on failure the amount view keeps its
            // layout text.
            if (resultInfo.isFlag()) {
                amountText.setText("支付金额：" + WalletUtils.formatAmount(resultInfo.getTransactionamount()) + "元");
                statusText.setText("付款成功");
                statusIcon.setImageResource(AppResources.DrawableIds.paySuccess);
            } else {
                statusText.setText("付款失败");
                statusIcon.setImageResource(AppResources.DrawableIds.payFail);
            }
            // The order number and time are shown for both outcomes.
            orderText.setText("支付订单：" + resultInfo.getBusinessnumber());
            timeText.setText("时间：" + resultInfo.getTransactiondate());
        }
    }

    @Override
    protected void setTopBar() {
        // Reads from rootView, so onCreateView must have run first.
        TopBarView topBar = (TopBarView) rootView.findViewById(AppResources.IdRes.topBar);
        topBar.setTitle("付款结果");
        topBar.setRightText("确定");

        topBar.getRightArea().setOnClickListener(new PayResultBackClickListener(PayResultFragment.this));

    }
}
