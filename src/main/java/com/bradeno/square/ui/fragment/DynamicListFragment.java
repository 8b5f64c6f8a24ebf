/*
 * Shows a paged list of dynamics for an area, party or keyword, all kept in the inherited
 * areaCode. onViewCreated binds a SquareDynamicAdapter to dynamicList, sets sort type 7, starts a
 * refresh and hooks up row taps. Load results come back as handler messages to onMessage, where a
 * 4097 with arg1 1 is parsed by loadFromJson and appended page by page. A row tap installs a
 * DynamicListCallback through 12290, and that callback later posts 12291 to redraw or replace the
 * list.
 */
package com.bradeno.square.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.google.gson.Gson;
import com.bradeno.res.R;
import com.bradeno.square.adapter.SquareDynamicAdapter;
import com.bradeno.square.common.AppGlobals;
import com.bradeno.square.entity.SquareMessageDynamicEntity;

import java.util.ArrayList;
import java.util.List;

public class DynamicListFragment extends SquareMessageListFragment {
    /**
     * Backing list shared with the adapter and read by DynamicListCallback; replaced as a whole
     * when a 12291 message carries a list.
     */
    List<SquareMessageDynamicEntity> dynamicList;

    public DynamicListFragment() {
        this.dynamicList = new ArrayList();
    }

    /**
     * setAreaCode, setPartyId and setKeyword all write the same field, so whichever is called last
     * decides the request.
     */
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * The party whose dynamics are listed; like SquareListFragment.setKeyword it is sent as partyid (areaCode).
     */
    public void setPartyId(String partyId) {
        this.areaCode = partyId;
    }

    public void setKeyword(String keyword) {
        this.areaCode = keyword;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.listView.setDividerHeight((int) getResources().getDimension(R.dimen.list_divider_height));
        this.adapter = new SquareDynamicAdapter(getActivity(), this.dynamicList, this);
        this.listView.setAdapter(this.adapter);
        this.sortType = 7;
        refresh();
        setRefreshListener();
        this.listView.setOnItemClickListener(new DynamicItemClickListener(this));
    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            // Stops the spinner and turns off load-more, and asks requestData(true) only when
            // nothing has been loaded yet.
            case 3:
                this.refreshLayout.setRefreshing(false);
                this.refreshLayout.setHasMore(false);
                if (this.dynamicList.size() == 0) {
                    requestData(true);
                    return;
                }
                return;
            case 4097:
                showLoading();
                // arg1 1 carries the JSON body in obj, arg1 0 is handled like case 3, and any
                // other arg1 does nothing after showLoading.
                if (msg.arg1 == 1) {
                    loadFromJson((String) msg.obj);
                    return;
                } else if (msg.arg1 == 0) {
                    this.refreshLayout.setRefreshing(false);
                    this.refreshLayout.setHasMore(false);
                    if (this.dynamicList.size() == 0) {
                        requestData(true);
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 12291:
                List<SquareMessageDynamicEntity> resultList = (List) msg.obj;
                // A null list keeps the current one, and the adapter is redrawn either
                // way.
                if (resultList != null) {
                    this.dynamicList = resultList;
                }
                this.adapter.updateData(this.dynamicList);
                return;
            case 12290:
                // Sent by DynamicItemClickListener before an entry is opened, so the shared
                // AppGlobals.config points at a callback bound to this fragment.
                AppGlobals.config = new DynamicListCallback(this);
                return;
            default:
                return;
        }
    }

    protected void loadFromJson(String jsonStr) {
        // The TypeToken subclass keeps the element type so Gson builds SquareMessageDynamicEntity
        // objects rather than plain maps.
        List<SquareMessageDynamicEntity> list = (List) new Gson().fromJson(jsonStr, new DynamicListTypeToken(this).getType());
        // Page 0 is a fresh load, so old rows and child views are cleared before the new page is
        // added.
        if (this.pageNo == 0) {
            this.listView.removeAllViewsInLayout();
            this.dynamicList.clear();
        }
        this.refreshLayout.setRefreshing(false);
        if (list != null) {
            // a full page means more pages may follow
            if (list.size() >= this.pageSize) {
                this.refreshLayout.setHasMore(true);
                // pageNo advances only after a full page: with pageSize 20, a reply of 20 moves to
                // the next page, while a reply of 12 stays on this page and turns off load-more.
                this.pageNo++;
            } else {
                this.refreshLayout.setHasMore(false);
            }
            this.dynamicList.addAll(list);
            this.adapter.updateData(this.dynamicList);
        }
        // requestData is told whether the list ended up empty, which also covers the case where
        // Gson returned null.
        if (this.dynamicList.size() == 0) {
            requestData(true);
        } else {
            requestData(false);
        }
    }
}
