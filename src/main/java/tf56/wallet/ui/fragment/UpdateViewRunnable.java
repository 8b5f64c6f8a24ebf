/*
 * Redraws the small no-password section of the settings page from the user's cached setting: the
 * switch, the amount rows and the tip text. It settles the selected amount index, sets the switch
 * to the cached status and rebuilds each row's look through TabItemHolder. Each run binds the
 * switch and row listeners again.
 */
package tf56.wallet.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tf56.wallet.R;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.component.switchBtn.SwitchButton;
import tf56.wallet.component.view.WalletSettingItem;
import tf56.wallet.entity.NoTradePwdSettingEntity;
import tf56.wallet.holder.TabItemHolder;

class UpdateViewRunnable implements Runnable {
    final NoTradePwdFragment owner;

    UpdateViewRunnable(NoTradePwdFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        WalletSettingItem settingItem = (WalletSettingItem) owner.rootView.findViewById(R.id.wallet_walletSettingItem);
        // The setting item must be in the layout, since its switch is used without a null check.
        SwitchButton switchButton = settingItem.getSwitchButton();

        NoTradePwdSettingEntity setting = WalletEntity.getUser().getNoTradPwdSetting();

        // With a cached setting, the index follows the server's amount, so
        // amount "500" gives 2. If no amount matches, the old index stays. If the index is still
        // unset, it defaults to 1.
        if (setting != null) {
            for (int i = 0; i < owner.amounts.length; i++) {
                if (owner.amounts[i].equals(setting.getAmount())) {
                    owner.selectedAmountIndex = i;
                }
            }
        }
        if (owner.selectedAmountIndex == -1) {
            owner.selectedAmountIndex = 1;
        }

        boolean switchStatus = false;
        // The switch is on only when a setting is cached and its status is true; a null setting
        // shows it off.
        if (setting != null && setting.getStatus()) {
            switchStatus = true;
        }

        switchButton.setChecked(switchStatus);
        // The listener is attached after setChecked, so on the first redraw setting the state
        // cannot reach NoTradePwdCheckListener.
        switchButton.setOnCheckedChangeListener(owner.switchListener);

        ViewGroup amountList = (ViewGroup) owner.rootView.findViewById(R.id.wallet_amountList);

        // Rows index amounts by position, so the list must have no more than three children.
        int childNum = amountList.getChildCount();
        for (int i = 0; i < childNum; i++) {
            boolean first = i == 0;
            boolean last = i == childNum - 1;

            View itemView = amountList.getChildAt(i);
            NoTradePwdFragment.AmountItem item = new NoTradePwdFragment.AmountItem();
            // With the switch off, no row is selected. With it on and index 1, only the 300 row is
            // marked.
            item.selected = switchStatus && owner.selectedAmountIndex == i;
            item.amount = owner.amounts[i];

            {
                TabItemHolder holder = new TabItemHolder();
                holder.bindViews(itemView);
                // updateState takes the last flag before the first flag.
                holder.updateState(item, last, first);
            }
            // The tag carries the row index, which AmountClickListener reads back as an Integer.
            itemView.setTag(i);
            itemView.setOnClickListener(owner.amountClickListener);
        }

        TextView tipLabel = (TextView) owner.rootView.findViewById(R.id.wallet_smallPayDescription);
        if (tipLabel != null) {
            if (switchStatus) {
                // With index 2 the tip states a limit of 500 per payment.
                tipLabel.setText("使用手机或一卡通支付时，金额小于" + owner.amounts[owner.selectedAmountIndex] + "元/笔，无需输入支付密码。");
            } else {
                tipLabel.setText("开启小额免密，使用手机或一卡通支付时，无需输入支付密码。 ");
            }
        }

    }

}
