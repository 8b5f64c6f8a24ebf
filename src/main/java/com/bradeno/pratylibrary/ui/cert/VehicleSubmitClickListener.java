/*
 * Before calling uploadSelectedImages, checks that the front and back images are each available,
 * either as a picked path or as a state bit set by an earlier successful upload.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.pratylibrary.ResourceIds;

class VehicleSubmitClickListener implements View.OnClickListener {

    final CertInfoFragment fragment;

    VehicleSubmitClickListener(CertInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The front is checked first, so with both missing only the front prompt appears. For
        // example, a state of 0x04 with no back path prompts for the back.
        if (TextUtils.isEmpty(fragment.frontImagePath) && (fragment.state & 0x04) == 0) {
            fragment.showToast("请" + fragment.getString(ResourceIds.string.upload_id_card_front));
        } else if (TextUtils.isEmpty(fragment.backImagePath)
                && (fragment.state & 0x02) == 0) {
            fragment.showToast("请" + fragment.getString(ResourceIds.string.upload_id_card_back));
        } else {
            fragment.uploadSelectedImages();
        }
    }
}
