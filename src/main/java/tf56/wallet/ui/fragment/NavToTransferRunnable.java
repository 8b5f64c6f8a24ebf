/*
 * Opens a new Transfer1Fragment as the second transfer page, passing the task's payload as the
 * transfer target, and waits for its result under finishRequestCode.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;

import tf56.wallet.ui.WalletMainActivity;

class NavToTransferRunnable implements Runnable {
        final DelayedNavTask task;

        NavToTransferRunnable(DelayedNavTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            Bundle args = new Bundle();
            args.putSerializable("Tag_PageType", Transfer1Fragment.TransferPageType.PAGE_Transfer_Two);
            args.putSerializable("TAG_transferTo", task.payload);
            WalletMainActivity.startForResultFromFragment(task.fragment, Transfer1Fragment.class, args, task.fragment.finishRequestCode);
        }
    }
