/*
 * Applies a chosen filter to BillListFragment. It resets pageIndex and toEnd, stores the query
 * strings, picks the grouped or flat list, and asks the presenter for bills.
 */
package tf56.wallet.ui.fragment;

class FilterChangeListener implements BillListFragment.FilterListener {
    final BillListFragment fragment;

    FilterChangeListener(BillListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // tf56.wallet.ui.fragment.BillListFragment.FilterListener
    public void onFilterChanged(String keyword, String category, String filter) {
        this.fragment.pageIndex = 0;
        this.fragment.toEnd = false;
        this.fragment.keyword = keyword;
        this.fragment.category = category;
        BillListFragment.filterType = filter;
        // When all three strings are empty, as for 全部, there is no filter and the grouped list
        // shows. For example, 充值 gives the keyword 充值, which turns filtering on.
        if (this.fragment.keyword.equals("") && this.fragment.category.equals("") && BillListFragment.filterType.equals("")) {
            this.fragment.filtering = false;
            this.fragment.switchListView();
        } else {
            this.fragment.filtering = true;
            this.fragment.switchListView();
        }
        this.fragment.presenter.loadBills(keyword, category, filter);
    }
}
