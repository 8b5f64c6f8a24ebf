/*
 * A response wrapper whose data field is a single UserLevel object rather than a list.
 */
package com.bradeno.tradeowner.mine.business.entity;

import com.bradeno.tradeowner.trade.entity.BaseResponse2;

import java.io.Serializable;

/***
 * 用户等级、频道的最上级
 */
public class UserLevelMsg extends BaseResponse2 implements Serializable {
    /**
     * Holds one object, and is null until setData is called.
     */
    private UserLevel data;

    public UserLevel getData() {
        return data;
    }

    public void setData(UserLevel data) {
        this.data = data;
    }
}
