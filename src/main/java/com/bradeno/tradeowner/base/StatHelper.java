/*
 * Static wrappers over Baidu Mobile Stat's StatService. trackEvent records a custom event with a
 * label, and recordResume and recordPause pass page resume and pause on for the given context.
 */
package com.bradeno.tradeowner.base;

import android.content.Context;

import com.baidu.mobstat.StatService;

public class StatHelper {
   public StatHelper() {
   }

   public static void trackEvent(Context context, String eventId, String label) {
      StatService.onEvent(context, eventId, label);
   }

   public static void recordResume(Context context) {
      StatService.onResume(context);
   }

   public static void recordPause(Context context) {
      StatService.onPause(context);
   }
}
