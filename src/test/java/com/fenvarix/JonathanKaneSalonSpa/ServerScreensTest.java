/*
 * Robolectric tests of the screens that talk to the server. They cover ContactUs showing the
 * server's text or a fallback, ContactForm checking and posting its fields, and ChangePassword
 * checking locally before posting. type fills fields by id. Results are read from the latest alert
 * or toast and from what the server recorded.
 */
package com.fenvarix.JonathanKaneSalonSpa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.fenvarix.JonathanKaneSalonSpa.integration.ChangePassword;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ServerScreensTest extends SalonTest {

	/**
	 * fields and texts pair up by index, so texts needs at least as many entries as fields.
	 */
	static void type(Activity screen, int[] fields, String... texts) {
		for (int i = 0; i < fields.length; i++) {
			((TextView) screen.findViewById(fields[i])).setText(texts[i]);
		}
	}

	@Test
	public void contactUsShowsTheServersText() throws Exception {
		server.contactText = "12 Main St";
		server.email = "spa@example.com";
		TextView text = Robolectric.buildActivity(ContactUs.class).setup().get().findViewById(R.id.textView2);
		// Loading runs in the background, so the test idles the looper until text appears.
		waitFor(() -> text.length() > 0);
		assertEquals("12 Main St\nEmail:spa@example.com", text.getText().toString());
	}

	@Test
	public void contactUsSaysSoWithoutAJsonReply() throws Exception {
		// With the server stopped, ServerMethod returns "", which JSONObject rejects.
		server.stop();
		TextView text = Robolectric.buildActivity(ContactUs.class).setup().get().findViewById(R.id.textView2);
		// The latest dialog closing marks the end of loading.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("The contact details could not be loaded.", text.getText().toString());
	}

	static final int[] FORM = {R.id.name, R.id.email, R.id.phone, R.id.subject, R.id.message};

	@Test
	public void suggestionsNeedEveryFieldAndAValidEmail() {
		ContactForm form = Robolectric.buildActivity(ContactForm.class).setup().get();
		// An empty message fails the all-fields check first. The second try fills it in, and then
		// ann@example fails the email pattern because its domain has no dot.
		type(form, FORM, "Ann", "ann@example", "555", "Hi", "");
		form.findViewById(R.id.send).performClick();
		assertEquals("Please enter all details", ShadowToast.getTextOfLatestToast());
		type(form, FORM, "Ann", "ann@example", "555", "Hi", "Nice");
		form.findViewById(R.id.send).performClick();
		assertEquals("Please enter valid email address", ShadowToast.getTextOfLatestToast());
		// Neither failure opens a dialog or reaches the server.
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(server.suggestions.isEmpty());
	}

	@Test
	public void suggestionReachesTheServer() throws Exception {
		ContactForm form = Robolectric.buildActivity(ContactForm.class).setup().get();
		// Spaces, & and = would break the form body if left unencoded; getting the typed text back
		// shows that each value was encoded.
		type(form, FORM, "Ann Lee", "ann@example.com", "555 0100", "Hi & bye", "Nice=good");
		form.findViewById(R.id.send).performClick();
		waitFor(() -> message(alert()).equals("Your message has been sent successfully."));
		Map<String, String> sent = new HashMap<>();
		String[] names = {"name", "email", "phone", "subject", "message"};
		String[] typed = {"Ann Lee", "ann@example.com", "555 0100", "Hi & bye", "Nice=good"};
		for (int i = 0; i < names.length; i++) {
			sent.put(names[i], typed[i]);
		}
		assertEquals(Arrays.asList(sent), server.suggestions);
		click(alert(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(form.isFinishing());
	}

	@Test
	public void failedSuggestionKeepsTheForm() throws Exception {
		server.stop();
		ContactForm form = Robolectric.buildActivity(ContactForm.class).setup().get();
		type(form, FORM, "Ann", "ann@example.com", "555", "Hi", "Nice");
		form.findViewById(R.id.send).performClick();
		waitFor(() -> message(alert()).startsWith("Your message"));
		assertEquals("Your message could not be sent. Please try again.", message(alert()));
		click(alert(), AlertDialog.BUTTON_POSITIVE);
		// After a failed send, OK keeps the screen and the typed text so the user can try again.
		assertFalse(form.isFinishing());
		assertEquals("Nice", ((TextView) form.findViewById(R.id.message)).getText().toString());
	}

	static final int[] PASSWORDS = {R.id.current_password, R.id.new_password, R.id.renew_password};

	ChangePassword changePassword() {
		// Saves slc_id 7 as the user and gives that user the password old on the server.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("slc_id", "7").commit();
		server.passwords.put("7", "old");
		return Robolectric.buildActivity(ChangePassword.class).setup().get();
	}

	@Test
	public void changePasswordChecksBeforeSending() {
		ChangePassword screen = changePassword();
		// Each row trips one check in turn: a blank new password, a confirm password that differs
		// only in case, and a new password equal to the old one.
		String[][] inputs = {{"old", " ", "new"}, {"old", "new", "neW"}, {"old", "old", "old"}};
		String[] alerts = {"All fields are required.", "New Password and Confirm password does not match.",
				"Previous and new password should not be the same."};
		for (int i = 0; i < inputs.length; i++) {
			type(screen, PASSWORDS, inputs[i]);
			screen.findViewById(R.id.btnChange).performClick();
			assertEquals(alerts[i], message(alert()));
		}
		// ProgressDialog extends AlertDialog, so this exact-class check shows that no progress
		// dialog opened and nothing was sent.
		assertEquals(AlertDialog.class, ShadowDialog.getLatestDialog().getClass());
		assertEquals("old", server.passwords.get("7"));
	}

	@Test
	public void changePasswordOnlyWithTheRightPassword() throws Exception {
		ChangePassword screen = changePassword();
		type(screen, PASSWORDS, "olde", "new", "new");
		screen.findViewById(R.id.btnChange).performClick();
		String notMatch = screen.getString(R.string.old_password_not_match);
		// A wrong current password gets the mismatch message and leaves the stored password alone.
		// The right one updates it, and OK then closes the screen.
		waitFor(() -> message(alert()).equals(notMatch));
		assertEquals("old", server.passwords.get("7"));
		type(screen, PASSWORDS, "old", "new", "new");
		screen.findViewById(R.id.btnChange).performClick();
		String updated = screen.getString(R.string.password_updated);
		waitFor(() -> message(alert()).equals(updated));
		assertEquals("new", server.passwords.get("7"));
		click(alert(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(screen.isFinishing());
	}
}
