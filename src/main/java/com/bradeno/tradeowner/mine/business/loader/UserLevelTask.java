/*
 * A background task that asks UserLevelService for the UserLevel of one group id and posts it to a
 * handler. The guard handler goes to BackgroundTask, while createHandler receives the result.
 */
package com.bradeno.tradeowner.mine.business.loader;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.mine.business.entity.UserLevel;

class UserLevelTask extends BackgroundTask {
    final UserLevelLoader loader;
    final String groupId;
    final LifecycleHandler createHandler;

    /**
     * The order is guard, groupId, then createHandler; swapping the two handlers would change
     * which one gets the result.
     */
    UserLevelTask(UserLevelLoader loader, LifecycleHandler guard, String groupId, LifecycleHandler createHandler) {
        super(guard);
        this.loader = loader;
        this.groupId = groupId;
        this.createHandler = createHandler;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // groupId is passed through unchanged, including null. A BusinessException skips the
        // message.
        UserLevel response = loader.service.getUserLevel(groupId);
        // Posts the UserLevel itself, not a UserLevelMsg wrapper, under the shared code 1000.
        createHandler.obtainMessage(1000, response).sendToTarget();
    }
}
