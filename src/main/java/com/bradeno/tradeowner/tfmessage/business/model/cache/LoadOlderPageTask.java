/*
 * Background task that prepends the next older page to a ChatHistoryCache, querying the local
 * store from the cache's oldestId cursor and posting the grown list as message 1000.
 */
package com.bradeno.tradeowner.tfmessage.business.model.cache;

import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.common.convert.ChatDataMapper;
import com.bradeno.tradeowner.tfmessage.business.model.chat.ChatMessage;
import bradeno.com.database.LocalStore;

import java.util.List;

class LoadOlderPageTask extends BackgroundTask {
    final ChatHistoryCache cache;
    final LifecycleHandler resultHandler;

    LoadOlderPageTask(ChatHistoryCache c, LifecycleHandler lifecycle, LifecycleHandler result) {
        super(lifecycle);
        cache = c;
        resultHandler = result;
    }

    @Override
    public void doInBackground() throws BusinessException {
        // The whole page holds the lock, as LoadLatestPageTask does, so addToList and
        // removeMessage wait.
        synchronized (cache.lock) {
        	// messages must already exist; ChatHistoryCache.loadOlderPage routes callers to the
        	// latest page while it is null.
        	List<ChatMessage> tempList = ChatDataMapper.toChatMessages(LocalStore.getInstance().getChatRecords(BradenoCommUtil.getOperId(),cache.getConversation().getCacheKey(), MessagePageCache.PAGE_SIZE, cache.oldestId));
            if (tempList.isEmpty()) {
                // No older records: the task ends before any message 1000 is posted, and oldestId
                // stays as it was.
                throw new BusinessException(1);
            } else {
            	cache.oldestId = tempList.get(tempList.size() - 1).getLocalId();
            	for (ChatMessage chatMessage : tempList) {
                    // Example: with 21 to 40 held and records 20 down to 1 returned, each insert
                    // at index 0 leaves the list as 1 to 40, and oldestId is now 1.
                    cache.messages.add(0, chatMessage);
				}
            
            }
            resultHandler.obtainMessage(1000, cache.messages).sendToTarget();
        }
    }
}
