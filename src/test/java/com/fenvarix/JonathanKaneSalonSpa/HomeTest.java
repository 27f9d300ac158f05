/*
 * Robolectric tests of the home flow. They check that SpaHome parses the server's home reply into
 * phonenumber and the Globals lists, and that each home button starts its screen. They also check
 * that the footer's call dialog dials only on yes, and that the two buttons on the
 * appointment-check screen start BookLogin or AppointmentList.
 */
package com.fenvarix.JonathanKaneSalonSpa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.fenvarix.JonathanKaneSalonSpa.appointments.AppointmentList;
import com.fenvarix.JonathanKaneSalonSpa.constants.Globals;
import com.fenvarix.JonathanKaneSalonSpa.integration.BookLogin;
import com.fenvarix.JonathanKaneSalonSpa.integration.ChangePassword;
import com.fenvarix.JonathanKaneSalonSpa.integration.CheckAllAppts;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends SalonTest {

	@Test
	public void homeLoadsTheSalonAndOpensEachScreen() throws Exception {
		server.phone = "555-0199";
		server.specials.put(1, "Facials");
		server.specials.put(2, "Massages");
		server.events.put(5, "Open House");
		SpaHome home = Robolectric.buildActivity(SpaHome.class).setup().get();
		// LoadHome works in the background, so waitFor idles the main looper until onPostExecute
		// sets the phone. The lists are set later in that same call, so they are ready once the
		// phone is.
		waitFor(() -> SpaHome.phonenumber.equals("555-0199"));
		assertEquals("Massages", Globals.specials.get(1).getModule_name());
		assertEquals(2, Globals.specials.size());
		assertEquals(5, Globals.events.get(0).getModule_id());
		int[] buttons = {R.id.contactus, R.id.suggestions, R.id.checkappt, R.id.changepassword};
		Class<?>[] screens = {ContactUs.class, ContactForm.class, CheckAllAppts.class, ChangePassword.class};
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			// nextStarted removes the oldest started intent, so each click's intent is checked
			// before the next click.
			assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
		}
	}

	@Test
	public void footerCallsTheSalonOnYesOnly() {
		SpaHome.phonenumber = "555-0100";
		ContactUs screen = Robolectric.buildActivity(ContactUs.class).setup().get();
		ViewGroup footer = screen.findViewById(R.id.footer);
		footer.getChildAt(0).performClick();
		// The prompt and the number are joined by a newline. No starts nothing; Yes starts an
		// ACTION_DIAL intent with a tel: URI.
		assertEquals("Do you want to call\n555-0100", message(alert()));
		click(alert(), AlertDialog.BUTTON_NEGATIVE);
		assertNull(nextStarted());
		footer.getChildAt(0).performClick();
		click(alert(), AlertDialog.BUTTON_POSITIVE);
		Intent dial = nextStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:555-0100", dial.getDataString());
	}

	@Test
	public void checkApptOpensBookLoginOrTheList() {
		CheckAllAppts screen = Robolectric.buildActivity(CheckAllAppts.class).setup().get();
		screen.findViewById(R.id.confirmedappts).performClick();
		assertEquals(BookLogin.class.getName(), nextStarted().getComponent().getClassName());
		// Reset first, so that the value of 1 below can only come from the pending-request click.
		AppointmentList.shouldShowAlert = 0;
		screen.findViewById(R.id.pendingrequest).performClick();
		assertEquals(1, AppointmentList.shouldShowAlert);
		assertEquals(AppointmentList.class.getName(), nextStarted().getComponent().getClassName());
	}
}
