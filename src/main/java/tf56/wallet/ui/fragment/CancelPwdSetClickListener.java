/*
 * Closes the password screen's host activity with no transition when the user declines to set a
 * trading password.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

class CancelPwdSetClickListener implements View.OnClickListener {
    final PwdCheckCallback parent;

    CancelPwdSetClickListener(PwdCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.getActivity().finish();
        parent.fragment.getActivity().overridePendingTransition(0, 0);
    }
}
