/*
 * Handles taps on friend list rows. A tap at position 0 while any header is attached opens the
 * motorcade screen. Any other position is shifted by the header count to index friendEntities, and
 * the entry's party and operator ids are passed to a FocusActionCallback load. The fragment's
 * loading flag gates that load: it is cleared before the load starts and set again by the
 * callback, so taps made while a load is pending start nothing.
 */
package com.bradeno.tradeowner.contact.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradeowner.contact.entity.FriendFocusEntity;

import java.util.HashMap;

import org.json.JSONObject;

class FriendListItemClickListener implements AdapterView.OnItemClickListener {
    final FriendDetailFragment detailFragment;

    FriendListItemClickListener(FriendDetailFragment fragment) {
        this.detailFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(!AppUtil.clickFilter()) {
            if(this.detailFragment.refreshListView.getHeaderViewsCount() > 0 && position == 0) {
                Intent intent = new Intent();
                intent.setClass(this.detailFragment.getActivity(), MyMotorcadeActivity.class);
                this.detailFragment.startActivity(intent);
            } else {
                // Header rows come before data rows. With one header, position 3 maps to
                // friendEntities index 2; a negative index is skipped.
                int index = position - this.detailFragment.refreshListView.getHeaderViewsCount();
                if(index >= 0) {
                    FriendFocusEntity entity = (FriendFocusEntity)this.detailFragment.friendEntities.get(index);
                    if(entity != null) {
                        new HashMap<>();
                        int partyId;
                        int operatorId;
                        // The focus-me page reads its ids from the from-side field and logs event
                        // 607. The other page type uses the to-side party and operator ids and
                        // logs 609.
                        if(this.detailFragment.pageType == FriendDetailFragment.PageType.TAG_focus_me) {
                            partyId = entity.getFrompartyid();
                            operatorId = entity.getFrompartyid();
                            StatisticsApi.uploadStatistic(this.detailFragment.getActivity(), 607, new JSONObject(), true);
                        } else {
                            partyId = entity.getTopartyid();
                            operatorId = entity.getTooperatorid();
                            StatisticsApi.uploadStatistic(this.detailFragment.getActivity(), 609, new JSONObject(), true);
                        }

                        if(this.detailFragment.loading) {
                            this.detailFragment.loading = false;
                            (new FocusActionCallback(this)).load(this.detailFragment.getActivity(), partyId + "", operatorId + "");
                        }
                    }
                }
            }
        }

    }
}
