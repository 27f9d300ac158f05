package com.fenvarix.JonathanKaneSalonSpa.gallery;

import android.app.Activity;

/**
 * A screen of the larger program that this part only starts.
 */
public class Gallery extends Activity {
}
