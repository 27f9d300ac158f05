/*
 * Wraps AlertDialog.Builder so that title, message and positiveButton can be chained before show.
 * The positive button's listener receives this CustomDialog rather than the DialogInterface.
 */
package com.fenvarix.JonathanKaneSalonSpa.customviews;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * An alert built by chained calls; its one button hands this dialog to the listener.
 */
public class CustomDialog {
	public interface OnPositiveButtonClick {
		void positiveButtonClick(CustomDialog dialog);
	}

	AlertDialog.Builder builder;

	public CustomDialog(Context context) {
		builder = new AlertDialog.Builder(context);
	}

	public CustomDialog title(String title) {
		builder.setTitle(title);
		return this;
	}

	public CustomDialog message(String message) {
		builder.setMessage(message);
		return this;
	}

	public CustomDialog positiveButton(String text, final OnPositiveButtonClick listener) {
		builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// CustomDialog.this refers to the wrapper; a bare this here would be the anonymous
				// click listener.
				listener.positiveButtonClick(CustomDialog.this);
			}
		});
		return this;
	}

	/**
	 * builder.show creates a fresh dialog from the builder on each call.
	 */
	public void show() {
		builder.show();
	}
}
