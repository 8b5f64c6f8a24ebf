/*
 * Loads a bill or a withdraw-history record from a Bundle into display data for a detail screen
 * and reports progress to the UI through a Handler. load picks the row types for the record into
 * infoList, then fills a BillDetailData with the top summary, progress steps and one value array
 * per row, and posts MSG_LOADED. For bills with a status, picking the rows also posts
 * MSG_REQUESTING and asks TFWalletAction for the matching withdraw record; WithdrawHistoryCallback
 * later attaches it to bill and refills detailData, reading the package-private handler, bill,
 * detailData and infoList directly.
 */
package tf56.wallet.presenter;

import android.os.Bundle;
import android.os.Handler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BillDetailStatusEntity;
import tf56.wallet.entity.BillEntity;
import tf56.wallet.entity.BillHistoryEntity;

/**
 * @hide
 */
public class BillDetailPresenter {

    /**
     * Message codes sent as empty messages to the handler; the receiver tells loaded,
     * request-in-flight and failure apart by these values alone.
     */
    public static final int MSG_LOADED = 0x1001;
    public static final int MSG_REQUESTING = 0x1002;
    public static final int MSG_FAILED = 0x1003;

    /**
     * Receives every status message; it must be non-null, since load and queryWithdraw send to it
     * without checks.
     */
    Handler handler = null;
    /**
     * Stays null until load finds a BillEntity or BillHistoryEntity under TAG_BillEntity.
     */
    BillDetailData detailData = null;
    BillEntity bill = null;
    private BillHistoryEntity history = null;

    public BillDetailPresenter(Handler handler) {
        this.handler = handler;
    }

    /**
     * Always returns true, even when the arguments hold nothing usable; in that case no message is
     * sent and detailData stays null. infoList is filled before the fill methods read it, so the
     * row order chosen by the add methods is the order values are computed in.
     */
    public boolean load(Bundle arguments) {
        if (arguments.getSerializable("TAG_BillEntity") != null) {
            Serializable o = arguments.getSerializable("TAG_BillEntity");
            if (o instanceof BillEntity) {
                BillEntity b = (BillEntity) o;
                // This may start the withdraw query before detailData and bill are assigned below;
                // the callback checks bill for null before refilling.
                addBillInfoTypes(b);
                detailData = new BillDetailData();
                this.bill = b;
                detailData.fillFromBill(b, infoList);
                handler.sendEmptyMessage(MSG_LOADED);
            } else if (o instanceof BillHistoryEntity) {
                BillHistoryEntity h = (BillHistoryEntity) o;
                addHistoryInfoTypes(h);
                detailData = new BillDetailData();
                this.history = h;
                detailData.fillFromHistory(h, infoList);
                handler.sendEmptyMessage(MSG_LOADED);
            }
        }
        return true;
    }

    public BillDetailData getDetailData() {
        return detailData;
    }

    public List<BillInfoEntity> getInfoList() {
        return infoList;
    }

    /**
     * Everything the detail screen shows: three top texts, the progress steps, and the values of
     * each info row keyed by row type.
     */
    public static class BillDetailData {
        private String topStatus;
        private String topAmount;
        private String topName;

        private List<BillDetailStatusEntity> statuses = new ArrayList<>();//进度状态
        /**
         * Being a HashMap, it keeps no row order; the order lives in the presenter's infoList.
         */
        private Map<BillInfoEntity, String[]> infoValues = new HashMap<>();//字段的值，key=TYPE_XXX,value=值, 可能会有多个值

        public List<BillDetailStatusEntity> getStatuses() {
            return statuses;
        }

        public void setStatuses(List<BillDetailStatusEntity> statuses) {
            this.statuses = statuses;
        }

        public String getTopStatus() {
            return topStatus;
        }

        public void setTopStatus(String topStatus) {
            this.topStatus = topStatus;
        }

        public String getTopAmount() {
            return topAmount;
        }

        public void setTopAmount(String topAmount) {
            this.topAmount = topAmount;
        }

        public String getTopName() {
            return topName;
        }

        public void setTopName(String topName) {
            this.topName = topName;
        }

        public Map<BillInfoEntity, String[]> getInfoValues() {
            return infoValues;
        }

        public void setInfoValues(Map<BillInfoEntity, String[]> infoValues) {
            this.infoValues = infoValues;
        }

        /**
         * Every row starts as a one-element array holding an empty string, so rows without their
         * own value keep that. The step-line row takes no value of its own; it only replaces
         * statuses, and only once the bill has a withdraw record, so on the first fill statuses
         * stays the empty list. Calling this again replaces each row's entry in infoValues.
         */
        public void fillFromBill(BillEntity bill, List<BillInfoEntity> infoList) {
            topStatus = bill.getBillDetailTopStatus();
            topAmount = bill.getBillDetailTopAmount();
            topName = bill.getBillDetailTopName();
            for (BillInfoEntity i : infoList) {
                String[] v = new String[] { "" };
                switch (i) {
                    case TYPE_StepLine:
                        if (bill.getWithdrawEntity() != null) {
                            statuses = bill.getBillDetailStatus().getBillDetailStatusList();
                        }
                        break;
                    case TYPE_PayOrderNo:
                        v = new String[] { bill.getPayOrderNo() };
                        break;
                    case TYPE_BillTo:
                        v = new String[] { bill.getBillTo() };
                        break;
                    case TYPE_CreateTime:
                        v = new String[] { bill.getBillCreateTime() };
                        break;
                    case TYPE_Memo:
                        v = new String[] { bill.getBillMemo() };
                        break;
                    case TYPE_BillNo:
                        v = new String[] { bill.getBillNo() };
                        break;
                    case TYPE_BillBackCount:
                        // Back-count and pay-detail rows take the bill's arrays as they are, so
                        // these rows may hold several values.
                        v = bill.getBillBackCount();
                        break;
                    case TYPE_PayCause:
                        v = new String[] { bill.getBillType() };
                        break;
                    case TYPE_PayDetail:
                       v = bill.getBillDetailCount();
                        break;
                    case TYPE_DepositChanel:
                        v = new String[] { bill.getChannelname() };
                        break;
                }
                infoValues.put(i, v);
            }
        }

        /**
         * Mirrors fillFromBill for a history record: the top name is the real name unless a
         * non-empty bank name is present, and the steps come straight from the record whatever its
         * state.
         */
        public void fillFromHistory(BillHistoryEntity history, List<BillInfoEntity> infoList) {
            topStatus = history.getStatus();
            topAmount = history.getBillCount();
            topName = history.getRealname();
            if (history.getBankname() != null && (!history.getBankname().equals(""))) {
                topName = history.getBankname();
            }

            for (BillInfoEntity i : infoList) {
                String[] v = new String[] { "" };
                switch(i) {
                    case TYPE_StepLine:
                        statuses = history.getWithdrawStatus();
                        break;
                    case TYPE_PayOrderNo:
                        v = new String[] { history.getBusinessnumber() };
                        break;
                    case TYPE_BillTo:
                        // The card suffix is everything after the last asterisk, so an account
                        // shown as **1234 yields 1234 and the row reads bank name, (1234), a tab,
                        // then real name; with no asterisk the whole number is used, and any
                        // exception leaves the row empty.
                        String toV = "";
                        try {
                            String cardName = history.getBankaccountnumber()
                                    .substring(history.getBankaccountnumber().lastIndexOf("*") + 1);
                            toV = (history.getBankname() + "(" + cardName + ")" + "\t" + history.getRealname());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        v = new String[] { toV };
                        break;
                    case TYPE_CreateTime:
                        v = new String[] { history.getFinaldate() };
                        break;
                    case TYPE_Memo:
                        v = new String[] { history.getDescription() };
                        break;
                    case TYPE_BillNo:
                        v = new String[] { history.getBusinessnumber() };
                        break;
                    // These three rows are always empty for history records.
                    case TYPE_BillBackCount:
                        v = new String[]{""};
                        break;
                    case TYPE_PayCause:
                        v = new String[]{""};
                        break;
                    case TYPE_PayDetail:
                        v = new String[]{""};
                        break;
                    case TYPE_DepositChanel:
                        v = new String[]{history.getChannelname()};
                        break;
                }
                infoValues.put(i, v);
            }
        }
    }

    public enum BillInfoEntity {
        TYPE_StepLine,

        TYPE_PayOrderNo, // 订单号
        TYPE_BillTo, // 提现到
        TYPE_CreateTime, // 创建时间
        TYPE_Memo, // 备注

        TYPE_BillNo, // 业务单号
        TYPE_BillBackCount, // 退款信息
        TYPE_PayCause, // 收款理由
        TYPE_PayDetail, // 付款明细
        TYPE_DepositChanel, // 充值渠道

        ;

        /**
         * Maps each row type to its display label; the step line has no label.
         */
        public String getLabel() {
            switch (this) {
                case TYPE_StepLine:
                    return "";
                case TYPE_PayOrderNo:
                    return "订单编号";
                case TYPE_BillTo:
                    return "提现到";
                case TYPE_CreateTime:
                    return "创建时间";
                case TYPE_Memo:
                    return "备注";
                case TYPE_BillNo:
                    return "业务订单";
                case TYPE_BillBackCount:
                    return "退款信息";
                case TYPE_PayCause:
                    return "收款理由";
                case TYPE_PayDetail:
                    return "付款明细";
                case TYPE_DepositChanel:
                    return "充值渠道";
            }
            // Reached by no declared constant; a switch statement over an enum is not treated as
            // exhaustive, so the method still needs a final return.
            return "";
        }
    }


    /**
     * Filled by the add methods and never cleared, so a second load call appends another set of
     * rows to the same list.
     */
    List<BillInfoEntity> infoList = new ArrayList<>();

    /**
     * Branches are tested in order and the first match wins, so a bill matching both hasBillStatus
     * and isDanbao gets the status layout. Only the status layout triggers the withdraw query.
     */
    private void addBillInfoTypes(BillEntity bill) {
        if (bill.hasBillStatus()) {
            infoList.add(BillInfoEntity.TYPE_StepLine);
            infoList.add(BillInfoEntity.TYPE_PayOrderNo);
            infoList.add(BillInfoEntity.TYPE_BillTo);
            infoList.add(BillInfoEntity.TYPE_CreateTime);
            infoList.add(BillInfoEntity.TYPE_Memo);

            queryWithdraw(bill.getBusinessrecordnumber());
        } else if (bill.isDanbao()) {
            infoList.add(BillInfoEntity.TYPE_BillNo);
            infoList.add(BillInfoEntity.TYPE_PayOrderNo);
            infoList.add(BillInfoEntity.TYPE_BillBackCount);
            infoList.add(BillInfoEntity.TYPE_PayDetail);
            infoList.add(BillInfoEntity.TYPE_CreateTime);
        } else if (bill.isConsume()) {
            infoList.add(BillInfoEntity.TYPE_BillNo);
            infoList.add(BillInfoEntity.TYPE_PayOrderNo);
            infoList.add(BillInfoEntity.TYPE_BillBackCount);
            if (bill.getCashflow().equals("in")) {
                infoList.add(BillInfoEntity.TYPE_PayCause);
            } else if (bill.getCashflow().equals("out")) {
                infoList.add(BillInfoEntity.TYPE_PayDetail);
            }
            infoList.add(BillInfoEntity.TYPE_CreateTime);
        } else if (bill.isDeposite()) {
            infoList.add(BillInfoEntity.TYPE_PayOrderNo);
            infoList.add(BillInfoEntity.TYPE_DepositChanel);
            infoList.add(BillInfoEntity.TYPE_CreateTime);
            infoList.add(BillInfoEntity.TYPE_Memo);
        } else if (bill.isTransfer()) {
            infoList.add(BillInfoEntity.TYPE_PayOrderNo);
            infoList.add(BillInfoEntity.TYPE_PayDetail);
            infoList.add(BillInfoEntity.TYPE_CreateTime);
            infoList.add(BillInfoEntity.TYPE_Memo);
        } else {
            infoList.add(BillInfoEntity.TYPE_BillNo);
            infoList.add(BillInfoEntity.TYPE_PayOrderNo);
            infoList.add(BillInfoEntity.TYPE_BillBackCount);
            if (bill.getCashflow().equals("in")) {
                infoList.add(BillInfoEntity.TYPE_PayCause);
            } else if (bill.getCashflow().equals("out")) {
                infoList.add(BillInfoEntity.TYPE_PayDetail);
            }
            infoList.add(BillInfoEntity.TYPE_CreateTime);
        }
    }

    /**
     * History records get either the status layout or the deposit-style layout; no withdraw query
     * is made for them, since their steps come from the record itself.
     */
    private void addHistoryInfoTypes(BillHistoryEntity history) {
        if (history.hasBillStatus()) {
            infoList.add(BillInfoEntity.TYPE_StepLine);
            infoList.add(BillInfoEntity.TYPE_PayOrderNo);
            infoList.add(BillInfoEntity.TYPE_BillTo);
            infoList.add(BillInfoEntity.TYPE_CreateTime);
            infoList.add(BillInfoEntity.TYPE_Memo);
        } else {
            infoList.add(BillInfoEntity.TYPE_PayOrderNo);
            infoList.add(BillInfoEntity.TYPE_DepositChanel);
            infoList.add(BillInfoEntity.TYPE_CreateTime);
            infoList.add(BillInfoEntity.TYPE_Memo);
        }
    }


    /**
     * Posts MSG_REQUESTING before sending, then asks for a single record, the first page of size
     * one, matching the bill's business record number; the reply goes to withdrawCallback.
     */
    private void queryWithdraw(String businessnumber) {
        handler.sendEmptyMessage(MSG_REQUESTING);
        TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_WithdrawHistory);

        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "1");
        params.put("skipCount", "0");
        params.put("businessnumber", businessnumber);
        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, withdrawCallback);
    }
    /**
     * Created with the presenter during construction and handed to the withdraw request this
     * presenter sends.
     */
    private TFWalletAction.ResultCallback withdrawCallback = new WithdrawHistoryCallback(this);

}
