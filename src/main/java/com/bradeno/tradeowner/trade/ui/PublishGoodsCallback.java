/*
 * Handles the publish-goods response for PublicGoodsActivity. On success it sets RESULT_OK,
 * updates the GOODS_FABUHUOYUAN right and shows any server message. It then either finishes, when
 * opened from GroupSmsIndexActivity, or optionally saves a template and shows the success dialog.
 * A failed result goes to handleAuthError. A transport error only closes progress and shows a
 * message.
 */
package com.bradeno.tradeowner.trade.ui;

import android.text.TextUtils;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.authlib.AuthRight;
import com.bradeno.authlib.RightCode;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.TradeErrorMsg;

final class PublishGoodsCallback extends LifecycleHandler {
    final PublicGoodsActivity activity;

    PublishGoodsCallback(PublicGoodsActivity activity, Object host) {
        super(host);
        this.activity = activity;
    }

    @Override
    public void onData(Object data) {
        activity.dismissProgressDialog();
        TradeErrorMsg msg = (TradeErrorMsg) data;
        if (msg.isSuccess()) {
            // The result is set before branching, so the caller sees RESULT_OK on every success
            // path.
            activity.setResult(PublicGoodsActivity.RESULT_OK);
            AuthRight.getInstance().update(0, RightCode.GOODS_FABUHUOYUAN, null);
            if (!TextUtils.isEmpty(msg.getMsg())) {
                activity.showToast(msg.getMsg());
            }
            // When the screen came from GroupSmsIndexActivity it closes at once, with no template
            // save and no dialog.
            if (!TextUtils.isEmpty(activity.fromSource) && activity.fromSource.equals("GroupSmsIndexActivity")) {
                activity.finish();
            } else {
                // The template is saved with "1" and the box is then unchecked, so a later publish
                // from this screen does not save it again unless the box is checked again.
                if (activity.saveTemplateCheckBox.getCheckBox().isChecked()) {
                    activity.saveGoods("1");
                    activity.saveTemplateCheckBox.getCheckBox().setChecked(false);
                }
                // The success dialog takes R.string ids, with -1 in the slot before the continue
                // label.
                activity.showConfirmDialog3(activity, R.string.publicgoods_sussess, -1,
                        R.string.publicgoods_continue, R.string.publish_return, true);
            }
        } else {
            activity.handleAuthError(msg);
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        activity.dismissProgressDialog();
        // A toast appears only when the error message is non-empty.
        if (!TextUtils.isEmpty(errorMessage)) {
            activity.showToast(errorMessage);
        }
    }
}
