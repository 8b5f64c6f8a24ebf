/*
 * Finishes branch bank selection with RESULT_OK when the confirm button is clicked. The fragment's
 * current keyword is returned under the "text" extra, so free text can be submitted without
 * picking a listed branch.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import tf56.wallet.AppResources;

class BranchBankConfirmClickListener implements View.OnClickListener {
    final BranchBankSelectFragment fragment;

    BranchBankConfirmClickListener(BranchBankSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The view id is checked, so the listener does nothing if attached to any other view.
        if (viewId == AppResources.IdRes.confirmButton) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("text", fragment.keyword);
            intent.putExtras(bundle);

            fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            fragment.getActivity().finish();
        }
    }
}
