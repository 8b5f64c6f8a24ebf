/*
 * A click drops the chosen payee and empties the account field, so the next lookup starts from
 * fresh input.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {
        final Transfer1Fragment.PartyPermissionTask parent;

        ClearInputClickListener(Transfer1Fragment.PartyPermissionTask parent) {
            this.parent = parent;
        }

        @Override
        public void onClick(View v) {
            parent.fragment.selectedParty = null;
            parent.fragment.accountInput.getText().clear();
        }
    }
