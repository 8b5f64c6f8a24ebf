package tf56.wallet.ui.fragment;

import android.view.View;

class BackClickListener5 implements View.OnClickListener {
    final NoTradePwdFragment owner;

    BackClickListener5(NoTradePwdFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Routes the top-bar back area through the fragment's own back handling.
        owner.onBackPressed();
    }

}
