/*
 * Intent action strings shared by wallet code; a sender and its receivers must use these exact
 * values to match.
 */
package tf56.wallet.entity;

// 广播 Action 常量
public interface WalletActions {
	String ACTION_OPEN_PAYPASSWORD = "com.etransfar.ACTION_OPEN_PAYPASSWORD";

	String ACTION_QR_STRING = "com.etransfar.ACTION_QR_STRING";

	String ACTION_QR_BITMAP = "com.etransfar.ACTION_QR_BITMAP";

	String ACTION_CONSUME_SUCCESS = "com.etransfar.ACTION_CONSUME_SUCCESS";
}
