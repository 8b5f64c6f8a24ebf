/*
 * Orders FriendFocusEntity rows for FriendAdapter by the first letter of a converted name, reading
 * the adapter's pageType on every comparison to choose which name field is compared.
 */
package com.bradeno.tradeowner.contact.adapter;

import android.text.TextUtils;

import com.bradeno.baselib.utils.PinYinUtil;
import com.bradeno.tradeowner.contact.entity.FriendFocusEntity;
import com.bradeno.tradeowner.contact.ui.FriendDetailFragment;

import java.util.Comparator;

/**
 * Raw Comparator: elements that are not FriendFocusEntity fail the casts with ClassCastException.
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
     * Compares the upper-case first characters of the converted names. Empty names sort first,
     * and equal characters compare equal.
     */
    public int compareEntities(FriendFocusEntity lhs, FriendFocusEntity rhs) {
        int result = -1;

        if (this.adapter.pageType == FriendDetailFragment.PageType.TAG_my_focus) {
            result = Character.compare(firstKey(lhs.getTorealname()), firstKey(rhs.getTorealname()));
        } else if (this.adapter.pageType == FriendDetailFragment.PageType.TAG_focus_me) {
            result = Character.compare(firstKey(lhs.getFromrealname()), firstKey(rhs.getFromrealname()));
        } else {
            // Any other page type, including a null pageType, makes every pair equal, so
            // Collections.sort, which is stable, keeps the incoming order.
            result = 0;
        }


        return result;
    }

    private static char firstKey(String name) {
        String spell = PinYinUtil.converterToFirstSpell(name);
        return TextUtils.isEmpty(spell) ? 0 : spell.toUpperCase().charAt(0);
    }
}
