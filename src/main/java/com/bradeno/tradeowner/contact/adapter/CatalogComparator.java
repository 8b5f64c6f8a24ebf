package com.bradeno.tradeowner.contact.adapter;

import android.text.TextUtils;

import com.bradeno.baselib.utils.PinYinUtil;
import com.bradeno.tradeowner.contact.entity.FriendFocusEntity;
import com.bradeno.tradeowner.contact.ui.FriendDetailFragment;

import java.util.Comparator;

/**
 * Orders follow rows by the first character of their converted name, in upper case. The field used
 * depends on the adapter's pageType.
 */
class CatalogComparator implements Comparator {
    final FriendAdapter adapter;

    CatalogComparator(FriendAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object x0, Object x1) {
        return this.compareEntities((FriendFocusEntity) x0, (FriendFocusEntity) x1);
    }


    /**
     * Returns -1 when either converted name is empty, or when lhs's first character is less than
     * or equal to rhs's. Otherwise it returns 1.
     */
    public int compareEntities(FriendFocusEntity lhs, FriendFocusEntity rhs) {
        int result = -1;

        if (this.adapter.pageType == FriendDetailFragment.PageType.TAG_my_focus) {
            if (!TextUtils.isEmpty(PinYinUtil.converterToFirstSpell(lhs.getTorealname())) && !TextUtils.isEmpty(PinYinUtil.converterToFirstSpell(rhs.getTorealname()))) {
                result = PinYinUtil.converterToFirstSpell(lhs.getTorealname()).toUpperCase().charAt(0) <= PinYinUtil.converterToFirstSpell(rhs.getTorealname()).toUpperCase().charAt(0) ? -1 : 1;
            }
        } else if (this.adapter.pageType == FriendDetailFragment.PageType.TAG_focus_me) {
            if (!TextUtils.isEmpty(PinYinUtil.converterToFirstSpell(lhs.getFromrealname())) && !TextUtils.isEmpty(PinYinUtil.converterToFirstSpell(rhs.getFromrealname()))) {
                result = PinYinUtil.converterToFirstSpell(lhs.getFromrealname()).toUpperCase().charAt(0) <= PinYinUtil.converterToFirstSpell(rhs.getFromrealname()).toUpperCase().charAt(0) ? -1 : 1;
            }
        } else {
            // For other page types every pair compares equal. Collections.sort is stable, so the
            // original order is kept.
            result = 0;
        }


        return result;
    }
}
