/*
 * Provides a single shared loader that starts fetching the channel function list. The holder class
 * creates the instance the first time getInstance is called, and class initialization ensures it
 * is created only once. fetchChannelFunctions creates a ChannelFunctionTask that reads this
 * loader's service field.
 */
package com.bradeno.tradeowner.mine.business.loader;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.mine.business.repository.ChannelFunctionRepository;
import com.bradeno.tradeowner.mine.business.service.ChannelFunctionService;

public class ChannelFunctionLoader {
    /**
     * Package-private so that ChannelFunctionTask in the same package can call loader.service. It
     * is resolved once, when the singleton is constructed.
     */
    ChannelFunctionService service = ChannelFunctionRepository.getInstance();

    private ChannelFunctionLoader() {}

    public static ChannelFunctionLoader getInstance() {
        return ChannelFunctionLoaderHolder.instance;
    }

    /**
     * 获取FunctionModule列表
     */
    public void fetchChannelFunctions(LifecycleHandler handler) {
        // The same handler is passed both to the BackgroundTask constructor and as the handler
        // that receives the result. The task object is not stored here.
        new ChannelFunctionTask(this, handler, handler);
    }

    private static class ChannelFunctionLoaderHolder {
        private static ChannelFunctionLoader instance = new ChannelFunctionLoader();
    }
}
