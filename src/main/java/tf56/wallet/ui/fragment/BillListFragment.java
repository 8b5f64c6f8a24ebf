/*
 * Shows the user's bills either grouped by month in a pinned-header list or, while a filter is
 * active, as a flat list, and offers a popup grid of filters. onViewCreated builds a
 * BillListPresenter on a BillListHandler, attaches both adapters to the presenter's data, applies
 * the first filter through FilterChangeListener and shows the matching list. Filter state lives in
 * static fields shared with FilterItemClickListener, FilterDismissListener and
 * FilterChangeListener. A grid tap records the index and query strings, and closing the popup
 * applies them only if the index changed. requestNextPage is guarded by the loading flag, which
 * the handler clears once data arrives.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.BillAdapter;
import tf56.wallet.adapter.PinnedBillAdapter;
import tf56.wallet.component.PinnedHeaderListView.PinnedHeaderListView;
import tf56.wallet.component.view.ErrorView;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.presenter.BillListPresenter;
import tf56.wallet.product.ProductManager;
import tf56.wallet.ui.base.BaseFragment;

public class BillListFragment extends BaseFragment {
    /**
     * Shared static filter state of the chosen item, reset in onViewCreated.
     */
    public static String filterQueryType = "";
    /**
     * Query value of the tapped item. requestNextPage passes it as the second loadBills argument,
     * the same slot that FilterChangeListener fills with category.
     */
    public static String filterQueryValue = "";
    /**
     * Label of the applied filter, set by FilterChangeListener and sent as the third loadBills
     * argument.
     */
    public static String filterType = "";
    FilterGridAdapter filterAdapter;
    private LayoutInflater inflater;
    private PinnedHeaderListView billListView;
    private ListView filterListView;
    private View contentView;
    FilterListener filterListener;
    /**
     * Request code for opening the detail and history pages. It has the same value as the
     * handler's data-ready message.
     */
    final Integer refreshWhat = 4097;
    /**
     * requestNextPage skips while this is true, so it starts no further load until BillListHandler
     * clears the flag on message 4097.
     */
    boolean loading = false;
    /**
     * Grid choices in display order. The constructor takes (isSel, name, queryType, queryValue,
     * label), and every entry here has an empty queryValue. For example, 充值 sets only queryType,
     * while 处理中 sets only the label.
     */
    final FilterItem[] filterItems = {new FilterItem(true, "全部", "", "", ""), new FilterItem(false, "处理中", "", "", "处理中"), new FilterItem(false, "退款", "", "", "已退款"), new FilterItem(false, "充值", "充值", "", ""), new FilterItem(false, "提现", "提现", "", ""), new FilterItem(false, "转账", "转账", "", ""), new FilterItem(false, "消费", "消费", "", ""), new FilterItem(false, "担保交易", "担保交易", "", ""), new FilterItem(false, "预授权", "预授权", "", "")};
    BillListPresenter presenter = null;
    private Handler handler = null;
    PinnedBillAdapter billAdapter = null;
    PopupWindow filterPopup = null;
    BillAdapter listAdapter = null;
    /**
     * Index of the filter currently applied; it is -1 until onViewCreated sets 0.
     * FilterDismissListener compares it with FilterViewHolder.selectedIndex to decide whether to
     * reload.
     */
    Integer selectedFilter = -1;
    /**
     * Set by FilterChangeListener to the item's queryType and reused by requestNextPage for
     * further pages.
     */
    String keyword = null;
    /**
     * Holds the item's queryValue. FilterChangeListener reads it to decide whether filtering is
     * on.
     */
    String category = null;
    private TopBarView topBar = null;
    /**
     * True while any of keyword, category or filterType is non-empty. It selects the flat list
     * over the grouped one, and it decides which adapter the handler checks for emptiness.
     */
    boolean filtering = false;
    /**
     * Both listeners open the detail page: this one for rows of the grouped list, the next one for
     * the flat list.
     */
    PinnedHeaderListView.PinnedHeaderAdapter sectionListener = new BillSectionClickListener(this);
    AdapterView.OnItemClickListener itemClickListener = new BillItemClickListener(this);
    private AdapterView.OnItemClickListener gridClickListener = new FilterItemClickListener(this);

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // The layout holds both a pinned-header list and a plain list, and only one is shown at a
        // time.
        this.contentView = inflater.inflate(AppResources.LayoutIds.fragment_list, (ViewGroup) null);
        this.billListView = (PinnedHeaderListView) this.contentView.findViewById(AppResources.IdRes.pinned_list_view);
        this.filterListView = (ListView) this.contentView.findViewById(AppResources.IdRes.list_view);
        // 8 is View.GONE and 0 is View.VISIBLE, so the grouped list shows first.
        this.filterListView.setVisibility(8);
        this.billListView.setVisibility(0);
        return this.contentView;
    }

    @Override // tf56.wallet.ui.base.BaseFragment
    protected void setTopBar() {
        // topBar is assigned in onViewCreated, so this method only works after that assignment.
        this.topBar.setTitle("账单明细");
        View rightArea = this.inflater.inflate(AppResources.LayoutIds.bill_list_top_right, (ViewGroup) null);
        this.topBar.getRightArea().addView(rightArea);
        rightArea.findViewById(AppResources.IdRes.filter_button).setOnClickListener(new FilterButtonClickListener(this));
        // The history button is visible only when isNonStandardAppId returns true. Its click
        // listener is attached in both cases.
        if (!ProductManager.isNonStandardAppId()) {
            rightArea.findViewById(AppResources.IdRes.history_button).setVisibility(8);
        } else {
            rightArea.findViewById(AppResources.IdRes.history_button).setVisibility(0);
        }
        rightArea.findViewById(AppResources.IdRes.history_button).setOnClickListener(new OpenSubPageClickListener(this));
        this.topBar.getLeftArea().setOnClickListener(new BillListBackClickListener(this));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.handler = new BillListHandler(this);
        // The static filter state may remain from an earlier instance, so it is cleared before the
        // presenter and adapters are set up.
        filterQueryType = "";
        filterQueryValue = "";
        filterType = "";
        FilterViewHolder.selectedIndex = -1;
        this.topBar = (TopBarView) this.contentView.findViewById(AppResources.IdRes.top_bar);
        this.presenter = new BillListPresenter(this.handler);
        this.billAdapter = new PinnedBillAdapter(getActivity());
        // Both adapters start from the presenter's current collections. The handler re-reads those
        // collections and notifies the adapters on message 4097.
        this.billAdapter.setSections(this.presenter.getMonthGroups());
        this.billListView.setAdapter(this.billAdapter);
        this.billListView.setOnScrollListener(this.onScrollListener);
        this.billListView.setPinnedItemClickListener(this.sectionListener);
        this.listAdapter = new BillAdapter<>(getActivity());
        this.listAdapter.setItems(this.presenter.getBillItems());
        this.filterListView.setAdapter(this.listAdapter);
        this.filterListView.setOnScrollListener(this.onScrollListener);
        this.filterListener = new FilterChangeListener(this);
        this.filterListView.setOnItemClickListener(this.itemClickListener);
        // Starts on item 0 (全部), whose query strings and label are all empty. onFilterChanged
        // therefore sets filtering to false and issues the first load.
        this.selectedFilter = 0;
        FilterViewHolder.selectedIndex = 0;
        filterQueryType = this.filterItems[0].getQueryType();
        filterQueryValue = this.filterItems[0].getQueryValue();
        this.filterListener.onFilterChanged(filterQueryType, filterQueryValue, this.filterItems[this.selectedFilter.intValue()].label);
        switchListView();
    }

    /**
     * Shows one of the two lists according to filtering and hides the other with GONE, so the
     * hidden list takes no space.
     */
    final void switchListView() {
        if (this.filtering) {
            this.billListView.setVisibility(8);
            this.filterListView.setVisibility(0);
            return;
        }
        this.billListView.setVisibility(0);
        this.filterListView.setVisibility(8);
    }

    @Override // tf56.wallet.ui.base.BaseFragment
    protected void requestNextPage(int startPage, int totalCount) {
        if (!this.loading) {
            this.loading = true;
            this.presenter.loadBills(this.keyword, filterQueryValue, filterType);
        }
    }

    /**
     * A fresh popup view is inflated on each call while the grid adapter is reused. The highlight
     * comes from the static selectedIndex, not from the adapter.
     */
    final void showFilterPopup() {
        View popupView = this.inflater.inflate(AppResources.LayoutIds.bill_filter_popup, (ViewGroup) null);
        if (this.filterAdapter == null) {
            this.filterAdapter = new FilterGridAdapter();
        }
        ((GridView) popupView.findViewById(AppResources.IdRes.filter_grid)).setAdapter(this.filterAdapter);
        ((GridView) popupView.findViewById(AppResources.IdRes.filter_grid)).setOnItemClickListener(this.gridClickListener);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        this.filterPopup = new PopupWindow(popupView, -1, -2);
        // With focus, outside touches and a background drawable, tapping outside or pressing back
        // closes the popup, which fires FilterDismissListener.
        this.filterPopup.setFocusable(true);
        this.filterPopup.setOutsideTouchable(true);
        this.filterPopup.setAnimationStyle(AppResources.StyleIds.popup_animation);
        this.filterPopup.setBackgroundDrawable(getResources().getDrawable(AppResources.DrawableIds.popup_background));
        this.filterPopup.showAsDropDown(getActivity().findViewById(AppResources.IdRes.top_bar));
        this.filterPopup.setOnDismissListener(new FilterDismissListener(this));
        dimBackground(true);
    }

    final void dimBackground(boolean dim) {
        // 16908290 is android.R.id.content. Toggling the selected state of its root view is how
        // the dimmed look is switched.
        getActivity().findViewById(16908290).getRootView().setSelected(dim);
    }

    /**
     * The container is cleared first, so repeated calls never stack several ErrorViews; show=false
     * then hides it with GONE.
     */
    final void showEmptyView(boolean show) {
        ((ViewGroup) this.contentView.findViewById(AppResources.IdRes.empty_container)).removeAllViews();
        if (show) {
            ((ViewGroup) this.contentView.findViewById(AppResources.IdRes.empty_container)).setVisibility(0);
            ErrorView errorView = new ErrorView(getActivity());
            errorView.setIcon(AppResources.DrawableIds.empty_record_icon);
            errorView.setMessage("没有记录");
            ((ViewGroup) this.contentView.findViewById(AppResources.IdRes.empty_container)).addView(errorView);
            return;
        }
        ((ViewGroup) this.contentView.findViewById(AppResources.IdRes.empty_container)).setVisibility(8);
    }

    /**
     * One grid choice. name is the text shown; queryType and queryValue go into the static query
     * fields on a tap; label is passed as the filter argument when the choice is applied.
     */
    static class FilterItem {
        private String name;
        private String queryType;
        private String queryValue;
        String label;

        /**
         * isSel is accepted but not stored. The highlight comes from
         * FilterViewHolder.selectedIndex instead.
         */
        public FilterItem(boolean isSel, String name, String queryType, String queryString, String queryLabel) {
            this.name = name;
            this.queryType = queryType;
            this.queryValue = queryString;
            this.label = queryLabel;
        }

        public String getLabel() {
            return this.label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getQueryType() {
            return this.queryType;
        }

        public void setQueryType(String queryType) {
            this.queryType = queryType;
        }

        public String getQueryValue() {
            return this.queryValue;
        }

        public void setQueryValue(String queryValue) {
            this.queryValue = queryValue;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Grid adapter over filterItems. getItem returns null, so click handling indexes filterItems
     * by position, as FilterItemClickListener does.
     */
    class FilterGridAdapter extends BaseAdapter {
        private FilterGridAdapter() {
        }

        @Override // android.widget.Adapter
        public int getCount() {
            return BillListFragment.this.filterItems.length;
        }

        @Override // android.widget.Adapter
        public Object getItem(int position) {
            return null;
        }

        @Override // android.widget.Adapter
        public long getItemId(int position) {
            return (long) position;
        }

        @Override // android.widget.Adapter
        public View getView(int position, View convertView, ViewGroup parent) {
            FilterViewHolder holder;
            // convertView is recycled with its holder kept in the tag, so only new cells are
            // inflated.
            if (convertView == null) {
                convertView = BillListFragment.this.inflater.inflate(AppResources.LayoutIds.bill_filter_item, parent, false);
                holder = new FilterViewHolder();
                holder.bindView(convertView);
                convertView.setTag(holder);
            } else {
                holder = (FilterViewHolder) convertView.getTag();
            }
            holder.bind(BillListFragment.this.filterItems[position]);
            // The highlight follows the static selectedIndex, so notifyDataSetChanged after a tap
            // moves it to the tapped cell.
            if (FilterViewHolder.selectedIndex == position) {
                holder.label.setSelected(true);
            } else {
                holder.label.setSelected(false);
            }
            return convertView;
        }
    }

    static class FilterViewHolder {
        // filter picked in the popup; applied when the popup closes
        static int selectedIndex = -1;
        TextView label;

        private FilterViewHolder() {
        }

        public void bindView(View view) {
            this.label = (TextView) view.findViewById(AppResources.IdRes.filter_label);
        }

        public void bind(FilterItem item) {
            this.label.setText(item.name);
        }
    }

    /**
     * Called with an item's queryType, queryValue and label, in that order. FilterChangeListener
     * is the implementation used here.
     */
    public interface FilterListener {
        void onFilterChanged(String queryType, String queryValue, String label);
    }
}
