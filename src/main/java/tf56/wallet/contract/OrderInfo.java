/*
 * Order data for a payment: description, amount both as a Double and as text, and the payment
 * type.
 */
package tf56.wallet.contract;

public interface OrderInfo {
    /**
     * 获取支付的订单信息
     */
    String getOrderInfo();

    /**
     * 获取支付订单的金额
     */
    Double getOrderAmount();

    /**
     * 获取支付订单的金额字符串
     */
    String getOrderAmountString();

    /**
     * 获取支付类型
     */
    String getPayType();
}
