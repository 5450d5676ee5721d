/*
 * Checks LevelsActivity opened as the menu's start button opens it, with ACTIVITY set to
 * startgame. The device class stored under DEVICE decides how many of the five level buttons show.
 * A level button starts HunterMan with that level's byte and finishes the list.
 */
package com.fenmero.hunterman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelsActivityTest {

	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("hunterman", Context.MODE_PRIVATE);
	private final int[] buttons = {R.id.id_3x3_level, R.id.id_3x4_level, R.id.id_3x5_level, R.id.id_4x4_level, R.id.id_4x5_level};

	/**
	 * DEVICE is committed before the activity is built because the level list reads it when it is
	 * created.
	 */
	private LevelsActivity open(int device) {
		prefs.edit().putInt("DEVICE", device).commit();
		return Robolectric.buildActivity(LevelsActivity.class, new Intent().putExtra("ACTIVITY", "startgame")).setup().get();
	}

	@Test
	public void theDeviceClassSetsHowManyLevelsShow() {
		// Low shows 2 levels, medium 3 and high 5, always counted from the first button; the rest
		// are GONE, not just INVISIBLE.
		int[][] shown = {{SplashActivity.LOW_DEVICE, 2}, {SplashActivity.MEDIUM_DEVICE, 3}, {SplashActivity.HIGH_DEVICE, 5}};
		for (int[] device : shown) {
			LevelsActivity levels = open(device[0]);
			for (int i = 0; i < buttons.length; i++) {
				assertEquals(i < device[1] ? View.VISIBLE : View.GONE, levels.findViewById(buttons[i]).getVisibility());
			}
		}
	}

	@Test
	public void aLevelOpensTheGameWithItAndClosesTheList() {
		LevelsActivity levels = open(SplashActivity.HIGH_DEVICE);
		levels.findViewById(R.id.id_4x4_level).performClick();
		Intent game = shadowOf(levels).getNextStartedActivity();
		assertEquals(HunterMan.class.getName(), game.getComponent().getClassName());
		// The default of -1 makes a missing extra fail instead of passing as some level.
		assertEquals(LevelsActivity.LEVEL_4x4, game.getByteExtra("level", (byte) -1));
		assertTrue(levels.isFinishing());
	}
}
