package com.bradeno.tradeowner.contact.ui;

import com.galdezo.chlogistics.phone.R;

/**
 * A Runnable that shows or hides the fragment's empty-state header on its list, with text and
 * image picked by page type. It does nothing if the host activity is null or finishing, or if
 * friendEntities holds any entry.
 */
class EmptyViewUpdater implements Runnable {
    final FriendDetailFragment detailFragment;

    final boolean showEmptyView;

    EmptyViewUpdater(FriendDetailFragment fragment, boolean showEmpty) {
        this.detailFragment = fragment;
        this.showEmptyView = showEmpty;
    }

    @Override
    public void run() {
        if(this.detailFragment.getActivity() != null && !this.detailFragment.getActivity().isFinishing()) {
            if(this.detailFragment.friendEntities == null || this.detailFragment.friendEntities.size() <= 0) {
                if(this.showEmptyView) {
                    // On the my-focus page the empty view is removed only when more than one
                    // header is attached. On the other page it is removed when any header is
                    // attached. Both branches then add it again at the end.
                    if(this.detailFragment.pageType == FriendDetailFragment.PageType.TAG_my_focus) {
                        if(this.detailFragment.refreshListView.getHeaderViewsCount() > 1) {
                            this.detailFragment.refreshListView.removeHeaderView(this.detailFragment.emptyView);
                        }

                        this.detailFragment.emptyText.setText("您还没有关注的人哦");
                        this.detailFragment.emptyImage.setImageResource(R.drawable.contact_empty_focus);
                    } else {
                        if(this.detailFragment.refreshListView.getHeaderViewsCount() > 0) {
                            this.detailFragment.refreshListView.removeHeaderView(this.detailFragment.emptyView);
                        }

                        this.detailFragment.emptyText.setText("您还没有粉丝哦");
                        this.detailFragment.emptyImage.setImageResource(R.drawable.contact_empty_fans);
                    }

                    this.detailFragment.refreshListView.addHeaderView(this.detailFragment.emptyView);
                } else {
                    // With showEmptyView false, the header is removed without checking the header
                    // count.
                    this.detailFragment.refreshListView.removeHeaderView(this.detailFragment.emptyView);
                }
            }

        }
    }
}
