/*
 * Turns a broadcast into a status-bar notification that reopens the Sanguohero activity when
 * tapped. The text comes from the "msg" extra and the notification id from the "id" extra.
 */
package com.elvano.sanguohero.platform;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvano.sanguohero.Sanguohero;

public class AlarmReceiver extends BroadcastReceiver
{
    /**
     * Looked up on the first broadcast this receiver instance handles and reused after that.
     */
    private NotificationManager mManager;
    @Override
    public void onReceive(Context context, Intent intent)
    {
        String contentText = intent.getStringExtra("msg");
        // A missing or empty message posts nothing.
        if(contentText == null || contentText.equals(""))
        {
            return;
        }
        if(mManager == null)
            mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        
        Intent launchIntent = new Intent(context.getApplicationContext(), Sanguohero.class);
        // The icon is found by resource name at runtime, and getIdentifier yields 0 if no drawable
        // named "icon" exists.
        int iconId = context.getResources().getIdentifier("icon", "drawable", context.getPackageName());
        Notification notification = new Notification(iconId, contentText, System.currentTimeMillis());
        // These flags bring an existing Sanguohero activity to the front instead of stacking a new
        // one on top.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        
        PendingIntent pi = PendingIntent.getActivity(context.getApplicationContext(), 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;// 默认声音

        int appNameId = context.getResources().getIdentifier("app_name", "string", context.getPackageName());
        notification.setLatestEventInfo(context.getApplicationContext(), context.getString(appNameId), contentText, pi);
        // The id defaults to 0, and posting again with an id that is already shown replaces that
        // notification.
        mManager.notify(intent.getIntExtra("id", 0), notification);
    }
}
