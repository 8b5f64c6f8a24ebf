/*
 * Builds one page of vouchers from the fragment's full in-memory voucherList, keeping only entries
 * that match the fragment's page type, and posts the page to the UI thread in a
 * VoucherPageApplyTask. Used or overdue entries and current unused entries are paged separately,
 * because only matching items are counted. The expired type leaves the page empty.
 */
package tf56.wallet.ui.fragment;

import java.util.ArrayList;
import java.util.List;

import tf56.wallet.entity.ConsumePacketEntity;

class VoucherPageLoadTask implements Runnable {

    final VoucherFragment fragment;
    final int pageSize;
    final int pageIndex;

    VoucherPageLoadTask(VoucherFragment fragment, int pageIndex, int pageSize) {
        this.fragment = fragment;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public void run() {

        fragment.notifyLoadFailed(true);

        List<ConsumePacketEntity> entries = new ArrayList<ConsumePacketEntity>();

        if(fragment.pageType == VoucherFragment.PageType.TYPE_CoupleUsed) {
            int idx = 0, skipIdx = 0;

            for(; idx < fragment.voucherList.size(); idx++) {
                ConsumePacketEntity entry = fragment.voucherList.get(idx);

                if(entry.isOverd() || entry.isUsed()) {
                    // skipIdx counts matching items, and the first pageIndex*pageSize of them are
                    // skipped: with pageSize 10 and pageIndex 1, matches 11 to 20 are taken.
                    if(++skipIdx > (pageIndex * pageSize)) {
                        entries.add(entry);
                    }
                }

                // Stops once a full page is collected, so later entries are not scanned.
                if(entries.size() >= pageSize)
                    break;
            }

        } else if(fragment.pageType == VoucherFragment.PageType.TYPE_CoupleUnused) {
            int idx = 0, skipIdx = 0;

            for(; idx < fragment.voucherList.size(); idx++) {
                ConsumePacketEntity entry = fragment.voucherList.get(idx);

                // This is the exact opposite of the used filter, so each entry falls into exactly
                // one of the two page types.
                if(!entry.isOverd() && !entry.isUsed()) {
                    if(++skipIdx > (pageIndex * pageSize)) {
                        entries.add(entry);
                    }
                }

                if(entries.size() >= pageSize)
                    break;
            }
        } else if(fragment.pageType == VoucherFragment.PageType.TYPE_CoupleExpired) {

        }

        fragment.runOnUIThread(new VoucherPageApplyTask(this, entries));
        // Progress is hidden right after the page is posted, without waiting for the apply task to
        // run.
        fragment.hideProgress();
    }

}
