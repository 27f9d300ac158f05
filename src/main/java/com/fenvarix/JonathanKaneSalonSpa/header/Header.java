package com.fenvarix.JonathanKaneSalonSpa.header;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The title bar: shows the screen's title, and a tap on it goes back.
 */
public class Header extends TextView {
	public Header(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setActivityAndTitle(final Activity activity, String title) {
		setText(title);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				activity.finish();
			}
		});
	}
}
