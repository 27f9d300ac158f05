package com.fenvarix.JonathanKaneSalonSpa.refer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

/**
 * The refer-a-friend screen of the larger program. While open it reloads on the local broadcast
 * named after its canonical class.
 */
public class ReferMain2 extends Activity {
	BroadcastReceiver reload = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			recreate();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LocalBroadcastManager.getInstance(this).registerReceiver(reload,
				new IntentFilter(ReferMain2.class.getCanonicalName()));
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(reload);
		super.onDestroy();
	}
}
