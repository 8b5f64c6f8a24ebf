/*
 * Serializable enum whose constants name the wallet's screens, from trade password input and
 * account or address selection to payment, bills, bank cards, withdrawal, deposit, transfer, red
 * packets, security settings and vouchers.
 */
package tf56.wallet.ui.base;

import java.io.Serializable;

public enum TypeActivity implements Serializable {
	ACTIVITY_TradePwdInput,
	ACTIVITY_PayAccountSelect,
	ACTIVITY_AddressSelect,

	ACTIVITY_Main,
    /**
     * 支付界面
     */
	ACTIVITY_Pay,
	ACTIVITY_Bill,
	ACTIVITY_BankCard,
    /**
     * 提现
     */
	ACTIVITY_CashWithdraw,
	ACTIVITY_Deposite,
	ACTIVITY_Transfer,
    /**
     * 电子钱包 现金红包列表
     */
	ACTIVITY_Redpacket,
    /**
     * 安全设置
     */
	ACTIVITY_SecureSetting,
	ACTIVITY_VoucherPacket
	
}
