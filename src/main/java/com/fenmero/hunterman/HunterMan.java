/*
 * Hosts the game screen: it lays out the game view, hands the level chosen in the starting intent
 * to the view's thread, and routes back presses to that thread's exit dialog.
 */
package com.fenmero.hunterman;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class HunterMan extends Activity {

	private GameView gameView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.game);
		gameView = (GameView) findViewById(R.id.game_view);
		// The extra's key is read from a string resource, and an intent without that extra starts
		// the 3x3 level.
		gameView.getThread().setDifficulty(getIntent().getByteExtra((String) getText(R.string.level), LevelsActivity.LEVEL_3x3));
	}

	@Override
	public void onBackPressed() {
		gameView.getThread().showBackDailog();
	}
}
