/*
 * Groups fixed integer resource identifiers for colours, a drawable and a string into nested
 * constant classes.
 */
package com.bradeno.res;

public final class ResIds
{
	public static final class ColorIds
	{
		public static final int primaryColor = 0x7f06001c;
		public static final int accentColor = 0x7f060023;
	}

	public static final class DrawableIds
	{
		public static final int icon = 0x7f070007;
	}

	public static final class StringIds
	{
		public static final int label = 0x7f0c000e;
	}
}
