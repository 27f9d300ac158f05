/*
 * A bottom bar that makes its own Call button in the constructor. The button does nothing until
 * setActivity is called; after that, each tap runs new Call().call with the given activity.
 */
package com.fenvarix.JonathanKaneSalonSpa.footer;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenvarix.JonathanKaneSalonSpa.Call;

/**
 * The bottom bar with the Call button.
 */
public class Footer extends LinearLayout {
	Button call;

	public Footer(Context context, AttributeSet attrs) {
		super(context, attrs);
		call = new Button(context);
		call.setText("Call");
		addView(call);
	}

	public void setActivity(final Activity activity) {
		call.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				new Call().call(activity);
			}
		});
	}
}
