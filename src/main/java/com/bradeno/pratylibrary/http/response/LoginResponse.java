package com.bradeno.pratylibrary.http.response;

import com.bradeno.pratylibrary.bean.LoginEntity;
import com.bradeno.pratylibrary.http.BaseResponse;

/**
 * 登录 响应
 */
public class LoginResponse extends BaseResponse {

    private LoginEntity data;

    public LoginEntity getData() {
        return data;
    }

    public void setData(LoginEntity data) {
        this.data = data;
    }

}
