/*
 * Content observer that, on each change notification, reads the newest SMS in the inbox, pulls a
 * four-digit code out of its body with SmsHelper and posts it to the handler given at
 * construction. The same handler is passed to ContentObserver, so onChange is delivered on that
 * handler's thread.
 */
package com.bradeno.tradeowner.common.service;

import android.app.Activity;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.bradeno.baselib.utils.SmsHelper;

public class SmsContentObserver extends ContentObserver {
    private Activity activity = null;

    private Cursor cursor = null;
    private Handler handler = null;

    public SmsContentObserver(Activity activity, Handler handler) {
        super(handler);
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * 当所监听的Uri发生改变时，就会回调此方法
     *
     * @param selfChange 此值意义不大, 一般情况下该回调值false
     */
    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        Uri uri = Uri.parse("content://sms/inbox");
        // Sorted by date descending, so the first row is the latest message.
        cursor = activity.managedQuery(uri, new String[]{"_id", "address", "body", "read"},
                null, null, "date desc");

        if (cursor != null && cursor.getCount() > 0) {
            ContentValues values = new ContentValues();
            values.put("read", "1");
            // Moves from before-first onto row 0, which the count check above guarantees exists.
            cursor.moveToNext();

            int indexBody = cursor.getColumnIndex("body");
            String smsBody = cursor.getString(indexBody);

            Message msg = new Message();
            msg.what = 12;

            String code = SmsHelper.extractFourDigitCode(smsBody);

            msg.obj = code;
            // The handler gets what 12 with the extracted code, or whatever SmsHelper returns when
            // the body has none, in obj.
            handler.sendMessage(msg);

            // A managedQuery cursor is managed by the activity, so it is closed here only below
            // API 14.
            if(Build.VERSION.SDK_INT< Build.VERSION_CODES.ICE_CREAM_SANDWICH){
                cursor.close();
            }

        }
    }

}
