/*
 * The launcher screen. onCreate wires the footer to this activity and starts LoadHome, which
 * fetches Globals.HOME off the main thread. Back on the main thread, LoadHome stores the phone
 * number in the static phonenumber and the specials and events lists in Globals, where other
 * screens read them. Button taps open screens by view id, and giftCards opens the gift card page
 * in an outside viewer.
 */
package com.fenvarix.JonathanKaneSalonSpa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.fenvarix.JonathanKaneSalonSpa.constants.Globals;
import com.fenvarix.JonathanKaneSalonSpa.constants.ModuleModel;
import com.fenvarix.JonathanKaneSalonSpa.footer.Footer;
import com.fenvarix.JonathanKaneSalonSpa.integration.ChangePassword;
import com.fenvarix.JonathanKaneSalonSpa.integration.CheckAllAppts;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher. On start it loads the salon's phone number and its specials and events modules.
 */
public class SpaHome extends Activity {
	/**
	 * Static so that other screens can read it. It stays "" until a load succeeds, and a later
	 * failed load leaves the last value in place.
	 */
	public static String phonenumber = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		((Footer) findViewById(R.id.footer)).setActivity(this);
		new LoadHome().execute();
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.contactus:
			startActivity(new Intent(this, ContactUs.class));
			break;
		case R.id.suggestions:
			startActivity(new Intent(this, ContactForm.class));
			break;
		case R.id.checkappt:
			startActivity(new Intent(this, CheckAllAppts.class));
			break;
		case R.id.changepassword:
			startActivity(new Intent(this, ChangePassword.class));
		}
	}

	public static void giftCards(Context ctx) {
		// FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start this.
		ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.GIFT_CARDS)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/**
	 * Reads {"phone": …, "specials": [{"module_id": …, "module_name": …}], "events": […]}.
	 */
	class LoadHome extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			return ServerMethod.getSourceCode(Globals.HOME);
		}

		@Override
		protected void onPostExecute(String response) {
			try {
				// An unreachable server gives "", which JSONObject rejects, so the catch leaves
				// everything unchanged. A missing key stops parsing at that key, so any fields set
				// before it keep their new values.
				JSONObject json = new JSONObject(response);
				phonenumber = json.getString("phone");
				Globals.specials = modules(json.getJSONArray("specials"));
				Globals.events = modules(json.getJSONArray("events"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		List<ModuleModel> modules(JSONArray array) throws JSONException {
			List<ModuleModel> list = new ArrayList<ModuleModel>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject module = array.getJSONObject(i);
				list.add(new ModuleModel(module.getInt("module_id"), module.getString("module_name")));
			}
			return list;
		}
	}
}
