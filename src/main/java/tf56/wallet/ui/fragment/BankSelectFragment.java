/*
 * Shows a sorted list of banks with icons and lets the user pick one. onCreateView inflates the
 * list layout, setTopBar wires the confirm and cancel areas, and onViewCreated builds items from
 * WalletUtils.getBankIcons, sorts them and hands them to a BankIconAdapter. The chosen row is kept
 * in the static selectedPosition, which BankItemClickListener updates and BankConfirmClickListener
 * reads to return the bank name. This class never resets that field, so a pick carries over to
 * later instances in the same process.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.BankIconAdapter;
import tf56.wallet.api.TFWallet;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.api.WalletUtils;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.ui.base.BaseFragment;

public class BankSelectFragment extends BaseFragment {
    public static final String EXTRA_BANK_NAME = "TAG_BankName";
    /**
     * Index into bankList of the highlighted row. It starts at 0, so confirming without a tap
     * returns the first bank after sorting.
     */
    static Integer selectedPosition = 0;
    BankIconAdapter bankAdapter;
    private ListView listView;
    private View contentView;
    private LayoutInflater inflater;
    /**
     * Filled only in onViewCreated. Both listeners index into it, so they depend on the view
     * having been created.
     */
    List<BankIconAdapter.IconItem> bankList = null;
    /**
     * When non-null, onViewCreated moves selectedPosition to the row whose name matches this bank.
     */
    private BankIconAdapter.IconItem selectedBank;

    public interface OnBankSelectedListener {
        void onBankSelected(BankIconAdapter.IconItem iconItem);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no container supplies layout params for the root.
        this.contentView = inflater.inflate(AppResources.LayoutIds.fragment_list, (ViewGroup) null);
        this.inflater = inflater;
        this.listView = (ListView) this.contentView.findViewById(AppResources.IdRes.list_view);
        return this.contentView;
    }

    @Override // tf56.wallet.ui.base.BaseFragment
    protected void setTopBar() {
        TopBarView topBar = (TopBarView) this.contentView.findViewById(AppResources.IdRes.top_bar);
        topBar.setTitle("选择银行");
        topBar.getRightArea().setOnClickListener(new BankConfirmClickListener(this));
        topBar.setRightText("确定");
        topBar.getLeftArea().setOnClickListener(new BankCancelClickListener(this));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        this.bankAdapter = new BankIconAdapter<>(getActivity());
        this.bankList = new ArrayList();
        Map<String, String> maps = WalletUtils.getBankIcons();
        for (Map.Entry<String, String> entry : maps.entrySet()) {
            // The map key is the bank name, used as code and display name. The map value becomes
            // the icon name.
            this.bankList.add(new BankItem(entry.getKey(), entry.getKey(), entry.getValue()));
        }
        // BankNameComparator compares the BankItem name fields, which hold the map keys here.
        // String.compareTo orders by UTF-16 code units, not by pronunciation.
        Collections.sort(this.bankList, new BankNameComparator());
        List<String> latest = WalletEntity.getUser().getLatestBankName();
        if (latest != null && latest.size() > 0) {
            for (String name : latest) {
            }
        }
        this.bankAdapter.setItems(this.bankList);
        this.listView.setAdapter(this.bankAdapter);
        // The scan does not stop at a match, so if several names matched, the last one would set
        // selectedPosition.
        if (this.selectedBank != null) {
            int i = 0;
            for (BankIconAdapter.IconItem bankName : this.bankList) {
                if (bankName.getName().equals(this.selectedBank.getName())) {
                    selectedPosition = Integer.valueOf(i);
                }
                i++;
            }
        }
        // Applied after setAdapter so that the adapter highlight and the list scroll both use the
        // final index.
        this.bankAdapter.setSelectedPosition(selectedPosition.intValue());
        this.listView.setOnItemClickListener(new BankItemClickListener(this));
        // Scrolls the list to the stored row. For example, index 12 in a list of 30 brings row 12
        // to the top where the list length allows.
        this.listView.setSelection(selectedPosition.intValue());
    }

    /**
     * Adapter item built from one map entry. getName returns code, while sorting reads name; the
     * two are equal here because both come from the map key.
     */
    private class BankItem implements BankIconAdapter.IconItem {
        private String code;
        private String name;
        private String value;

        public BankItem(String code, String name, String value) {
            this.code = code;
            this.name = name;
            this.value = value;
        }

        @Override // tf56.wallet.adapter.BankIconAdapter.IconItem
        public String getName() {
            return this.code;
        }

        @Override // tf56.wallet.adapter.BankIconAdapter.IconItem
        public String getIconName() {
            return this.value;
        }
    }

    private class BankNameComparator implements Comparator<BankIconAdapter.IconItem> {
        private BankNameComparator() {
        }

        @Override // java.util.Comparator
        public int compare(BankIconAdapter.IconItem o1, BankIconAdapter.IconItem o2) {
            return compareBankNames(o1, o2);
        }

        /**
         * Any item that is not a BankItem compares as 0, so it is treated as equal to every other
         * item.
         */
        public int compareBankNames(BankIconAdapter.IconItem o1, BankIconAdapter.IconItem o2) {
            if ((o1 instanceof BankItem) && (o2 instanceof BankItem)) {
                return ((BankItem) o1).name.compareTo(((BankItem) o2).name);
            }
            return 0;
        }
    }
}
