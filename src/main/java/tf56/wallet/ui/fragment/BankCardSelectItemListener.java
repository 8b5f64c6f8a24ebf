/*
 * Handles a row tap on the selection screen: it highlights the row, then either asks the user to
 * complete the card's branch details or records the card as last used and closes the screen after
 * a delay.
 */
package tf56.wallet.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import tf56.wallet.api.WalletEntity;
import tf56.wallet.entity.BankCardEntity;
import tf56.wallet.ui.base.BaseFragment;

class BankCardSelectItemListener implements AdapterView.OnItemClickListener {
    final BankCardSelectFragment fragment;

    BankCardSelectItemListener(BankCardSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows are subtracted so the position indexes the adapter.
        position = position - fragment.listView.getHeaderViewsCount();
        if (position < 0 || position > fragment.adapter.getCount()) return;
        fragment.adapter.setSelectedPosition(position);
        fragment.adapter.notifyDataSetChanged();

        final BankCardEntity entity = (BankCardEntity) fragment.adapter.getItem(position);
        // A null card, or one missing province or city, takes the prompt path even though the
        // highlight has already moved.
        if (entity == null || TextUtils.isEmpty(entity.getProvince())
                || TextUtils.isEmpty(entity.getCity())) {
            fragment.showAlertDialog("为了确保提现成功，需要您完善银行卡支行信息", "去完善",
                    new CardInfoClickListener(this, entity), "取消", new NoOpClickListener(this));
        } else {
            //设置last used card
            WalletEntity.getUser().setLastUsedBankcard(entity);

            //更新UI 然后关闭
            BaseFragment.scheduleOnce(new FinishDelayTask(this), 200);
        }
    }
}
