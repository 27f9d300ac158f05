/*
 * Shows the salon's contact details. On create it sets up the header and footer and starts a
 * background fetch of Globals.CONTACT_US behind a progress dialog. The JSON reply supplies the
 * contact text and an email address, which go into textView2 once the dialog closes.
 */
package com.fenvarix.JonathanKaneSalonSpa;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import com.fenvarix.JonathanKaneSalonSpa.constants.Globals;
import com.fenvarix.JonathanKaneSalonSpa.customviews.CustomProgressDialog;
import com.fenvarix.JonathanKaneSalonSpa.footer.Footer;
import com.fenvarix.JonathanKaneSalonSpa.header.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactUs extends Activity {
	Context ctx;
	TextView tv;
	public void onCreate(Bundle onSavedInstance) {
		super.onCreate(onSavedInstance);
		setContentView(R.layout.contact);
		ctx = this;
		Header h = (Header) findViewById(R.id.header);
		tv = (TextView) findViewById(R.id.textView2);
		h.setActivityAndTitle(this, "CONTACT US");
		Footer f = (Footer) findViewById(R.id.footer);
		f.setActivity(this);
		new DownloadFilesTask().execute();

	}

	/**
	 * The text travels through txt, not the result, which is always null. If the response lacks
	 * either key or is not JSON, txt says the details could not be loaded.
	 */
	private class DownloadFilesTask extends AsyncTask<Void, Integer, Boolean> {
		String txt;
		ProgressDialog pd;
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// Runs on the main thread after doInBackground, so setting the text here is allowed.
			pd.cancel();
			tv.setText(txt);
			
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new CustomProgressDialog(ContactUs.this);
			pd.setMessage("Loading..");
			pd.show();
		}
		@Override
		protected Boolean doInBackground(Void... params) {
			String response = ServerMethod.getSourceCode(Globals.CONTACT_US);
			JSONObject json;
			try {
				json = new JSONObject(response);
				// A reply such as {"config_contactus":"X","config_emailid":"Y"} gives the text
				// "X", a line break, then "Email:Y".
				txt = json.getString("config_contactus")+"\nEmail:"+json.getString("config_emailid");
			} catch (JSONException e) {
				e.printStackTrace();
				txt = "The contact details could not be loaded.";
			}
			return null;
		}

	}
}
