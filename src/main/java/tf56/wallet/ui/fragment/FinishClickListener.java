/*
 * Closes the whole host activity on click, not just SetTradePwdFragment; getActivity() must be
 * non-null at click time.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    private final SetTradePwdFragment owner;

    FinishClickListener(SetTradePwdFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getActivity().finish();
    }

}
