/*
 * Writes each service event to the error log under PlugApiImpl.TAG: the event type number,
 * followed with no separator by the symbolic name of the bundle that registered the service.
 */
package com.bradeno.tradeowner.common.api;

import com.bradeno.baselib.utils.LogUtil;

import org.osgi.framework.ServiceEvent;
import org.osgi.framework.ServiceListener;

/**
 * 服务状态监听器
 * <p>
 * 服务状态变化时输出日志
 */
class ServiceStateListener implements ServiceListener {

    final PlugApi.PlugApiImpl owner;

    ServiceStateListener(PlugApi.PlugApiImpl owner) {
        this.owner = owner;
    }

    @Override
    public void serviceChanged(ServiceEvent serviceEvent) {
        LogUtil.e(PlugApi.PlugApiImpl.TAG, "serviceEvent.getType()=" + serviceEvent.getType() + serviceEvent.getServiceReference().getBundle().getSymbolicName());
    }
}
