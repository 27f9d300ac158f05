package com.fenvarix.JonathanKaneSalonSpa.events;

import android.app.Activity;

/**
 * A screen of the larger program that this part only starts.
 */
public class EventsList extends Activity {
}
