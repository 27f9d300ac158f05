package com.fenvarix.JonathanKaneSalonSpa.modules;

import android.app.Activity;

/**
 * A screen of the larger program that this part only starts.
 */
public class Menu extends Activity {
}
