package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import tf56.wallet.entity.BankCardEntity;
import tf56.wallet.ui.WalletMainActivity;

/**
 * This opens the card-info page with the card. It passes requestCodeVerify, so a RESULT_OK
 * return reloads the list.
 */
class CardInfoClickListener implements View.OnClickListener {
    final BankCardSelectItemListener outer;
    final BankCardEntity entity;

    CardInfoClickListener(BankCardSelectItemListener outer, BankCardEntity entity) {
        this.outer = outer;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("TAG_BankCardInfo", entity);
        WalletMainActivity.startForResultFromFragment(outer.fragment, BankCardInfoFragment.class,
                bundle, outer.fragment.requestCodeVerify);
    }
}
