/*
 * Handles avatar taps in SquareMessageAdapter rows. Unless AppUtil.clickFilter() returns true, it
 * reads the Integer position that bindView stored as the view's tag, fetches that
 * SquareMessageEntity and passes its party, operator, names and avatar to actionCallback.onShare.
 */
package com.bradeno.square.adapter;

import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.res.R;
import com.bradeno.square.entity.SquareMessageEntity;

class MessageAvatarClickListener implements View.OnClickListener {

    final SquareMessageAdapter adapter;
    
    MessageAvatarClickListener(SquareMessageAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtil.clickFilter()) {
            // Only the avatar id is acted on, so any other view given this listener does nothing.
            if (v.getId() == R.id.iv_avatar) {
                Integer index = (Integer) v.getTag();

                SquareMessageEntity pMessage = (SquareMessageEntity) adapter.getItem(index.intValue());
                adapter.actionCallback.onShare(pMessage.getPartyid(),pMessage.getOperatorid(),pMessage.getRealname(),pMessage.getPartyname(),pMessage.getAvatar());
               
            }
        }
    }

}
