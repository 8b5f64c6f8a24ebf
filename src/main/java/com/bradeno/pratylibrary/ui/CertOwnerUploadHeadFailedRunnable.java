/*
 * Main-thread work for a failed avatar upload: it dismisses the loading dialog and shows a fixed
 * failure toast.
 */
package com.bradeno.pratylibrary.ui;

class CertOwnerUploadHeadFailedRunnable implements Runnable {
    final CertOwnerUploadHeadAsyncCallback parent;
    CertOwnerUploadHeadFailedRunnable(CertOwnerUploadHeadAsyncCallback parent) {
        this.parent = parent;
    }
    @Override
    public void run() {
        parent.activity.loadingDialog.dismiss();
        parent.activity.showToast("头像上传失败！");
    }
}
