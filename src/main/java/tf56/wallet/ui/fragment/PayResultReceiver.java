/*
 * Local broadcast receiver for QrCodeFragment that acts on the broadcast's action. It either opens
 * the trade password entry, opens the payment result page, or loads two QR images from file paths.
 * The PayResultInfo extra is stored on the fragment for every broadcast, so later steps, such as
 * the password result, read it from there.
 */
package tf56.wallet.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import tf56.wallet.entity.PayResultInfo;
import tf56.wallet.ui.WalletMainActivity;

class PayResultReceiver extends BroadcastReceiver {
    private final QrCodeFragment owner;

    PayResultReceiver(QrCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stored before the action checks, even for QR image broadcasts. Those can set it to null
        // when the extra is absent.
        owner.payResult =
            (PayResultInfo)intent
                .getSerializableExtra("PayResultInfo");

        // 输入支付密码
        if (intent
            .getAction()
            .equals("com.etransfar.ACTION_OPEN_PAYPASSWORD"))
        {
            // 4369 is the same value as QrCodeFragment.REQUEST_CODE_PAY (0x1111), the code that
            // onActivityResult checks for.
            TradPwdInputFragment.openFromFragment(owner, "确定", null, 4369);
        }

        // 消费结果
        if (intent
            .getAction()
            .equals("com.etransfar.ACTION_CONSUME_SUCCESS"))
        {
            Bundle bundle = new Bundle();
            bundle.putSerializable("PayResultInfo.minfo", owner.payResult);
            WalletMainActivity.startFromActivity(owner.getActivity(), PayResultFragment.class, bundle);
        }

        if (intent
            .getAction()
            .equals("com.etransfar.ACTION_QR_BITMAP"))
        {
            // The extras are file paths that decodeBitmap reads. A path that cannot be decoded
            // gives null, and showQrImage then leaves the old image in place.
            String qrString = intent
                .getStringExtra("url");
            owner.qrBitmap = QrCodeFragment.decodeBitmap(qrString);
            owner.showQrImage(owner.qrBitmap);

            String qrString2 = intent
                .getStringExtra("url2");
            owner.qrBitmap2 = QrCodeFragment.decodeBitmap(qrString2);
            owner.showQrImage2(owner.qrBitmap2);
        }
    }

}
