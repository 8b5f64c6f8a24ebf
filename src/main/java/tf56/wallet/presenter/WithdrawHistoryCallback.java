/*
 * Handles the reply to BillDetailPresenter's withdraw-history request: it parses the first
 * withdraw record, attaches it to the presenter's bill, refills the detail data and messages the
 * presenter's handler.
 */
package tf56.wallet.presenter;

import java.util.List;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.WithdrawEntity;

/**
 * @hide
 */
class WithdrawHistoryCallback implements TFWalletAction.ResultCallback {

    final BillDetailPresenter presenter;
    WithdrawHistoryCallback(BillDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(TFWalletAction.Response response) {
        // The request type is read back from the response; only ACTION_WithdrawHistory is handled
        // and other types are ignored.
        TFWalletAction.ActionType type = response.getRequest().getType();
        switch (type) {
            case ACTION_WithdrawHistory: {
                if (response.isSuccess()) {
                    BaseResult result = new BaseResult(response.getBody());
                    // Both the transport success and the body's own result flag must hold before
                    // the data is parsed.
                    if (!result.isException && result.getResult()) {
                        List<WithdrawEntity> withdrawList = (List<WithdrawEntity>)
                                new WithdrawEntity().parseJsonArray(result.getData());
                        WithdrawEntity withdraw = null;
                        // Only the first record is used, matching the page size of one in the
                        // request.
                        if (withdrawList != null && withdrawList.size() > 0) {
                            withdraw = withdrawList.get(0);
                        }
                        // no record: leave without any further message
                        if (withdraw == null) {
                            break;
                        }
                        // bill is set only when load received a BillEntity; refilling now lets the
                        // step-line row build its statuses from the new withdraw record.
                        if (presenter.bill != null) {
                            presenter.bill.setWithdrawEntity(withdraw);
                            presenter.detailData.fillFromBill(presenter.bill, presenter.infoList);
                        }
                        presenter.handler.sendEmptyMessage(BillDetailPresenter.MSG_LOADED);
                    }
                }
                presenter.handler.sendEmptyMessage(BillDetailPresenter.MSG_FAILED);
                break;
            }
            default:
                break;
        }
    }
}
