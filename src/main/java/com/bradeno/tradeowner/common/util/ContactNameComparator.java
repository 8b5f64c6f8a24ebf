/*
 * Orders ContactRequestEntity objects by the pinyin form of their names. Because it is a raw
 * Comparator, any other element type throws ClassCastException.
 */
package com.bradeno.tradeowner.common.util;

import com.bradeno.baselib.utils.PinYinUtil;
import com.bradeno.tradeowner.contact.entity.ContactRequestEntity;

import java.util.Comparator;

public class ContactNameComparator implements Comparator {
    @Override
    public int compare(Object object1, Object object2) {
        ContactRequestEntity contactRequestEntity1 = (ContactRequestEntity) object1;
        ContactRequestEntity contactRequestEntity2 = (ContactRequestEntity) object2;

        // Both names are converted on every comparison, so sorting n contacts performs about n log
        // n conversions.
        return PinYinUtil.getPingYin(contactRequestEntity1.getName()).compareTo(PinYinUtil.getPingYin(contactRequestEntity2.getName()));
    }
}
