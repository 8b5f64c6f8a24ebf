/*
 * Wraps a coupon response: a count, a result string and a list of CouponItem. The count and result
 * accessors override those declared in BaseResponse2, and they read and write the fields declared
 * here. Each CouponItem is a flat bag of twenty-three string slots plus one nested
 * CouponAttachment that carries a single value. Every accessor stores and returns its value
 * exactly as given, with no trimming or defaulting, so a field that was never set reads as null.
 * CouponTask fetches an instance through CouponService and posts it to a handler.
 */
package com.bradeno.tradeowner.mine.business.entity;

import com.bradeno.tradeowner.trade.entity.BaseResponse2;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object also serializes data, so the list implementation and every
 * CouponItem in it must be serializable too.
 */
public class LJCoupon extends BaseResponse2 implements Serializable {
    private String count;
    private String result;
    /**
     * data is null until setData is called; an empty response and a missing list are not told
     * apart here.
     */
    private List<CouponItem> data;

    /**
     * Because this override returns the field in this class, a count kept by the base class is not
     * what callers of getCount see on this type.
     */
    @Override
    public String getCount() {
        return count;
    }

    @Override
    public void setCount(String count) {
        this.count = count;
    }

    /**
     * As with getCount, this reads the local result field, not any value the base class keeps.
     */
    @Override
    public String getResult() {
        return result;
    }

    @Override
    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Returns the list object itself, so changes made through it change this response.
     */
    public List<CouponItem> getData() {
        return data;
    }

    public void setData(List<CouponItem> data) {
        this.data = data;
    }

    /**
     * Implements Serializable so that it can be serialized as part of LJCoupon's data list.
     */
    public static class CouponItem implements Serializable {//债权的每一项

        /**
         * Each slot is an independent string with no checks or links to the other slots, and each
         * stays null until its setter is called.
         */
        private String slot01;
        private String slot02;
        private String slot03;
        private String slot04;
        private String slot05;
        private String slot06;
        private String slot07;
        private String slot08;
        private String slot09;
        private String slot10;
        private String slot11;
        private String slot12;
        private String slot13;
        private String slot14;
        private String slot15;
        private String slot16;
        private String slot17;
        private String slot18;
        private String slot19;
        /**
         * This is the only slot that is not a string, and it is read through getAttachment.
         */
        private CouponAttachment attachment;
        private String slot20;
        private String slot21;
        private String slot22;
        private String slot23;

        /**
         * Slot accessors pass values through unchanged, unlike the cleaning getters in
         * ChannelFunctionEntity.
         */
        public String getSlot01() {
            return slot01;
        }

        public void setSlot01(String slot01) {
            this.slot01 = slot01;
        }

        public String getSlot02() {
            return slot02;
        }

        public void setSlot02(String slot02) {
            this.slot02 = slot02;
        }

        public String getSlot03() {
            return slot03;
        }

        public void setSlot03(String slot03) {
            this.slot03 = slot03;
        }

        public String getSlot04() {
            return slot04;
        }

        public void setSlot04(String slot04) {
            this.slot04 = slot04;
        }

        public String getSlot05() {
            return slot05;
        }

        public void setSlot05(String slot05) {
            this.slot05 = slot05;
        }

        public String getSlot06() {
            return slot06;
        }

        public void setSlot06(String slot06) {
            this.slot06 = slot06;
        }

        public String getSlot07() {
            return slot07;
        }

        public void setSlot07(String slot07) {
            this.slot07 = slot07;
        }

        public String getSlot08() {
            return slot08;
        }

        public void setSlot08(String slot08) {
            this.slot08 = slot08;
        }

        public String getSlot09() {
            return slot09;
        }

        public void setSlot09(String slot09) {
            this.slot09 = slot09;
        }

        public String getSlot10() {
            return slot10;
        }

        public void setSlot10(String slot10) {
            this.slot10 = slot10;
        }

        public String getSlot11() {
            return slot11;
        }

        public void setSlot11(String slot11) {
            this.slot11 = slot11;
        }

        public String getSlot12() {
            return slot12;
        }

        public void setSlot12(String slot12) {
            this.slot12 = slot12;
        }

        public String getSlot13() {
            return slot13;
        }

        public void setSlot13(String slot13) {
            this.slot13 = slot13;
        }

        public String getSlot14() {
            return slot14;
        }

        public void setSlot14(String slot14) {
            this.slot14 = slot14;
        }

        public String getSlot15() {
            return slot15;
        }

        public void setSlot15(String slot15) {
            this.slot15 = slot15;
        }

        public String getSlot16() {
            return slot16;
        }

        public void setSlot16(String slot16) {
            this.slot16 = slot16;
        }

        public String getSlot17() {
            return slot17;
        }

        public void setSlot17(String slot17) {
            this.slot17 = slot17;
        }

        public String getSlot18() {
            return slot18;
        }

        public void setSlot18(String slot18) {
            this.slot18 = slot18;
        }

        public String getSlot19() {
            return slot19;
        }

        public void setSlot19(String slot19) {
            this.slot19 = slot19;
        }

        /**
         * Returns the nested object itself, or null if none was set, so a caller must check for
         * null before reading its value.
         */
        public CouponAttachment getAttachment() {
            return attachment;
        }

        public void setAttachment(CouponAttachment attachment) {
            this.attachment = attachment;
        }

        public String getSlot20() {
            return slot20;
        }

        public void setSlot20(String slot20) {
            this.slot20 = slot20;
        }

        public String getSlot21() {
            return slot21;
        }

        public void setSlot21(String slot21) {
            this.slot21 = slot21;
        }

        public String getSlot22() {
            return slot22;
        }

        public void setSlot22(String slot22) {
            this.slot22 = slot22;
        }

        public String getSlot23() {
            return slot23;
        }

        public void setSlot23(String slot23) {
            this.slot23 = slot23;
        }

        /**
         * Must be Serializable, because it is a field of the serializable CouponItem; otherwise
         * serializing an item with a non-null attachment throws NotSerializableException.
         */
        public static class CouponAttachment implements Serializable {
            private String value;

            /**
             * Returns the stored string as is, and null when it was never set.
             */
            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }
    }

}
