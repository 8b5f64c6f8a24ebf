/*
 * Created by CertInfoMainLoadCallback when a load fails. It reaches the activity through that
 * callback's field and brings up the loading view before loadCertInfo starts the request.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.ResourceIds;

class RetryClickListener implements View.OnClickListener {

    final CertInfoMainLoadCallback loader;

    RetryClickListener(CertInfoMainLoadCallback loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(View v) {
        /* show loading and load the cert info again */
        loader.activity.viewHelper.show(loader.activity,
                loader.activity.getString(ResourceIds.string.loading), null);
        loader.activity.loadCertInfo();
    }
}
