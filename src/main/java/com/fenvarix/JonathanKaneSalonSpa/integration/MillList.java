package com.fenvarix.JonathanKaneSalonSpa.integration;

import android.app.Activity;

/**
 * A screen of the larger program that this part only starts.
 */
public class MillList extends Activity {
}
