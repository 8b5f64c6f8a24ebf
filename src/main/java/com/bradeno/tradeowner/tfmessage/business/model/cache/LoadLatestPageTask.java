/*
 * Background task that fills a ChatHistoryCache with its newest page from the local store and
 * posts the list as message 1000, holding the cache's lock so it cannot interleave with addToList,
 * removeMessage or LoadOlderPageTask.
 */
package com.bradeno.tradeowner.tfmessage.business.model.cache;

import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.common.convert.ChatDataMapper;
import com.bradeno.tradeowner.tfmessage.business.model.chat.ChatMessage;
import bradeno.com.database.LocalStore;

import java.util.ArrayList;
import java.util.List;

class LoadLatestPageTask extends BackgroundTask {
    final ChatHistoryCache cache;
    final LifecycleHandler resultHandler;

    LoadLatestPageTask(ChatHistoryCache c, LifecycleHandler lifecycle, LifecycleHandler result) {
        super(lifecycle);
        cache = c;
        resultHandler = result;
    }

    @Override
    public void doInBackground() throws BusinessException {
        synchronized (cache.lock) {
            // Only the first load queries; once the list exists, even empty or filled by
            // addToList, it is reposted unchanged.
            if(cache.messages == null){
            	cache.messages = new ArrayList<ChatMessage>();
            	// -1 is the cursor here, the same value oldestId starts with, and at most
            	// PAGE_SIZE (20) records are requested.
            	List<ChatMessage> tempList = ChatDataMapper.toChatMessages(LocalStore.getInstance().getChatRecords(BradenoCommUtil.getOperId(),cache.getConversation().getCacheKey(), MessagePageCache.PAGE_SIZE, -1));
                if (!tempList.isEmpty()) {
                	// Example: records 40 down to 21 set oldestId to 21 and leave the list as 21
                	// through 40.
                	cache.oldestId =  tempList.get(tempList.size() -1).getLocalId();
                	// 查询结果按新到旧排列，倒序加入使列表从旧到新
                	for (int i= tempList.size() - 1;i >= 0; i--) {
                		cache.messages.add(tempList.get(i));
					}
                }
			}
            // The cache's own list is posted, not a copy, so later adds and older pages change
            // what the receiver holds.
            resultHandler.obtainMessage(1000, cache.messages).sendToTarget();
        }
    }
}
