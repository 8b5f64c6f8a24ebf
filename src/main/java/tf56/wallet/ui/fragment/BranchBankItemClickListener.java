/*
 * Returns the tapped branch's label to the calling activity under "branchBankName" and finishes
 * that activity.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BranchBankItemClickListener implements AdapterView.OnItemClickListener {
    final BranchBankSelectFragment fragment;

    BranchBankItemClickListener(BranchBankSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // A position outside branchList still finishes with RESULT_OK, just without the extra.
        if (fragment.branchList != null && fragment.branchList.size() > position)
            intent.putExtra("branchBankName", fragment.branchList.get(position).getLabel());
        // Skipped when the fragment has no activity or the activity is already finishing. A second
        // quick tap therefore does not call setResult and finish again.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            fragment.getActivity().finish();
        }
    }
}
