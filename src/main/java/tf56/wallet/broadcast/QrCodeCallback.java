/*
 * Stores the QR codes from an ACTION_GetQRCode response on the shared user entity; other action
 * types are ignored. A failed transport, an exception-flagged result or an unsuccessful result
 * each replace the stored list with an empty one. A successful response is parsed into code
 * strings before being stored.
 */
package tf56.wallet.broadcast;

import java.util.ArrayList;
import java.util.List;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.PayCodeInfoEntity;

class QrCodeCallback implements TFWalletAction.ResultCallback {
    final AlarmBroadcast broadcast;

    QrCodeCallback(AlarmBroadcast broadcast) {
        this.broadcast = broadcast;
    }

    @Override
    public void onResult(TFWalletAction.Response rsp) {
        TFWalletAction.ActionType type = rsp.getRequest().getType();
        switch (type) {
            case ACTION_GetQRCode:
                List<String> qrCodes = null;
                if (rsp.isSuccess()) {
                    BaseResult result = new BaseResult(rsp.getBody());
                    if (!result.isException) {
                        if (result.getResult()) {
                            new PayCodeInfoEntity();
                            qrCodes = PayCodeInfoEntity.parse(rsp.getBody());
                            // A single new code is appended to the list already held, so 3 stored
                            // plus 1 gives 4. Any other count, including zero, replaces the stored
                            // list outright.
                            if (qrCodes.size() == 1) {
                                List<String> qrstrList = WalletEntity.getUser().getQrString();
                                qrstrList.addAll(qrCodes);
                                WalletEntity.getUser().setQrString(qrstrList);
                            } else {
                                WalletEntity.getUser().setQrString(qrCodes);
                            }

                        } else {
                            WalletEntity.getUser().setQrString(new ArrayList<String>());
                        }


                    } else {
                        WalletEntity.getUser().setQrString(new ArrayList<String>());
                    }

                } else {
                    WalletEntity.getUser().setQrString(new ArrayList<String>());
                }
                break;
            default:
                break;
        }
    }
}
