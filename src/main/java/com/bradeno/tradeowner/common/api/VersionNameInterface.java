/*
 * Answers one CommonInterface request. When the module is "lujing" and opt is "getVersionName",
 * the callback gets true and the app's version name. Every other request gets false with null
 * data. A null callback drops the request silently.
 */
package com.bradeno.tradeowner.common.api;

import com.bradeno.baselib.utils.ApkVersionUtil;
import com.bradeno.interf.CommonInterface;
import com.bradeno.interf.ContextWrapper;
import com.bradeno.tradeowner.base.application.TfApplication;

public class VersionNameInterface implements CommonInterface {


    @Override
    public void call(String module, String opt, ContextWrapper contextWrapper, Callback callback) {
        // module and opt must not be null, since equals is called on them directly.
        if(module.equals("lujing") && opt.equals("getVersionName")){
            String versoinName = ApkVersionUtil.getApkVerion(TfApplication.getInstance());
            if(callback!=null){
                callback.callback(true,versoinName,null);
            }
        } else if (callback != null) {
            callback.callback(false, null, null);
        }

    }
}
