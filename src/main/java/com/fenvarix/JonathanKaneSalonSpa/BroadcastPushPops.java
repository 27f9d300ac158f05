/*
 * Receives a broadcast that carries a push message and its type, logs every extra, and starts
 * Botspopup with those two values so the message appears as a dialog.
 */
package com.fenvarix.JonathanKaneSalonSpa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.Request;

import java.util.Iterator;
import java.util.Set;

public class BroadcastPushPops extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent received) {

		String message = received.getStringExtra("message");
		String type = received.getStringExtra("type");
		
		Bundle extras = received.getExtras();
		if (extras != null) {
			Set<String> keys = extras.keySet();
			Iterator<String> it = keys.iterator();
			while (it.hasNext()) {
				String key = it.next();
				Object value = extras.get(key);
				// Each extra is logged as key, value and value class under the Facebook Request
				// tag.
				Log.d(Request.TAG, String.format("%s %s (%s)", key, value.toString(),
						value.getClass().getName()));
			}
		}
		
		Intent intent =  new Intent(context,Botspopup.class);
		intent.putExtra("message", message);
		intent.putExtra("type", type);
		// Required because a receiver's context is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);

	}

}
