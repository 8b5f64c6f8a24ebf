/*
 * Shows one bill's details. onViewCreated creates a BillDetailHandler and a BillDetailPresenter
 * bound to it, then asks the presenter to load from the fragment arguments; a false result closes
 * the activity at once. The presenter reports back through handler messages, and the render
 * message calls renderDetail. renderDetail fills the header views and rebuilds the rows from the
 * presenter's info list and detail data. The views must exist from onCreateView before any message
 * arrives, because renderDetail uses them directly.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tf56.wallet.AppResources;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.component.view.WalletTableItem;
import tf56.wallet.component.view.WalletTimeLineView;
import tf56.wallet.presenter.BillDetailPresenter;
import tf56.wallet.ui.base.BaseFragment;

public class BillDetailFragment extends BaseFragment {
    /**
     * Key under which BillItemClickListener and BillSectionClickListener put the Serializable
     * BillEntity in the arguments that are later given to presenter.load.
     */
    public static final String EXTRA_BILL_ENTITY = "TAG_BillEntity";
    BillDetailPresenter presenter = null;
    private LayoutInflater inflater = null;
    private Handler handler = null;
    private View contentView = null;
    private LinearLayout detailContainer = null;
    private TextView titleView;
    private WalletTableItem amountItem;
    private WalletTableItem timeItem;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflated against the container for layout params but not attached, because the fragment
        // manager adds the returned view itself.
        this.contentView = inflater.inflate(AppResources.LayoutIds.fragment_bill_detail, container, false);
        this.detailContainer = (LinearLayout) this.contentView.findViewById(AppResources.IdRes.detail_container);
        this.titleView = (TextView) this.contentView.findViewById(AppResources.IdRes.detail_title);
        this.amountItem = (WalletTableItem) this.contentView.findViewById(AppResources.IdRes.amount_item);
        this.timeItem = (WalletTableItem) this.contentView.findViewById(AppResources.IdRes.time_item);
        return this.contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handler is built first because the presenter takes it in its constructor, and its
        // messages drive renderDetail and the progress display.
        this.handler = new BillDetailHandler(this);
        this.presenter = new BillDetailPresenter(this.handler);
        // When load returns false, the activity finishes and nothing is rendered.
        if (!this.presenter.load(getArguments())) {
            getActivity().finish();
        }
    }

    @Override // tf56.wallet.ui.base.BaseFragment
    protected void setTopBar() {
        super.setTopBar();
        TopBarView topBar = (TopBarView) this.contentView.findViewById(AppResources.IdRes.top_bar);
        topBar.setTitle("账单详情");
        topBar.getLeftArea().setOnClickListener(new BillDetailCloseClickListener(this));
    }

    final void renderDetail() {
        // Clearing first makes renderDetail repeatable: a second render message replaces the rows
        // instead of appending duplicates.
        this.detailContainer.removeAllViews();
        BillDetailPresenter.BillDetailData detailData = this.presenter.getDetailData();
        // The header puts the amount text in the title view, the name in amountItem and the status
        // in timeItem.
        this.titleView.setText(detailData.getTopAmount());
        this.amountItem.setTitle(detailData.getTopName());
        this.timeItem.setTitle(detailData.getTopStatus());
        List<BillDetailPresenter.BillInfoEntity> entities = this.presenter.getInfoList();
        int i = 0;
        while (i < entities.size()) {
            final BillDetailPresenter.BillInfoEntity entity = entities.get(i);
            // Reference comparison against the single step-line constant. That entry becomes a
            // timeline of the detail data's statuses instead of a table row.
            if (entity == BillDetailPresenter.BillInfoEntity.TYPE_StepLine) {
                WalletTimeLineView stepView = new WalletTimeLineView(getActivity());
                stepView.setLineStyle(0);
                this.detailContainer.addView(stepView);
                stepView.updateItems(this.presenter.getDetailData().getStatuses());
                // -1 as an ARGB int is 0xFFFFFFFF, opaque white.
                stepView.setBackgroundColor(-1);
            } else {
                WalletTableItem tableItem = new WalletTableItem(getActivity());
                // The divider style depends on the row's position, and the checks run in order.
                // For three entries, i=0 gets 0, i=1 gets 1 and i=2 gets 2; a lone entry has i=0
                // and so gets 0. Step-line entries also count toward the positions.
                if (i == 0) {
                    tableItem.setLineType(0);
                } else if (i == entities.size() - 1) {
                    tableItem.setLineType(2);
                } else if (entities.size() > 1) {
                    tableItem.setLineType(1);
                } else {
                    tableItem.setLineType(3);
                }
                tableItem.setTitle(entity.getLabel());
                tableItem.setBackgroundColor(-1);
                tableItem.setLineInsetLeft(15);
                tableItem.setTitleWidth(4);
                tableItem.setTitleColor(getResources().getColor(AppResources.WalletColorIds.table_title_color));
                // Each entity maps to one or two strings. One string fills the detail text; two
                // fill the detail and value texts. Any other length leaves the row with only its
                // title.
                String[] vals = (String[]) detailData.getInfoValues().get(entity);
                if (vals.length == 1) {
                    tableItem.setDetailText(vals[0]);
                } else if (vals.length == 2) {
                    tableItem.setDetailText(vals[0]);
                    tableItem.setValueText(vals[1]);
                }
                this.detailContainer.addView(tableItem);
            }
            i++;
        }
    }
}
