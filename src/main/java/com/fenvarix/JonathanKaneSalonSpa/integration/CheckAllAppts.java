/*
 * Leads to one of two appointment screens. A click on the confirmedappts view opens BookLogin, and
 * a click on the pendingrequest view sets AppointmentList.shouldShowAlert to 1 and then opens
 * AppointmentList.
 */
package com.fenvarix.JonathanKaneSalonSpa.integration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fenvarix.JonathanKaneSalonSpa.R;
import com.fenvarix.JonathanKaneSalonSpa.appointments.AppointmentList;
import com.fenvarix.JonathanKaneSalonSpa.header.Header;

public class CheckAllAppts extends Activity implements View.OnClickListener {
	
	Button confirmedappts,pendingRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.integrationenabledornot);
		((Header) findViewById(R.id.header)).setActivityAndTitle(
				CheckAllAppts.this, "CHECK APPT");
	}

	@Override
	public void onClick(View view) {

		// A click on any other view id matches no case and does nothing.
		switch (view.getId()) {

		case R.id.confirmedappts:
			millenniumAppt();

			break;
		case R.id.pendingrequest:

			checkAppt();
		}

	}

	void checkAppt() {
		// The flag is set before startActivity, so it is already in place when the new screen is
		// created.
		AppointmentList.shouldShowAlert = 1;
		startActivity(new Intent(CheckAllAppts.this, AppointmentList.class));
	}

	void millenniumAppt() {
		startActivity(new Intent(CheckAllAppts.this, BookLogin.class));
	}
}
