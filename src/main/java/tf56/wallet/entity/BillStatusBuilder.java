/*
 * Builds the three progress steps shown on a bill's detail page: payment, bank processing and
 * arrival, in that order. Each step's state comes from the bill's withdraw record, if any, and its
 * time from date strings in the yyyy-MM-dd HH:mm pattern, shown through
 * WalletUtils.formatDateTime.
 */
package tf56.wallet.entity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tf56.wallet.api.WalletUtils;
import tf56.wallet.contract.BillDetailStatusProvider;

/**
 * @hide
 */
class BillStatusBuilder implements BillDetailStatusProvider {

    /**
     * The bill whose dates and withdraw record feed every step; it is read on each call, so a
     * withdraw record set on it later shows up on the next build.
     */
    final BillEntity bill;
    BillStatusBuilder(BillEntity bill) {
        this.bill = bill;
    }

    @Override
    public List<BillDetailStatusEntity> getBillDetailStatusList() {
        List<BillDetailStatusEntity> statusList = new ArrayList<>();
        BillDetailStatusEntity l1 = new BillDetailStatusEntity();
        l1.setBillStatus(BillDetailStatusEntity.Status.STATUS_Done);//已完成
        // Defaults to the current time; if the input date fails to parse, the stack trace is
        // printed and that default is what gets shown.
        Date d1 = new Date();
        try {
            d1 = new SimpleDateFormat("yyyy-MM-dd HH:mm")
                    .parse(bill.getInputdate());
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        l1.setStatusString("付款成功");
        l1.setBillTimeString(WalletUtils.formatDateTime(d1));
        statusList.add(l1);

        BillDetailStatusEntity l2 = new BillDetailStatusEntity();
        // The exact match on the success status is tested before the substring check for failure;
        // a missing withdraw record or any other status leaves this step in progress.
        if (bill.getWithdrawEntity() != null
                && bill.getWithdrawEntity().getStatus().equals("成功")) {
            l2.setBillStatus(BillDetailStatusEntity.Status.STATUS_Done);//已完成
        } else if (bill.getWithdrawEntity() != null
                && bill.getWithdrawEntity().getStatus().contains("失败")) {
            l2.setBillStatus(BillDetailStatusEntity.Status.STATUS_Failed);//已失败
        } else {
            l2.setBillStatus(BillDetailStatusEntity.Status.STATUS_Doing);//进行中
        }
        l2.setStatusString("银行处理中");
        Date d2 = new Date();
        try {
            d2 = new SimpleDateFormat("yyyy-MM-dd HH:mm")
                    .parse(bill.getTransactiondate());
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        // The bank step always carries an empty time string.
        l2.setBillTimeString("");
        statusList.add(l2);

        BillDetailStatusEntity l3 = new BillDetailStatusEntity();
        if (bill.getWithdrawEntity() != null
                && bill.getWithdrawEntity().getStatus().equals("成功")) {
            l3.setBillStatus(BillDetailStatusEntity.Status.STATUS_Done);//已完成
            l3.setStatusString("到账成功");
        } else if (bill.getWithdrawEntity() != null
                && bill.getWithdrawEntity().getStatus().contains("失败")) {
            l3.setBillStatus(BillDetailStatusEntity.Status.STATUS_Failed);//已失败
            l3.setStatusString("到账失败");
        } else {
            // With no settled outcome the arrival step is not started, yet it still carries the
            // success wording and, further down, an empty time.
            l3.setBillStatus(BillDetailStatusEntity.Status.STATUS_None);//未开始
            l3.setStatusString("到账成功");
        }

        Date d3 = new Date();
        try {
            // The arrival time is the withdraw record's update date when a record exists,
            // otherwise the bill's input date.
            if (bill.getWithdrawEntity() != null){
                d3 = new SimpleDateFormat("yyyy-MM-dd HH:mm")
                        .parse(bill.getWithdrawEntity().getUpdatedate());
            } else {
                d3 = new SimpleDateFormat("yyyy-MM-dd HH:mm")
                        .parse(bill.getInputdate());
            }
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        if (bill.getWithdrawEntity() != null
                && bill.getWithdrawEntity().getStatus().equals("成功")) {
            l3.setBillTimeString(WalletUtils.formatDateTime(d3));
        } else if (bill.getWithdrawEntity() != null
                && bill.getWithdrawEntity().getStatus().contains("失败")) {
            l3.setBillTimeString(WalletUtils.formatDateTime(d3));
        } else {
            l3.setBillTimeString("");
        }
        statusList.add(l3);
        return statusList;
    }
}
