package com.bradeno.tradeowner.tfmessage.business.model.cache;

import com.bradeno.tradeowner.contact.entity.ContactItem;

/**
 * A contact entry that carries a cache key. getType returns 5 for every instance.
 */
public class CachedConversation extends ContactItem {
    private String cacheKey;
	
	public String getCacheKey() {
		return cacheKey;
	}

	public void setCacheKey(String cacheKey) {
		this.cacheKey = cacheKey;
	}
	
	@Override
	public int getType() {
		return 5;
	}
}
