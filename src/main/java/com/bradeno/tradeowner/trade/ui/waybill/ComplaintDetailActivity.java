/*
 * Shows one waybill complaint and lets the user cancel it. onCreateView inflates the layout, binds
 * views through onResumeView and starts the member name query; onViewCreated then reads the
 * arguments through onPauseView and fetches status by trade number behind a non-cancelable loading
 * dialog. The cancel button fetches status again through CancelComplaintCallback, and
 * showCancelDialog lists fixed reasons whose choice is kept in cancelReason. submitCancel sends
 * that reason with the complaint id from complaintDetail, so complaintDetail must be set first.
 * Results return through separate callback classes that receive this fragment.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.ui.BaseFragment;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.common.view.XFlowLayout;
import com.bradeno.tradeowner.contact.entity.ViewHolder;
import com.bradeno.tradeowner.trade.async.DriverDataManager;
import com.bradeno.tradeowner.trade.async.ReportService;
import com.bradeno.tradeowner.trade.entity.ComplaintDetailEntity;
import com.bradeno.tradeowner.trade.options.TradeOptions;
import com.bradeno.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class ComplaintDetailActivity extends BaseFragment implements View.OnClickListener {

    TextView finishTimeText;
    TextView createTimeText;
    XFlowLayout imageContainer;
    TextView contentText;
    TextView resultText;
    TextView typeText;
    Button cancelButton;
    private TextView ownerView;
    private String tradeNumber;
    private String partyId;
    private String partyInfo;
    /**
     * Read from the allowCancel argument as a string.
     */
    String allowCancel;
    private View rootView;

    /**
     * Must be non-null before submitCancel runs, because its complaint id is read there.
     */
    ComplaintDetailEntity complaintDetail;
    Context context;

    Dialog cancelDialog;
    String complaintType;
    ReasonAdapter reasonAdapter;
    /**
     * Shared by the initial load and the submit; hideLoading closes it.
     */
    protected LoadingDialog loadingDialog = new LoadingDialog();
    // 选中的取消原因
    String cancelReason = "";
    private Boolean flag = false;
    String canCancel;
    String memberName;
    TextView statusTextView;
    String remark = "";// 用于编辑框输入的原因

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            rootView = inflater.inflate(R.layout.waybill_complaint_detail, container, false);
        } catch (InflateException e) {
            e.printStackTrace();
            this.getActivity().finish();
            return null;
        }

        // Must run before onPauseView, which sets text on ownerView bound here.
        onResumeView();

        loadReportName();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // context is null when no activity is attached, and then nothing is loaded.
        context = getActivity();
        if (context != null) {
            // Reads the arguments first so tradeNumber is set before the fetch below.
            onPauseView();
            // Non-cancelable, so it stays until a callback calls hideLoading.
            loadingDialog.showNonCancelable(context, "加载中...");
            DriverDataManager.getInstance().fetchDriverStatus(tradeNumber, new ComplaintDetailCallback(this, context));
        }
    }

    @Override
    protected void onSetup() {

    }

    @Override
    protected void onResumeView() {
        typeText = (TextView) rootView.findViewById(R.id.waybil_txtcomplainttype);
        typeText.setOnClickListener(this);

        contentText = (TextView) rootView.findViewById(R.id.waybill_txtcontent);
        // 照片墙
        imageContainer = (XFlowLayout) rootView.findViewById(R.id.waybill_llimg);

        createTimeText = (TextView) rootView.findViewById(R.id.waybil_txttime);
        finishTimeText = (TextView) rootView.findViewById(R.id.waybil_result_time);
        resultText = (TextView) rootView.findViewById(R.id.waybill_complaintresult);

        cancelButton = (Button) rootView.findViewById(R.id.bt_cancel_complaint);
        cancelButton.setOnClickListener(this);
        ownerView = (TextView) rootView.findViewById(R.id.waybill_ownername);
        statusTextView = (TextView) rootView.findViewById(R.id.waybill_complaintstatus);

    }

    @Override
    protected void onPauseView() {
        // getArguments() must be non-null; each value is read by key and may be null if that key
        // was not passed.
        tradeNumber = getArguments().getString("tradenumber");
        partyId = getArguments().getString("partyid");
        partyInfo = getArguments().getString("partyinfo");
        allowCancel = getArguments().getString("allowCancel");

        ownerView.setText(partyInfo);
    }

    @Override
    protected void onStopView() {

    }

    @Override
    protected void onMessage(Message msg) {

    }

    @Override
    public void onClick(View view) {
        if (!AppUtil.clickFilter()) {
            switch (view.getId()) {
                // 取消投诉
                case R.id.bt_cancel_complaint:
                    // Uses the context captured in onViewCreated.
                    DriverDataManager.getInstance().fetchDriverStatus(tradeNumber, new CancelComplaintCallback(this, context));
                    break;
                default:
                    break;
            }
        }
    }

    final void hideLoading() {
        // Guards against loadingDialog having been set to null.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    // 展示取消原因
    public void showCancelDialog(Context context) {
        cancelDialog = new Dialog(context, R.style.Cancel_complaint_dialog);
        // Both back and outside touches close the dialog without submitting.
        cancelDialog.setCanceledOnTouchOutside(true);
        cancelDialog.setCancelable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.cancel_complaint, null);
        cancelDialog.setContentView(view);

        ListView listview = (ListView) view.findViewById(R.id.listview_complaint);
        TextView cancel_tv = (TextView) view.findViewById(R.id.tv_cancel);
        TextView sure_tv = (TextView) view.findViewById(R.id.tv_sure);

        List<String> list = new ArrayList<String>();
        // Copied into a list so the adapter and the item listener share the same reason order.
        for (int i = 0; i < TradeOptions.cancelReasons.length; i++) {
            list.add(TradeOptions.cancelReasons[i]);
        }
        reasonAdapter = new ReasonAdapter(getActivity(), list);
        // 如果选中过取消原因，取得并回显
        if (!"".equals(cancelReason)) {
            reasonAdapter.setSelectedReason(cancelReason);
            sure_tv.setEnabled(true);
            sure_tv.setBackgroundResource(R.drawable.text_view_border);
        }
        listview.setAdapter(reasonAdapter);

        // The item listener receives the list and confirm view so it can map a position to its
        // reason and update confirm.
        listview.setOnItemClickListener(new CancelReasonClickListener(this, list, sure_tv));

        sure_tv.setOnClickListener(new CancelConfirmClickListener(this));

        cancel_tv.setOnClickListener(new DismissClickListener(this));

        Window dialogWindow = cancelDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setBackgroundDrawableResource(R.drawable.dialog_bg);

        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // Dialog width is 80% of the display width; e.g. a 1080 px display gives 864 px.
        lp.width = (int) (display.getWidth() * 0.8);
        dialogWindow.setAttributes(lp);

        cancelDialog.show();
    }

    // 取消投诉提交
    final void submitCancel() {
        loadingDialog.showNonCancelable(context, "提交中...");

        // Concatenating with "" turns the complaint id into the String the call takes.
        DriverDataManager.getInstance().fetchStringArray("" + complaintDetail.getOrderdatacomplaintid(), tradeNumber, cancelReason, new CancelResultCallback(this, this));
    }

    private void loadReportName() {
        ReportService.getInstance().queryReportName(new MemberNameCallback(this, this));
    }

    /**
     * Lists cancel reasons and shows a check icon on the row whose text equals selectedReason;
     * selection is matched by text, not by position.
     */
    class ReasonAdapter extends BaseAdapter {
        private List<String> reons = null;
        private LayoutInflater inflater;
        private String selectedReason;

        public ReasonAdapter(Context context, List<String> reason) {
            this.reons = reason;
            this.inflater = LayoutInflater.from(context);
        }

        public String getSelectedReason() {
            return selectedReason;
        }

        public void setSelectedReason(String selectedReason) {
            this.selectedReason = selectedReason;
        }

        @Override
        public int getCount() {
            return reons.size();
        }

        @Override
        public Object getItem(int position) {
            return reons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row is reused, so every visible property must be reset below.
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.cancel_complaint_item, parent, false);
            }
            final String item = reons.get(position);

            final TextView typeText = (TextView) ViewHolder.getView(convertView, R.id.tv_reason);
            final ImageView selectImageView = (ImageView) ViewHolder.getView(convertView, R.id.imageView1);

            if ((item != null) && !TextUtils.isEmpty(item)) {
                typeText.setText(item);
                // item的文字等于当前选中的取消原因时显示勾选图标
                if (item.equals(this.getSelectedReason())) {
                    selectImageView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the icon's space, so row text stays aligned whether or not
                    // it is checked.
                    selectImageView.setVisibility(View.INVISIBLE);
                }
            }
            return convertView;
        }
    }

}
