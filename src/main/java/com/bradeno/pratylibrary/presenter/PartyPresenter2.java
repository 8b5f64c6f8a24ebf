/*
 * Loads owner information through a PartyService. loadPartyInfo and loadPartyShortInfo report to
 * the PartyDetailView with loading ids 5 and 7, and their callbacks hide those same ids.
 * loadPartyInfoWithListener instead reports to a caller-supplied listener and touches no view.
 */
package com.bradeno.pratylibrary.presenter;

import android.content.Context;

import com.bradeno.pratylibrary.iview.PartyDetailView;
import com.bradeno.pratylibrary.iview.PartyInfoCallback;
import com.bradeno.pratylibrary.party.PartyService;

/**
 * 货主信息查询
 */
public class PartyPresenter2 {
    private Context context;
    private PartyService repository;
    PartyDetailView partyView;

    public PartyPresenter2(Context context, PartyDetailView view) {
        this.context = context;
        this.partyView = view;
        repository = new PartyService();
    }

    /**
     * Leaves partyView null, so only loadPartyInfoWithListener can be used on an instance built
     * this way.
     */
    public PartyPresenter2(Context context) {
        this.context = context;
        repository = new PartyService();
    }

    public void loadPartyInfo(String idCard, String code){
        partyView.showLoading(5);

        repository.getPartyByIdAndName(context, idCard, code, new PartyDetailCallback(this));
    }

    public void loadPartyShortInfo(String keywords){
        partyView.showLoading(7);

        repository.searchPartyByKeywords(context, keywords, new PartyShortInfoCallback(this, keywords));

    }

    /**
     * 查询货主信息，结果交给自定义监听器
     * @param listener 结果监听器
     */
    public void loadPartyInfoWithListener(String idCard, String code, PartyInfoCallback listener) {
        repository.getPartyByIdAndName(context, idCard, code, new PartyInfoForwardCallback(this, idCard, listener));
    }
}
