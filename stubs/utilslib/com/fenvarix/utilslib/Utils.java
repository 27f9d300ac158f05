/*
 * Stand-in for the maker's unpublished utility library (com.fenvarix.utilslib): only the members
 * that the app calls, as plain Android alerts.
 */
package com.fenvarix.utilslib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.fenvarix.utilslib.interfaces.CustomDialogButtonClicksListener;

public class Utils {

	public static void log(Object caller, String message) {
		Log.d(caller.getClass().getName(), message);
	}

	/** An alert with OK, which only closes it. */
	public static void showIosAlert(Activity activity, String title, String message) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton("OK", null).show();
	}

	/** An alert whose OK finishes the activity. */
	public static void showIosAlertAndGoBack(final Activity activity, String title, String message) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				}).show();
	}

	/** A yes/no dialog for the caller to show; its buttons call the listener and take the colour. */
	public static AlertDialog generateIosDialog(Activity activity, String title, String message,
			String yes, String no, final CustomDialogButtonClicksListener listener, final int colourRes) {
		final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton(yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						listener.positiveButtonClick();
					}
				}).setNegativeButton(no, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						listener.negativeButtonClick();
					}
				}).create();
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface d) {
				int colour = dialog.getContext().getResources().getColor(colourRes);
				dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(colour);
				dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(colour);
			}
		});
		return dialog;
	}
}
