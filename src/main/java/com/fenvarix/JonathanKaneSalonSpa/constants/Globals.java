package com.fenvarix.JonathanKaneSalonSpa.constants;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Patterns;

import com.fenvarix.JonathanKaneSalonSpa.ServerMethod;
import com.fenvarix.utilslib.Utils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class Globals {
	/**
	 * The salon server's base URL, the one setting for every endpoint below. By default it is the
	 * port on this machine that the server stand-in listens on.
	 */
	public static final String SERVER = System.getProperty("salon.server", "http://localhost:8089/");
	public static final String HOME = SERVER + "home";
	public static final String CONTACT_US = SERVER + "contact_us";
	public static final String CONTACT_FORM = SERVER + "contact_form";
	public static final String INTEGRATION_USERLOGIN_CHANGE_PWD = SERVER + "change_password";
	public static final String AVAILABLE_APPTS = SERVER + "available_appts";
	public static final String BOOK_ONLINE = SERVER + "book_online";
	public static final String GIFT_CARDS = SERVER + "gift_cards";
	public static final String SALON_ID = "1";

	public static int IS_INTEGRATION_ENABLED = 1;
	/** 1 opens BookLogin, any other value CustomLogin. */
	public static int LOGIN_SCREEN_TYPE = 1;
	public static int LOGIN_TYPE;
	public static boolean fromApptorMenu;
	/** Filled by SpaHome from the server. */
	public static List<ModuleModel> specials = new ArrayList<ModuleModel>();
	public static List<ModuleModel> events = new ArrayList<ModuleModel>();

	public static void log(Object o, String message) {
		Utils.log(o, message);
	}

	/** The saved string, or "" when none is saved. */
	public static String loadPreferences(Context ctx, String key) {
		return PreferenceManager.getDefaultSharedPreferences(ctx).getString(key, "");
	}

	public static boolean emailValidate(String email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	public static boolean haveInternet(Context ctx) {
		NetworkInfo info = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Whether an activity of class c is on top of the app's task. */
	public static boolean isTopActivity(Context ctx, Class<?> c) {
		List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
		return !tasks.isEmpty() && tasks.get(0).topActivity.getClassName().equals(c.getName());
	}

	public static void bookOnline(Context ctx) {
		ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BOOK_ONLINE)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/**
	 * Fetches the open appointment times, a JSON array of strings, and shows them in an alert on
	 * the given context, which must be an Activity.
	 */
	public static class GetAvailableAppts extends AsyncTask<Void, Void, String> {
		Context ctx;

		public GetAvailableAppts(Context ctx) {
			this.ctx = ctx;
		}

		@Override
		protected String doInBackground(Void... params) {
			return ServerMethod.getSourceCode(AVAILABLE_APPTS);
		}

		@Override
		protected void onPostExecute(String response) {
			String times = "";
			try {
				JSONArray appts = new JSONArray(response);
				for (int i = 0; i < appts.length(); i++) {
					times += appts.getString(i) + "\n";
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Utils.showIosAlert((Activity) ctx, "Available Appointments",
					times.isEmpty() ? "No appointments are available." : times.trim());
		}
	}
}
