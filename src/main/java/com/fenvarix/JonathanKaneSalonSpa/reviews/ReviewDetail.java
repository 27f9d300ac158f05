package com.fenvarix.JonathanKaneSalonSpa.reviews;

import android.app.Activity;

/**
 * A screen of the larger program that this part only starts.
 */
public class ReviewDetail extends Activity {
}
