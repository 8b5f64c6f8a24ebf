/*
 * Groups three fixed string keys whose stored text differs from the field names, so search by
 * value when matching stored data.
 */
package com.bradeno.tradeowner.common.session;

public class PreferenceKeys {
    public static final String timeLimitKey = "TIME_LIMT";
    public static final String readPointClickedKey = "IS_READPOINT_CLICKED";
    public static final String nightModeDayKey = "IS_A_NATURE_Day";
}
