/*
 * Groups int resource ID constants into nested classes by kind. As compile-time constants, their
 * numbers are inlined into any code that uses them, so that code must be rebuilt when a value
 * changes. Within each group every constant shares the same upper 16 bits and differs only in the
 * low part. The low parts of each group form one unbroken run starting at zero.
 */
package com.example.ble;

public final class ResourceIds {
	/**
	 * Declares no members.
	 */
	public final static class StubIds {
	}

	/**
	 * The name suffix matches the low part only for attrValue1 to attrValue7; after that they
	 * diverge, for example attrValue12 is 0x7f040000 and attrValue10 is 0x7f040009.
	 */
	public static final class AttrIds {
		public static final int attrValue1 = 0x7f040001;
		public static final int attrValue2 = 0x7f040002;
		public static final int attrValue3 = 0x7f040003;
		public static final int attrValue4 = 0x7f040004;
		public static final int attrValue5 = 0x7f040005;
		public static final int attrValue6 = 0x7f040006;
		public static final int attrValue7 = 0x7f040007;
		public static final int attrValue8 = 0x7f04000a;
		public static final int attrValue9 = 0x7f04000b;
		public static final int attrValue10 = 0x7f040009;
		public static final int attrValue11 = 0x7f04000c;
		public static final int attrValue12 = 0x7f040000;
		public static final int attrValue13 = 0x7f040008;
		public static final int attrValue14 = 0x7f04000d;
	}

	/**
	 * Two values, with low parts 0 and 1.
	 */
	public static final class IntegerIds {
		public static final int integerValue1 = 0x7f050000;
		public static final int integerValue2 = 0x7f050001;
	}

	/**
	 * Low parts 0 to 3 in name order, each value one more than the previous one.
	 */
	public static final class DrawableIds {
		public static final int drawableValue1 = 0x7f020000;
		public static final int drawableValue2 = 0x7f020001;
		public static final int drawableValue3 = 0x7f020002;
		public static final int drawableValue4 = 0x7f020003;
	}

	/**
	 * Suffixes and low parts are out of step: viewIdValue3 ends in 04, viewIdValue4 in 03 and
	 * viewIdValue5 in 00.
	 */
	public static final class ViewIds {
		public static final int viewIdValue1 = 0x7f080001;
		public static final int viewIdValue2 = 0x7f080002;
		public static final int viewIdValue3 = 0x7f080004;
		public static final int viewIdValue4 = 0x7f080003;
		public static final int viewIdValue5 = 0x7f080000;
		public static final int viewIdValue6 = 0x7f080005;
	}

	/**
	 * A single layout constant with low part 0.
	 */
	public static final class LayoutIds {
		public static final int layoutValue1 = 0x7f030000;
	}

	/**
	 * Holds 48 constants, colorValue0 to colorValue47, declared out of order. For every one the
	 * suffix equals the low part; for example, colorValue34 is 0x7f060022 because 0x22 is 34.
	 */
	public static final class ColorIds {
		public static final int colorValue11 = 0x7f06000b;
		public static final int colorValue34 = 0x7f060022;
		public static final int colorValue7 = 0x7f060007;
		public static final int colorValue6 = 0x7f060006;
		public static final int colorValue35 = 0x7f060023;
		public static final int colorValue9 = 0x7f060009;
		public static final int colorValue3 = 0x7f060003;
		public static final int colorValue16 = 0x7f060010;
		public static final int colorValue40 = 0x7f060028;
		public static final int colorValue42 = 0x7f06002a;
		public static final int colorValue44 = 0x7f06002c;
		public static final int colorValue41 = 0x7f060029;
		public static final int colorValue43 = 0x7f06002b;
		public static final int colorValue37 = 0x7f060025;
		public static final int colorValue12 = 0x7f06000c;
		public static final int colorValue39 = 0x7f060027;
		public static final int colorValue46 = 0x7f06002e;
		public static final int colorValue8 = 0x7f060008;
		public static final int colorValue4 = 0x7f060004;
		public static final int colorValue5 = 0x7f060005;
		public static final int colorValue15 = 0x7f06000f;
		public static final int colorValue36 = 0x7f060024;
		public static final int colorValue29 = 0x7f06001d;
		public static final int colorValue23 = 0x7f060017;
		public static final int colorValue24 = 0x7f060018;
		public static final int colorValue28 = 0x7f06001c;
		public static final int colorValue26 = 0x7f06001a;
		public static final int colorValue21 = 0x7f060015;
		public static final int colorValue32 = 0x7f060020;
		public static final int colorValue30 = 0x7f06001e;
		public static final int colorValue17 = 0x7f060011;
		public static final int colorValue18 = 0x7f060012;
		public static final int colorValue19 = 0x7f060013;
		public static final int colorValue33 = 0x7f060021;
		public static final int colorValue38 = 0x7f060026;
		public static final int colorValue27 = 0x7f06001b;
		public static final int colorValue22 = 0x7f060016;
		public static final int colorValue25 = 0x7f060019;
		public static final int colorValue20 = 0x7f060014;
		public static final int colorValue31 = 0x7f06001f;
		public static final int colorValue1 = 0x7f060001;
		public static final int colorValue0 = 0x7f060000;
		public static final int colorValue45 = 0x7f06002d;
		public static final int colorValue47 = 0x7f06002f;
		public static final int colorValue14 = 0x7f06000e;
		public static final int colorValue10 = 0x7f06000a;
		public static final int colorValue2 = 0x7f060002;
		public static final int colorValue13 = 0x7f06000d;
	}

	/**
	 * Low parts 0 to 2, in the same order as the name suffixes.
	 */
	public static final class DimenIds {
		public static final int dimenValue1 = 0x7f070000;
		public static final int dimenValue2 = 0x7f070001;
		public static final int dimenValue3 = 0x7f070002;
	}
}
