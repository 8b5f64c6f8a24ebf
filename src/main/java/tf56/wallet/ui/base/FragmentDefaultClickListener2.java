package tf56.wallet.ui.base;

import android.view.View;

class FragmentDefaultClickListener2 implements android.view.View.OnClickListener {
    final FragmentAlertDialogRunnable parent;

    FragmentDefaultClickListener2(FragmentAlertDialogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
    }
}
