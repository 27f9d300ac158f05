/*
 * A ProgressDialog subclass that only passes the context on to its parent.
 */
package com.fenvarix.JonathanKaneSalonSpa.customviews;

import android.app.ProgressDialog;
import android.content.Context;

public class CustomProgressDialog extends ProgressDialog {
	public CustomProgressDialog(Context context) {
		super(context);
	}
}
