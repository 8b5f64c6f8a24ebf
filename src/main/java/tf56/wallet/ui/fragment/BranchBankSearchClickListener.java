package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import tf56.wallet.ui.WalletMainActivity;

class BranchBankSearchClickListener implements View.OnClickListener {
    final BranchBankSelectFragment fragment;

    BranchBankSearchClickListener(BranchBankSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // Opens another BranchBankSelectFragment in PAGE_TYPE_Two mode, seeded with the current
        // search text. Its result returns under the fragment's requestCode.
        bundle.putSerializable("TAG_PageType", BranchBankSelectFragment.BranchSelType.PAGE_TYPE_Two);
        bundle.putString("keyword", fragment.searchText);
        WalletMainActivity.startForResultFromFragment(fragment, BranchBankSelectFragment.class, bundle, fragment.requestCode);
    }
}
