package com.zenlavia.libuuid.net;

import org.synebex.http.BaseResponse;

/**
 * Reply model. The handler treats it as success only when return_code equals RETURN_CODE_SUCCESS
 * and return_msg is set. Otherwise err_detail gives the reason.
 */
class GetUUIDCmd$ResponseStructure extends BaseResponse {
    static final String RETURN_CODE_SUCCESS = "SUCCESS";
    public String err_detail;
    public String return_code;
    public GetUUIDCmd$ResponseStructure$ReturnMsg return_msg;

    public String getErr_detail() {
        return this.err_detail;
    }

    public String getReturn_code() {
        return this.return_code;
    }

    public GetUUIDCmd$ResponseStructure$ReturnMsg getReturn_msg() {
        return this.return_msg;
    }

    public void setErr_detail(String err_detail) {
        this.err_detail = err_detail;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public void setReturn_msg(GetUUIDCmd$ResponseStructure$ReturnMsg return_msg) {
        this.return_msg = return_msg;
    }
}
