/*
 * Read-only view of one bill: number, name, recipient, creation time and memo, the top section and
 * two string-array counts. It also has a hasBillStatus flag alongside the status provider.
 */
package tf56.wallet.contract;

public interface BillInfo {
    String getBillNo();
    String getBillName();
    String getBillTo();
    String getBillCreateTime();
    String getBillMemo();
    BillDetailTop getBillDetailTop();
    String[] getBillBackCount();
    String[] getBillDetailCount();
    boolean hasBillStatus();
    BillDetailStatusProvider getBillDetailStatus();
}
