/*
 * Provides a single shared loader, created lazily by the holder class, that starts fetching the
 * user level for a group id. fetchUserLevel builds a UserLevelTask that calls this loader's
 * service with that id.
 */
package com.bradeno.tradeowner.mine.business.loader;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.mine.business.repository.UserLevelRepository;
import com.bradeno.tradeowner.mine.business.service.UserLevelService;

public class UserLevelLoader {
    /**
     * Package-private for UserLevelTask's loader.service call, and resolved once from
     * UserLevelRepository.
     */
    UserLevelService service = UserLevelRepository.getInstance();

    private UserLevelLoader() {}

    public static UserLevelLoader getInstance() {
        return UserLevelLoaderHolder.instance;
    }

    /**
     * 获取用户等级
     */
    public void fetchUserLevel(String groupId, LifecycleHandler createHandler) {
        // createHandler is passed both as the BackgroundTask guard and as the result target, and
        // groupId is placed between them in the constructor's parameter list.
        new UserLevelTask(this, createHandler, groupId, createHandler);
    }

    private static class UserLevelLoaderHolder {
        private static UserLevelLoader instance = new UserLevelLoader();
    }
}
