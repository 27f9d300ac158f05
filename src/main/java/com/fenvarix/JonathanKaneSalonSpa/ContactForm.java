/*
 * Collects name, email, phone, subject and message for a suggestion and posts them in the
 * background through ServerMethod.contactForm. The click handler copies the field text into the
 * string fields, and SendSuggestion's doInBackground reads those fields later, so they must be set
 * before execute. The request is sent only when all five fields are non-empty and the email passes
 * Globals.emailValidate; otherwise a toast explains what is missing.
 */
package com.fenvarix.JonathanKaneSalonSpa;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvarix.JonathanKaneSalonSpa.constants.Globals;
import com.fenvarix.JonathanKaneSalonSpa.customviews.CustomProgressDialog;
import com.fenvarix.JonathanKaneSalonSpa.header.Header;
import com.fenvarix.utilslib.Utils;

public class ContactForm extends Activity {

	EditText name, email, phone, subject, message;
	String nameStr, emailStr, phoneStr, subjectStr, messageStr;
	Button send;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_form);
		// If no view has focus yet, the call fails; the catch prints it and setup continues.
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Header h = (Header) findViewById(R.id.header);
		h.setActivityAndTitle(this, "Suggestions");

		name = (EditText) findViewById(R.id.name);
		email = (EditText) findViewById(R.id.email);
		phone = (EditText) findViewById(R.id.phone);
		subject = (EditText) findViewById(R.id.subject);
		message = (EditText) findViewById(R.id.message);

		send = (Button) findViewById(R.id.send);
		send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				nameStr = name.getText().toString();
				emailStr = email.getText().toString();
				phoneStr = phone.getText().toString();
				subjectStr = subject.getText().toString();
				messageStr = message.getText().toString();
				// Any empty field blocks sending: a blank phone, for example, shows "Please enter
				// all details" and sends nothing, while text made only of spaces counts as filled.
				if (nameStr.length() > 0 && emailStr.length() > 0
						&& phoneStr.length() > 0 && subjectStr.length() > 0
						&& messageStr.length() > 0) {
					// The email format is checked only once all fields are present, so a bad email
					// gets its own toast.
					if (!Globals.emailValidate(emailStr))
						Toast.makeText(ContactForm.this,
								"Please enter valid email address",
								Toast.LENGTH_SHORT).show();
					else
						new SendSuggestion().execute();
				} else
					Toast.makeText(ContactForm.this, "Please enter all details",
							Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * Posts the form behind a progress dialog. Any reply brings the thank-you alert and the screen
	 * goes back; with none the form stays for another try.
	 */
	class SendSuggestion extends AsyncTask<Void, String, String> {
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new CustomProgressDialog(ContactForm.this);
			pd.setMessage("Sending..");
			pd.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			// Runs off the main thread with the values captured at click time, and returns the
			// server's reply text.
			return ServerMethod.contactForm(Globals.CONTACT_FORM, nameStr,
					emailStr, phoneStr, subjectStr, messageStr);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The progress dialog is dismissed before either alert shows.
			pd.dismiss();
			// An empty reply means the server couldn't be reached or answered with an error.
			if (result.length() == 0)
				Utils.showIosAlert(ContactForm.this, "Sorry!", "Your message could not be sent. Please try again.");
			else
				Utils.showIosAlertAndGoBack(ContactForm.this,"Thank you!","Your message has been sent successfully.");

		}

	}

}
