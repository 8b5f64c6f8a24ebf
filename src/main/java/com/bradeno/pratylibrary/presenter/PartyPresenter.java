/*
 * Drives linkman add, update, list and delete requests, plus an identify-code check. Before each
 * request it calls showError on a view with a number and passes a callback holding this presenter.
 * Those callbacks later call hideLoading with the same number and report through the view fields
 * here. The constructor used decides which views exist: list and detail calls need linkmanView,
 * submit calls need view, and the context-only form sets neither.
 */
package com.bradeno.pratylibrary.presenter;

import android.content.Context;

import com.bradeno.pratylibrary.bean.LinkmanInfo;
import com.bradeno.pratylibrary.iview.CountView;
import com.bradeno.pratylibrary.iview.LinkmanEditView;
import com.bradeno.pratylibrary.iview.SubmitView;
import com.bradeno.pratylibrary.party.LinkmanService;
import com.bradeno.pratylibrary.party.PartyService;

public class PartyPresenter {

    private Context context;
    /**
     * Package-private so the callbacks in this package can reach the views.
     */
    LinkmanEditView linkmanView;
    SubmitView view;
    private LinkmanService repository;

    public PartyPresenter(Context context, SubmitView partyEditView) {
        this.context = context;
        this.view = partyEditView;
        this.repository = new LinkmanService();
    }

    public PartyPresenter(Context context, LinkmanEditView linkmanView, SubmitView partyEditView) {
        this.context = context;
        this.linkmanView = linkmanView;
        this.view = partyEditView;
        this.repository = new LinkmanService();
    }

    public PartyPresenter(Context context) {
        this.context = context;
        this.repository = new LinkmanService();
    }

    public void queryRoleList(String mobile, String identifyCode, String type, final CountView countView) {
        countView.showError(9);
        // A fresh PartyService is created per call, and the result goes to the CountView passed
        // in, not to the view fields.
        PartyService service = new PartyService();
        service.validateIdentifyCode(context, mobile, identifyCode, type, new RoleStatusCallback(this, countView));
    }

    public void submitBean(LinkmanInfo linkmanInfo) {
        view.showError(24);
        repository.addLinkman(context, linkmanInfo, new BeanCallback(this));
    }

    public void submitBeanWithCode(LinkmanInfo linkmanInfo, String id) {
        view.showError(33);
        repository.updateLinkman(context, id, linkmanInfo, new BeanCodeCallback(this));
    }

    public void queryLinkmanList() {
        linkmanView.showError(25);
        repository.getLinkmanList(context, new LinkmanListCallback(this));
    }

    public void queryLinkmanDetail(String id) {
        linkmanView.showError(32);
        // Sends a delete for the given id; LinkmanDetailCallback reports the outcome.
        repository.deleteLinkman(context, id, new LinkmanDetailCallback(this));
    }
}
