/*
 * Carries out RadioActivity's UI updates for the two codes RadioDataCallback posts. 8195 may start
 * the stream, and 8193 picks the live program in the schedule, fills the title and description
 * texts, and refreshes the list. Playback state comes from the static flags in ImageState.
 */
package com.bradeno.square.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.square.util.ImageState;
import com.bradeno.square.entity.RadioEntity;

class RadioHandler extends Handler {
    final RadioActivity activity;

    RadioHandler(RadioActivity radioActivity) {
        activity = radioActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
        case 8195:
            // Autoplay needs the radio not playing, a WIFI network, no pause by the user and a
            // non-empty radioUrl; otherwise the URL is kept but not played.
            if (!ImageState.radioPlaying && "WIFI".equals(AppUtil.getNetworkType(activity))) {
                if (!ImageState.radioPausedByUser && !TextUtils.isEmpty(activity.radioUrl)) {
                    activity.showPlayAnimation();
                    activity.playRadio(activity.radioUrl);
                }
            }
            break;

        // The first entry whose status is "直播中" is selected and shown, and the break ends the
        // loop. For statuses [other, 直播中, 直播中], selectedIndex becomes 1 and the third entry is
        // never looked at.
        case 8193:
            for (int i = 0; i < activity.radioEntities.size(); i++) {
                RadioEntity radioEntity = activity.radioEntities.get(i);
                if ("直播中".equals(radioEntity.getStatus())) {
                    activity.selectedIndex = i;
                    activity.radioList.setSelection(i);
                    String anchorName = radioEntity.getAnchorname();
                    if (!TextUtils.isEmpty(anchorName)) {
                        activity.titleText.setText("主播： " + anchorName);
                        activity.titleText.setVisibility(View.VISIBLE);
                    } else {
                        // An empty or null anchor name hides the title line instead of showing a
                        // bare label.
                        activity.titleText.setVisibility(View.GONE);
                    }

                    activity.descText.setText(radioEntity.getShowprogramname());
                    break;
                }
            }
            // The adapter is refreshed even when no live entry is found; in that case
            // selectedIndex and both texts keep their earlier values.
            activity.radioAdapter.notifyDataSetChanged();
            break;
        }
    }
}
