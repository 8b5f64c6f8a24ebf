/*
 * Reads tn and orderid from a successful deposit result's JSON data and starts UnionPay payment
 * through the deposit fragment on the UI thread.
 */
package tf56.wallet.ui.fragment;

import org.json.JSONException;
import org.json.JSONObject;

import tf56.wallet.entity.BaseResult;

/**
* 发起银联
*/
class UnionPayRunnable implements Runnable {
        final Deposite1ActionListener owner;
        final BaseResult result;

        UnionPayRunnable(Deposite1ActionListener owner, BaseResult result) {
            this.owner = owner;
            this.result = result;
        }

        @Override
        public void run() {
            JSONObject v = null;
            try {
                v = new JSONObject(result.getData());
                // getString throws if either key is missing; the exception is only logged, and
                // payment is not started.
                String tn = v.getString("tn");
                String orderid = v.getString("orderid");
                owner.fragment.startUnionPay(tn, orderid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
