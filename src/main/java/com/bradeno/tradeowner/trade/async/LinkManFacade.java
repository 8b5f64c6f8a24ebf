/*
 * Single shared entry point for contact-person work. Each public call creates one task that holds
 * this facade, and that task uses the facade's remote LinkManService. Results come back through
 * the handler the caller passes.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.interf.LinkManService;

public class LinkManFacade
{
   
    /**
     * The fully qualified name picks the remote singleton as the implementation of the imported
     * interface.
     */
    LinkManService service = com.bradeno.tradeowner.trade.remote.LinkManService.getInstance();

    private LinkManFacade()
    {
   
    }

    public static LinkManFacade getInstance()
    {
        return InstanceHolder.instance;
    }

    public void queryLinkManInfo(LifecycleHandler handler)
    {
   
        // The handler is passed twice, as the task's called object and as the target for its
        // result.
        new LinkManInfoTask(this, handler, handler);
    }

    public void saveLinkMan(String phone, LifecycleHandler handler)
    {
   
        new LinkManSaveTask(this, handler, phone, handler);
    }

    private static class InstanceHolder
    {
        private static LinkManFacade instance = new LinkManFacade();
    }
}
