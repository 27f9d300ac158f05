/*
 * Asks in a YES/NO dialog whether to call SpaHome.phonenumber; YES opens the dialer with that
 * number filled in, and NO just closes. The context passed in must be an Activity because of the
 * cast.
 */
package com.fenvarix.JonathanKaneSalonSpa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenvarix.utilslib.Utils;
import com.fenvarix.utilslib.interfaces.CustomDialogButtonClicksListener;

public class Call {
	Context c;
	String num;
	public void call(final Context c) {
		this.c=c;
		Utils.generateIosDialog((Activity)this.c, "","Do you want to call\n"+SpaHome.phonenumber,"YES","NO",new CustomDialogButtonClicksListener() {
			@Override
			public void positiveButtonClick() {
				// ACTION_DIAL fills in the number and leaves placing the call to the user.
				c.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ SpaHome.phonenumber)));
			}
			public void negativeButtonClick() {
			}},R.color._1375e2).show();

	}
}
