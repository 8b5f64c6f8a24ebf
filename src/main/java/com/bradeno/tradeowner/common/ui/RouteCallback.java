/*
 * Lifecycle-bound callback for DeepLinkCallback: it unboxes the data object as a Boolean and
 * passes it to the router activity's openAuthPage, and it ignores errors.
 */
package com.bradeno.tradeowner.common.ui;

import com.bradeno.tradeowner.base.common.LifecycleHandler;

class RouteCallback extends LifecycleHandler {
    final DeepLinkCallback router;

    RouteCallback(DeepLinkCallback router, Object object) {
        super(object);
        this.router = router;
    }

    @Override
    public void onData(Object obj) {
        boolean isShow = (Boolean) obj;
        router.activity.openAuthPage(isShow);
    }

    @Override
    public void onError(int error, String msg) {
    }
}
