/*
 * Deletes one goods entry by tradeid through the manager's api. It uses BackgroundTask's
 * no-argument constructor and posts no message, so this class reports neither success nor failure.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;

/**
 * 货源删除任务
 */
class GoodsRemoveTask extends BackgroundTask {
    final GoodsManager manager;
    final String tradeid;

    GoodsRemoveTask(GoodsManager manager, String tradeid) {
        super();
        this.manager = manager;
        this.tradeid = tradeid;
    }


    @Override
    public void doInBackground() throws BusinessException {
        manager.api.removeGoods(this.tradeid);
    }
}
