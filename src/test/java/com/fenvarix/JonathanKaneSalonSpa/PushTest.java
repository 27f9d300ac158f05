/*
 * Robolectric tests of push handling. push sends a broadcast to BroadcastPushPops, checks that
 * Botspopup was started, and builds that popup from the started intent. ok and staysOpen then
 * press OK and check whether the popup finished and what it started. Each test covers one push
 * type: what it opens, and how the saved slc_id and the Globals switches choose between screens.
 * Globals fields are static and outlive a test, so integrationOn resets both switches before each
 * one.
 */
package com.fenvarix.JonathanKaneSalonSpa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.fenvarix.JonathanKaneSalonSpa.appointments.AppointmentList;
import com.fenvarix.JonathanKaneSalonSpa.constants.Globals;
import com.fenvarix.JonathanKaneSalonSpa.constants.ModuleModel;
import com.fenvarix.JonathanKaneSalonSpa.integration.BookLogin;
import com.fenvarix.JonathanKaneSalonSpa.integration.CustomLogin;
import com.fenvarix.JonathanKaneSalonSpa.integration.MillList;
import com.fenvarix.JonathanKaneSalonSpa.modules.Specials;
import com.fenvarix.JonathanKaneSalonSpa.refer.ReferMain;
import com.fenvarix.JonathanKaneSalonSpa.refer.ReferMain2;
import com.fenvarix.JonathanKaneSalonSpa.reviews.ReviewDetail;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.Arrays;
import java.util.Collections;

public class PushTest extends SalonTest {
	/**
	 * One application context shared by every helper, so broadcasts, preferences and
	 * system-service shadows all act on the same app.
	 */
	Context app = RuntimeEnvironment.getApplication();

	@Before
	public void integrationOn() {
		Globals.IS_INTEGRATION_ENABLED = 1;
		Globals.LOGIN_SCREEN_TYPE = 1;
	}

	/** Sends the push as the app receives it and opens the popup that the receiver starts. */
	Botspopup push(String type, String message) {
		// Naming BroadcastPushPops by class delivers the broadcast to that receiver alone. Across
		// the tests, type picks the action and message gives the popup text.
		app.sendBroadcast(new Intent(app, BroadcastPushPops.class).putExtra("message", message).putExtra("type", type));
		Intent opened = nextStarted();
		assertEquals(Botspopup.class.getName(), opened.getComponent().getClassName());
		return Robolectric.buildActivity(Botspopup.class, opened).setup().get();
	}

	/** Presses the popup's OK and tells what it started. */
	Intent ok(String type) {
		Botspopup popup = push(type, "Hello");
		click(alert(), AlertDialog.BUTTON_POSITIVE);
		// isFinishing shows that OK closed the popup; nextStarted then gives null for types that
		// start nothing.
		assertTrue(popup.isFinishing());
		return nextStarted();
	}

	/** Presses OK where the popup shows a dialog of its own, so it stays open under it. */
	void staysOpen(String type) {
		Botspopup popup = push(type, "Hello");
		click(alert(), AlertDialog.BUTTON_POSITIVE);
		// Here OK leaves the popup open and starts nothing, so alert() afterwards returns the
		// newer dialog.
		assertFalse(popup.isFinishing());
		assertNull(nextStarted());
	}

	static String started(Intent intent) {
		return intent.getComponent().getClassName();
	}

	void login(String slcId) {
		// commit writes synchronously, so the value is in place before the next push.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("slc_id", slcId).commit();
	}

	@Test
	public void receiverOpensThePopupWithTheMessage() {
		push("1", "Your review is in");
		assertEquals("Your review is in", message(alert()));
	}

	@Test
	public void type1OpensTheReview() {
		assertEquals(ReviewDetail.class.getName(), started(ok("1")));
	}

	/** With the screen open and on top, the push reloads it and starts nothing. */
	<T extends Activity> void reloadsOnTop(Class<T> screen, String type) {
		ActivityController<T> open = Robolectric.buildActivity(screen).setup();
		T before = open.get();
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app, screen);
		ShadowActivityManager tasks = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
		// Shadowed getRunningTasks now returns this task, so Globals.isTopActivity reports the
		// screen as on top.
		tasks.setTasks(Collections.singletonList(task));
		// Nothing is started, yet the controller now holds a different instance, which shows the
		// screen was recreated.
		assertNull(ok(type));
		assertNotSame(before, open.get());
		// Cleared so that later pushes in the same test see no screen on top.
		tasks.setTasks(Collections.emptyList());
	}

	@Test
	public void type3ReloadsTheListOnTop() {
		reloadsOnTop(AppointmentList.class, "3");
	}

	@Test
	public void type3OpensTheListOrTheLogin() {
		login("7");
		AppointmentList.shouldShowAlert = 0;
		assertEquals(AppointmentList.class.getName(), started(ok("3")));
		assertEquals(1, AppointmentList.shouldShowAlert);
		// An slc_id of a single space is expected to count as logged out, as "" does in the refer
		// test.
		login(" ");
		assertEquals(BookLogin.class.getName(), started(ok("3")));
		Globals.LOGIN_SCREEN_TYPE = 2;
		assertEquals(CustomLogin.class.getName(), started(ok("3")));
	}

	@Test
	public void type11ReloadsOrOpensTheReferScreens() {
		reloadsOnTop(ReferMain2.class, "11");
		login("7");
		assertEquals(ReferMain2.class.getName(), started(ok("11")));
		login("");
		assertEquals(BookLogin.class.getName(), started(ok("11")));
		// With integration off, the refer push opens ReferMain while the empty slc_id from above
		// is still saved.
		Globals.IS_INTEGRATION_ENABLED = 0;
		assertEquals(ReferMain.class.getName(), started(ok("11")));
	}

	@Test
	public void type4OpensConfirmedAppointments() {
		Intent mill = ok("4");
		assertEquals(MillList.class.getName(), started(mill));
		assertEquals("My Confirmed Appointments", mill.getStringExtra("title"));
	}

	@Test
	public void type10ShowsTheOpenTimes() throws Exception {
		server.openTimes.addAll(Arrays.asList("Mon 10:00", "Tue 14:30"));
		staysOpen("10");
		// Waits for the server reply. The expected text matches the output of GetAvailableAppts:
		// each time followed by a newline, then trimmed.
		waitFor(() -> message(alert()).equals("Mon 10:00\nTue 14:30"));
		server.openTimes.clear();
		staysOpen("10");
		// An empty array leaves times empty, which gives the fixed no-appointments text.
		waitFor(() -> message(alert()).equals("No appointments are available."));
	}

	@Test
	public void types12And17OpenTheirPages() {
		assertEquals(Globals.GIFT_CARDS, ok("12").getDataString());
		assertEquals(Globals.BOOK_ONLINE, ok("17").getDataString());
	}

	@Test
	public void customerAlertShowsASecondDialog() {
		staysOpen("Customer alert");
		assertEquals("Customer Alert", shadowOf(alert()).getTitle().toString());
		assertEquals("Hello", message(alert()));
	}

	@Test
	public void unknownTypeOnlyCloses() {
		assertNull(ok("99"));
	}

	@Test
	public void specialsWithNoneOneOrSeveralModules() {
		// With no modules a Not found dialog appears, and with one module Specials opens directly
		// with its name and id. With several, a pick list appears; picking item 1 gives id 9.
		Globals.specials = Collections.emptyList();
		staysOpen("2");
		assertEquals("Specials", shadowOf(alert()).getTitle().toString());
		assertEquals("Not found", message(alert()));
		Globals.specials = Collections.singletonList(new ModuleModel(4, "Facials"));
		Intent one = ok("2");
		assertEquals(Specials.class.getName(), started(one));
		assertEquals("Facials", one.getStringExtra("title"));
		assertEquals(4, one.getIntExtra("module_id", 0));
		Globals.specials = Arrays.asList(new ModuleModel(4, "Facials"), new ModuleModel(9, "Massages"));
		staysOpen("2");
		assertEquals(Arrays.asList("Facials", "Massages"), Arrays.asList(shadowOf(alert()).getItems()));
		shadowOf(alert()).clickOnItem(1);
		assertEquals(9, nextStarted().getIntExtra("module_id", 0));
	}

	@Test
	public void galleryNeedsANetwork() {
		push("99", "Hello");
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Calls dyService directly with no active network, so Globals.haveInternet would return
		// false.
		Botspopup.dyService("Gallery", Collections.singletonList(new ModuleModel(3, "Hair")));
		assertEquals("Please check your internet connection.", message(alert()));
		assertNull(nextStarted());
	}
}
