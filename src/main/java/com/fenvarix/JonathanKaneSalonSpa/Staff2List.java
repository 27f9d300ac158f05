package com.fenvarix.JonathanKaneSalonSpa;

import android.app.Activity;

/**
 * A screen of the larger program that this part only starts.
 */
public class Staff2List extends Activity {
}
