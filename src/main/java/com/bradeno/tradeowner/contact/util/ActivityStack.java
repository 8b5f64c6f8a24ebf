/*
 * Keeps one process-wide list of activities so they can all be finished together. addActivity
 * first drops entries that are finishing or destroyed, then appends the new one. finishAll calls
 * finish on each entry not already finishing.
 */
package com.bradeno.tradeowner.contact.util;

import android.app.Activity;

import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class  ActivityStack {
    private  static  ActivityStack instance;
    private static List<Activity> activities;

    private ActivityStack(){}

    /**
     * Created lazily on first call; the list itself is static, so it is shared by every caller.
     */
    public static ActivityStack getInstance(){
        if(instance == null)
        {
            instance = new ActivityStack();
        }
        return  instance;
    }

    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new ArrayList<Activity>();
        }
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity existing = iterator.next();
            if (existing.isFinishing()
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && existing.isDestroyed())) {
                iterator.remove();
            }
        }
        // No duplicate check: adding the same activity twice keeps two entries.
        activities.add(activity);
    }

    public void finishAll(){
        if(activities != null){
            for (Activity activity : activities) {
                if (!activity.isFinishing()) {
                    // Entries stay in the list afterwards and are pruned only on the next
                    // addActivity.
                    activity.finish();
                }
            }
        }
    }
}
