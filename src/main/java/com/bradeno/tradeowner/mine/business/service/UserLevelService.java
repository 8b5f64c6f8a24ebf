/*
 * Contract for fetching the UserLevel of a given group id, which may throw BusinessException.
 */
package com.bradeno.tradeowner.mine.business.service;

import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.mine.business.entity.UserLevel;

public interface UserLevelService {

    UserLevel getUserLevel(String groupId) throws BusinessException;
}
