package com.bradeno.tradeowner.common.ui;

import com.bradeno.tradeowner.base.common.LifecycleHandler;

class RouteCallback extends LifecycleHandler {
    final PartyActionRouter router;

    RouteCallback(PartyActionRouter router, Object object) {
        super(object);
        this.router = router;
    }

    @Override
    public void onData(Object obj) {
        boolean isShow = (Boolean) obj;
        router.activity.showDialog(isShow);
    }

    @Override
    public void onError(int error, String msg) {
    }
}
