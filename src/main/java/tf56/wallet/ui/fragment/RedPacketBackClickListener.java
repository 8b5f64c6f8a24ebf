/*
 * Sends a tap on the red packet list's left top-bar area to RedPacketListFragment.onBackPressed.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

/**
 * 红包列表返回点击事件
 */
class RedPacketBackClickListener implements View.OnClickListener {


    private final RedPacketListFragment fragment;

    RedPacketBackClickListener(RedPacketListFragment redPacketListFragment) {

        this.fragment = redPacketListFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onBackPressed();
    }
}
