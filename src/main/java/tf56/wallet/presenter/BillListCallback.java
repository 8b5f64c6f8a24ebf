/*
 * Handles the responses to the bill-list requests that BillListPresenter sends, writing the
 * results straight into that presenter's package-level fields. Only ACTION_BillList responses are
 * acted on, and only while the presenter still reports the request as current. In the unfiltered
 * mode each parsed bill goes to addBill, which files it under a month. In the filtered mode bills
 * are appended to the flat billItems list, and month-summary records are dropped. In both modes a
 * short page, or a result flagged as failed, sets noMoreData, and the handler is then told to hide
 * loading and refresh.
 */
package tf56.wallet.presenter;

import java.util.ArrayList;
import java.util.List;

import tf56.wallet.adapter.BillAdapter;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.BillEntity;

/**
 * Holds the presenter whose fields it updates. Fields such as emptyFilter and pageIndex are read
 * when the response arrives, not when the request was sent.
 */
class BillListCallback implements TFWalletAction.ResultCallback
{
    final BillListPresenter presenter;

    BillListCallback(BillListPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onResult(TFWalletAction.Response response)
    {
        // The type of the originating request selects the handling; responses of any other type
        // fall through with no effect.
        TFWalletAction.ActionType actionType = response.getRequest().getType();
        switch(actionType)
        {
            case ACTION_BillList:
                // A page asked for before the mode or filter changed is not added to the list now
                // shown.
                if (!this.presenter.isCurrent(response.getRequest()))
                    break;
                if (this.presenter.emptyFilter)
                {
                    if (response.isSuccess()) {
                        // BaseResult wraps the raw body. Its isException and getResult values
                        // decide between adding data, marking the end of data, or doing nothing.
                        BaseResult result = new BaseResult(response.getBody());
                        if (result.isException == false)
                        {
                            if (result.getResult())
                            {
                                // parseJsonArray returns an untyped list that is cast here. Each
                                // bill is then handed to addBill, which sorts it into month
                                // groups.
                                List<BillEntity> bills = (List<BillEntity>) new BillEntity().parseJsonArray(result.getData());
                                for(BillEntity bill : bills)
                                {
                                    this.presenter.addBill(bill);
                                }

                                // With emptyPageSize 20, a page of 13 bills sets noMoreData, so
                                // the next unfiltered loadBills sends no request.
                                if (bills.size() < this.presenter.emptyPageSize)
                                    this.presenter.noMoreData = true;
                            }
                            else
                            {
                                // A result whose flag is false is treated as the end of the data,
                                // not as an error.
                                this.presenter.noMoreData = true;
                            }

                        }
                    }
                }
                else
                {
                    if (response.isSuccess()) {
                        BaseResult result = new BaseResult(response.getBody());
                        if (result.isException == false)
                        {
                            if (result.getResult())
                            {
                                List<BillEntity> items = (List<BillEntity>) new BillEntity().parseJsonArray(result.getData());
                                if(this.presenter.pageIndex == 0)
                                {
                                    this.presenter.billItems.clear();
                                }


                                // Records carrying a month count are summaries, not bills. They
                                // are gathered first and removed after the loop, because removing
                                // inside a for-each loop would throw
                                // ConcurrentModificationException.
                                List<BillEntity> remove = new ArrayList();
                                for (BillAdapter.BillItem item : items)
                                {
                                    if ((item instanceof BillEntity) && (((BillEntity)item).getMonthcount() != null))
                                    {
                                        remove.add((BillEntity)item);
                                    }
                                }
                                int received = items.size();
                                items.removeAll(remove);
                                this.presenter.billItems.addAll(items);

                                // Compares the page size as received, before summaries are dropped,
                                // with the count requested. A short page ends paging.
                                if (received < this.presenter.pageSize)
                                    this.presenter.noMoreData = true;
                            }
                            else
                            {
                                this.presenter.noMoreData = true;
                            }
                        } else {
                            // In this mode a body that BaseResult flags as an exception raises
                            // MSG_LOAD_ERROR. noMoreData is left unchanged, so a later load can
                            // try again.
                            this.presenter.handler.sendEmptyMessage(BillListPresenter.MSG_LOAD_ERROR);
                        }
                    }
                }

                // Sent for every bill-list response of the mode and filter now shown, whatever
                // the outcome, so the loading indicator is always cleared.
                this.presenter.handler.sendEmptyMessage(BillListPresenter.MSG_HIDE_LOADING);
                // Both messages go to the same handler with no delay, so they are delivered in the
                // order sent.
                this.presenter.handler.sendEmptyMessage(BillListPresenter.MSG_REFRESH_LIST);
                break;
        }
    }
}
