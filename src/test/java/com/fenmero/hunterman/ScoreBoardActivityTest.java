/*
 * Checks that ScoreBoardActivity shows, for each level the device class allows, its label and the
 * best score stored under that level's zero-string key, and hides the rest. Each device class is
 * written with all five scores before a new board is built.
 */
package com.fenmero.hunterman;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoreBoardActivityTest {

	@Test
	public void eachVisibleLevelShowsItsBestScore() {
		String[] keys = {"0", "00", "000", "0000", "00000"};
		int[] levels = {R.id.id_level_3x3, R.id.id_level_3x4, R.id.id_level_3x5, R.id.id_level_4x4, R.id.id_level_4x5};
		int[] scores = {R.id.id_score_3x3, R.id.id_score_3x4, R.id.id_score_3x5, R.id.id_score_4x4, R.id.id_score_4x5};
		int[][] shown = {{SplashActivity.LOW_DEVICE, 2}, {SplashActivity.MEDIUM_DEVICE, 3}, {SplashActivity.HIGH_DEVICE, 5}};
		for (int[] device : shown) {
			// The device class and all five scores go into one commit before each board is built,
			// since the board reads them when created.
			SharedPreferences.Editor edit = RuntimeEnvironment.getApplication().getSharedPreferences("hunterman", Context.MODE_PRIVATE)
					.edit().putInt("DEVICE", device[0]);
			for (int i = 0; i < keys.length; i++) {
				// Each level gets a different value, 10 to 14, so a score read from another
				// level's key would fail the check.
				edit.putString(keys[i], String.valueOf(10 + i));
			}
			edit.commit();
			ScoreBoardActivity board = Robolectric.buildActivity(ScoreBoardActivity.class).setup().get();
			for (int i = 0; i < keys.length; i++) {
				// A level's label and its score must be shown or hidden together.
				int visibility = i < device[1] ? View.VISIBLE : View.GONE;
				assertEquals(visibility, board.findViewById(levels[i]).getVisibility());
				assertEquals(visibility, board.findViewById(scores[i]).getVisibility());
				// Text is only checked for rows that are shown.
				if (i < device[1]) {
					assertEquals(String.valueOf(10 + i), ((TextView) board.findViewById(scores[i])).getText().toString());
				}
			}
		}
	}
}
