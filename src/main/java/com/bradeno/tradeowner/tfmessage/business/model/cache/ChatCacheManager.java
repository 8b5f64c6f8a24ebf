/*
 * Process-wide map from conversation code to its MessagePageCache, built on SparseArray and
 * created lazily by the holder idiom. addConversation wraps each conversation in a
 * ChatHistoryCache; getConversations and findConversation scan values in ascending key order.
 */
package com.bradeno.tradeowner.tfmessage.business.model.cache;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class ChatCacheManager extends SparseArray {
    private static class InstanceHolder {
        static ChatCacheManager instance = new ChatCacheManager();
	}

    /**
	 * 单例对象的唯一接口
	 * 
	 * @return
	 */
    public static ChatCacheManager getInstance() {
        return InstanceHolder.instance;
    }

    public MessagePageCache addConversation(CachedConversation session) {
        MessagePageCache cache = null;
        if (session == null) {
            return cache;
        } else {
            cache = new ChatHistoryCache(session);
        }
        // SparseArray.put replaces any cache already stored under this code, along with the
        // messages that cache had loaded.
        put(session.getCode(), cache);
        return cache;
    }

    public void addConversations(List<CachedConversation> sessions) {
        if (sessions == null) {
            return;
        }
        for (CachedConversation session : sessions) {
            addConversation(session);
        }
    }

    public List<CachedConversation> getConversations() {
        List<CachedConversation> conversations = new ArrayList<CachedConversation>();
        int n = size();
        for (int i = 0; i < n; i++) {
            MessagePageCache cache = (MessagePageCache) valueAt(i);
            // isEmpty is true only for a loaded page with no messages, so conversations whose page
            // was never loaded are still listed.
            if (cache == null || cache.isEmpty()) {
                continue;
            }
            conversations.add(cache.getConversation());
        }
        return conversations;
    }

    public MessagePageCache getConversation(int id) {
        // Calls super.get; calling get would re-enter the override below and recurse without end.
        return (MessagePageCache) super.get(id);
    }

    @Override
    public Object get(int id) {
        return getConversation(id);
    }

    public MessagePageCache findConversation(String id) {
        int n = size();
        for (int i = 0; i < n; i++) {
            MessagePageCache cache = (MessagePageCache) valueAt(i);
            // Every stored conversation needs a non-null cacheKey, since equals is called on it;
            // no match returns null.
            if (cache.getConversation().getCacheKey().equals(id))
                return cache;
        }
        return null;
    }

    public void clearAll() {
        clear();
    }

    @Override
    public void remove(int id) {
        super.remove(id);
    }
}
