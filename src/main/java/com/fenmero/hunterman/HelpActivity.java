/*
 * Shows the help layout in a window without a title bar.
 */
package com.fenmero.hunterman;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class HelpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This request has to come before setContentView, because Android rejects window feature
		// requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help);
	}
}
