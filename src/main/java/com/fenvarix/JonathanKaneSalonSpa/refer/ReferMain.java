package com.fenvarix.JonathanKaneSalonSpa.refer;

import android.app.Activity;

/**
 * A screen of the larger program that this part only starts.
 */
public class ReferMain extends Activity {
}
