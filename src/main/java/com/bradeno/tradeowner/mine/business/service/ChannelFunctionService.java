/*
 * Contract for fetching the channel function list, which may fail with BusinessException.
 */
package com.bradeno.tradeowner.mine.business.service;

import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.mine.business.entity.ChannelFunctionList;

public interface ChannelFunctionService {

    ChannelFunctionList getChannelFunctions() throws BusinessException;
}
