/*
 * Click handler that closes the platoon location map screen by finishing the activity.
 */
package com.bradeno.tradeowner.contact.ui;

import android.view.View;

class PlatoonCloseClickListener implements View.OnClickListener {
    final PlatoonLocationMapActivity activity;

    PlatoonCloseClickListener(PlatoonLocationMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
