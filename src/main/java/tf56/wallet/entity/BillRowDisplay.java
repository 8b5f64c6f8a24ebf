/*
 * Builds the three header strings of a bill detail from one bill: a status line, a signed amount
 * and a counterparty label. When the bill has a withdrawal attached, that withdrawal overrides
 * both the status line and the counterparty.
 */
package tf56.wallet.entity;

import tf56.wallet.api.WalletEntity;
import tf56.wallet.api.WalletUtils;
import tf56.wallet.contract.BillDetailTop;

class BillRowDisplay implements BillDetailTop {
    final BillEntity bill;

    BillRowDisplay(BillEntity bill) {
        this.bill = bill;
    }

    @Override
    public String getTopFirst() {
        String retString = "";
        // Rows of type 冻结 or 解冻 get an empty status line.
        if (bill.transactiontype.equals("冻结") || bill.transactiontype.equals("解冻")) {
            retString = "";
        } else {
            retString = "交易完成";
            if (bill.getWithdrawEntity() != null) {
                retString = bill.getWithdrawEntity().getStatus();
            } else {
                if (bill.getStatus() != null && !bill.getStatus().equals("")) {
                    retString = bill.getStatus();
                }

                // Checked after the bill status, so a 退票 row shows 有退款 even when a status is set.
                if (bill.getTransactiontype().equals("冻结")
                        && bill.getBusinesstype().equals("网银提现")) {
                    retString = "交易处理中";
                } else if (bill.getTransactiontype().equals("退票")) {
                    retString = "有退款";
                }


            }
        }
        return retString;
    }

    @Override
    public String getTopSecond() {
        // Cashflow "out" puts "-" before the formatted amount, "in" puts "+", and any other value
        // gives no sign.
        return (bill.getCashflow().equals("in") ? "+" : (bill.getCashflow().equals("out") ? "-" : ""))
                + WalletUtils.formatAmount(bill.getTransactionamount());//交易额
    }

    @Override
    public String getTopThird() {
        String retString = "";
        String partyid = bill.getBillPartyId();
        String partyrealname = WalletEntity.getUser().getRealNameByPartyId(partyid);

        if (partyrealname != null) {
            retString = partyrealname;
        }
        // The withdrawal's bank name replaces the party real name even when that name was found.
        if (bill.getWithdrawEntity() != null) {//提现
            retString = bill.getWithdrawEntity().getBankname();
        }
        return retString;
    }
}
