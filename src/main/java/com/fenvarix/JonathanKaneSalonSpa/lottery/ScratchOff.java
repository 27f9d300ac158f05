package com.fenvarix.JonathanKaneSalonSpa.lottery;

import android.app.Activity;

/**
 * A screen of the larger program that this part only starts.
 */
public class ScratchOff extends Activity {
}
