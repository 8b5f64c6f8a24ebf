/*
 * Three string values for the top area of a bill detail, read in first, second, third order.
 */
package tf56.wallet.contract;

public interface BillDetailTop {
    String getTopFirst();
    String getTopSecond();
    String getTopThird();
}
