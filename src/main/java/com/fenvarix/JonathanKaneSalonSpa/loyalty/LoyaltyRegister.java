package com.fenvarix.JonathanKaneSalonSpa.loyalty;

import android.app.Activity;

/**
 * A screen of the larger program that this part only starts.
 */
public class LoyaltyRegister extends Activity {
}
