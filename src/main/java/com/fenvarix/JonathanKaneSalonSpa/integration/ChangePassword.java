/*
 * Lets a signed-in user change their password. A click handler checks the three fields on the
 * device and, only when they pass, starts the getPassword task. The task shows a blocking progress
 * dialog and sends the current and new passwords with the stored "slc_id" through ServerMethod. It
 * then turns the JSON reply into an alert, which also leaves the screen when the server reports
 * success. The ctx field is set in onCreate, and the task later uses it for its alerts.
 */
package com.fenvarix.JonathanKaneSalonSpa.integration;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvarix.JonathanKaneSalonSpa.R;
import com.fenvarix.JonathanKaneSalonSpa.ServerMethod;
import com.fenvarix.JonathanKaneSalonSpa.constants.Globals;
import com.fenvarix.JonathanKaneSalonSpa.header.Header;
import com.fenvarix.utilslib.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePassword extends Activity{
	Button btnChange;
	private ProgressDialog pDialog;
	private static String KEY_SUCCESS = "success";
	private static String KEY_NAME = "name";
	private TextView loginErrorMsg;
	String username;
	TextView ChangeErrorMsg;
	Context ctx;
	EditText inputPassword,newPassword,confirmPassword;
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.change_password);
		
		// Kept so the click listener and the inner task can reach this activity; it is cast back
		// to Activity for every alert.
		ctx =this;
		((Header) findViewById(R.id.header)).setActivityAndTitle(
				ChangePassword.this, "Change Password");
		inputPassword = (EditText) findViewById(R.id.current_password);
		newPassword = (EditText) findViewById(R.id.new_password);
		confirmPassword=(EditText) findViewById(R.id.renew_password);
	
		btnChange = (Button) findViewById(R.id.btnChange);
		ChangeErrorMsg = (TextView) findViewById(R.id.change_error);
		btnChange.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Checks run in a fixed order and stop at the first failure: empty fields, then a
				// mismatch between new and confirm, then reuse of the current password. Emptiness
				// is tested after trimming, so a field of only spaces counts as empty, but the
				// equality checks compare the untrimmed text: "abc " and "abc" do not match.
				if(!newPassword.getText().toString().trim().isEmpty() && !confirmPassword.getText().toString().trim().isEmpty() && !inputPassword.getText().toString().trim().isEmpty())
				{	if(newPassword.getText().toString().equals(confirmPassword.getText().toString()))
					{	if(!inputPassword.getText().toString().equals(newPassword.getText().toString())){
						// A fresh task is created on each click because an AsyncTask instance can
						// be executed only once.
						new getPassword().execute();
					}else{
						Utils.showIosAlert((Activity) ctx, ctx.getResources().getString(R.string.change_password), "Previous and new password should not be the same.");
					}
						
					}
					else{		Utils.showIosAlert((Activity) ctx, ctx.getResources().getString(R.string.change_password), "New Password and Confirm password does not match.");
					}
					
				}
				else{
					Utils.showIosAlert((Activity) ctx, ctx.getResources().getString(R.string.change_password), "All fields are required.");
				}
			}
		});



	}
	
	
	/**
	 * Runs one request: onPreExecute on the UI thread, doInBackground off it, then onPostExecute
	 * back on the UI thread with the raw server reply.
	 */
	private class getPassword extends AsyncTask<Void, String, String>{

		ProgressDialog pd;
		
		
		@Override
		protected void onPostExecute(String value) {
			super.onPostExecute(value);
			pd.cancel();
			// A reply that isn't JSON or lacks "status" or "message" is printed and brings a
			// "try again" alert.
			try {
				JSONObject jsonobj = new JSONObject(value);
				// A true status means the server accepted the request, and only then does the
				// alert return to the previous screen.
				if(jsonobj.getBoolean("status")){
					 if(jsonobj.getString("message").contains("Password updated successfully.")){
					Utils.showIosAlertAndGoBack((Activity)ctx, ctx.getResources().getString(R.string.change_password),ctx.getResources().getString(R.string.password_updated));
						Log.d("statuss111111111", ""+jsonobj.getString("message"));
				Globals.log(ctx," jsonobj.getString(\"message\") if1 :: "+jsonobj.getString("message"));
					}
				  else{
						Utils.showIosAlertAndGoBack((Activity)ctx, ctx.getResources().getString(R.string.change_password),jsonobj.getString("message"));
						Globals.log(ctx," jsonobj.getString(\"message\") else1 :: "+jsonobj.getString("message"));
				  	}	
				
				}else{
					
				    // A failure whose message mentions "Old Password" gets the app's own wording;
				    // any other failure shows the server's message as is.
				    if(jsonobj.getString("message").contains("Old Password")){
					Utils.showIosAlert((Activity)ctx, ctx.getResources().getString(R.string.change_password),ctx.getResources().getString(R.string.old_password_not_match));
						Log.d("statuss222222222", ""+jsonobj.getString("message"));
						Globals.log(ctx," jsonobj.getString(\"message\") if :: "+jsonobj.getString("message"));
					}else{
						Utils.showIosAlert((Activity)ctx, ctx.getResources().getString(R.string.change_password),jsonobj.getString("message"));
						Globals.log(ctx," jsonobj.getString(\"message\") else :: "+jsonobj.getString("message"));
					}
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Utils.showIosAlert((Activity)ctx, ctx.getResources().getString(R.string.change_password), "The password could not be changed. Please try again.");
			}
			
			
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(ChangePassword.this);
			// The dialog can't be dismissed, so the user can't resubmit while the request is in
			// flight.
			pd.setCancelable(false);
			pd.setMessage("Loading...");
			pd.show();
			
		}

		@Override
		protected String doInBackground(Void... params) {
		// The field text is read here, off the UI thread, when the request is built.
		return ServerMethod.changePassword(Globals.INTEGRATION_USERLOGIN_CHANGE_PWD, Globals.loadPreferences(ChangePassword.this, "slc_id"), inputPassword.getText().toString(), newPassword.getText().toString());
		}


}
}
