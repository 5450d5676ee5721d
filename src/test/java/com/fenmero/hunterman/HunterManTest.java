/*
 * Drives the game screen end to end under Robolectric. play picks a level through LevelsActivity,
 * opens the HunterMan that it started and sizes its view. After that, step advances the thread's
 * physics through reflection and tap sends touches to the view. Tests then read the thread's
 * fields and GameView's static score and highScore. setUp stores a device class before each test,
 * and dialog and press find and answer the alert dialogs by idling the main looper.
 */
package com.fenmero.hunterman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Looper;
import android.view.MotionEvent;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Robolectric makes no surface: the tests give GameView its size, step its thread and tap its view. */
@RunWith(RobolectricTestRunner.class)
public class HunterManTest {

	/** Target numbers besides GameThread.TARGET_FLOWER: rows of its targetImage. */
	private static final int MOLE = 0, SECOND_TARGET = 1;

	/**
	 * Shared with the app under the "hunterman" name, so values written here are the ones the
	 * activities read.
	 */
	private SharedPreferences prefs;
	private HunterMan game;
	private GameView view;
	private GameView.GameThread thread;

	@Before
	public void setUp() {
		// Robolectric's media player fails to take a data source it has no media info for, so
		// every source gets an empty one.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// on a newer target, a game restored after its process died is the first to open the preferences
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		// Opens a game with no level extra before anything has touched the preferences, the case
		// the comment above describes; that game falls back to the 3x3 level.
		Robolectric.buildActivity(HunterMan.class).setup();
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("hunterman", Context.MODE_PRIVATE);
		// The high device class makes all five level buttons visible, so play can reach the 4x5
		// level.
		prefs.edit().putInt("DEVICE", SplashActivity.HIGH_DEVICE).commit();
	}

	/** Chooses a level in LevelsActivity and opens the game that it starts on a 480 x 800 surface. */
	private void play(int level) {
		// The startgame extra matches what the menu's start button sends, so the list opens in its
		// game-starting mode.
		LevelsActivity levels = Robolectric.buildActivity(LevelsActivity.class, new Intent().putExtra("ACTIVITY", "startgame")).setup().get();
		levels.findViewById(level).performClick();
		// The intent that the level click started carries the chosen level byte into the new game.
		game = Robolectric.buildActivity(HunterMan.class, shadowOf(levels).getNextStartedActivity()).setup().get();
		view = (GameView) game.findViewById(R.id.game_view);
		// Gives the thread its 480 x 800 canvas size, which a real surface would report.
		view.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, 480, 800);
		thread = view.getThread();
	}

	/**
	 * Only two shapes are looked up: no parameters, or a single Canvas. Holding the holder's lock
	 * keeps the call from running alongside other code that synchronizes on that holder.
	 */
	private Object call(String method, Object... args) throws Exception {
		Method m = GameView.GameThread.class.getDeclaredMethod(method, args.length == 0 ? new Class<?>[0] : new Class<?>[] {Canvas.class});
		m.setAccessible(true);
		synchronized (view.getHolder()) {
			return m.invoke(thread, args);
		}
	}

	/**
	 * Each call is one physics frame, and the frame counts in the tests below, such as 12 steps
	 * per sinking frame, are counted in these.
	 */
	private void step(int times) throws Exception {
		for (int i = 0; i < times; i++) {
			call("updatePhysics");
		}
	}

	/**
	 * Adds statusBarHeight to y so that callers can pass positions in the thread's own
	 * coordinates, such as targetY or soundY.
	 */
	private void tap(int action, int x, int y) {
		view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y + thread.statusBarHeight, 0));
	}

	/** Puts the given target up, taps it and lets the hit play out. */
	private void hit(int target) throws Exception {
		// Setting targetNo picks which image is up. The tap lands at the target's centre, targetX
		// + targetWidth / 2, and the 25 steps let the hit finish.
		thread.targetNo = target;
		tap(MotionEvent.ACTION_DOWN, thread.targetX + thread.targetWidth / 2, thread.targetY + thread.targetHeight / 2);
		step(25);
	}

	/**
	 * Polls up to 500 times, 10 ms apart, or about 5 s in all, idling the main looper each round
	 * so a posted dialog can show. It matches on the title because an older dialog may still be
	 * the latest one, and it throws AssertionError if none turns up.
	 */
	private AlertDialog dialog(String title) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null && dialog.isShowing() && title.equals(shadowOf(dialog).getTitle().toString())) {
				return dialog;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("no \"" + title + "\" dialog");
	}

	/**
	 * Idling after the click lets the button's handler run before the test checks its effects.
	 */
	private void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Seeds each level's best with 10 + i, opens the level, and checks its columns, rows, 20
	 * lives, zero score and the seeded best. It then draws the last level opened, 4x5.
	 */
	@Test
	public void eachLevelLaysOutItsGridWithTwentyLivesAndItsBestScore() throws Exception {
		int[][] levels = {{R.id.id_3x3_level, 3, 3}, {R.id.id_3x4_level, 3, 4}, {R.id.id_3x5_level, 3, 5},
				{R.id.id_4x4_level, 4, 4}, {R.id.id_4x5_level, 4, 5}};
		// Each level keeps its best score under a key of as many zeros as its place in the list,
		// from "0" for 3x3 to "00000" for 4x5.
		String[] bests = {"0", "00", "000", "0000", "00000"};
		for (int i = 0; i < levels.length; i++) {
			prefs.edit().putString(bests[i], String.valueOf(10 + i)).commit();
			play(levels[i][0]);
			assertEquals(levels[i][1], thread.COLS);
			assertEquals(levels[i][2], thread.ROWS);
			assertEquals(20, thread.life);
			assertEquals(0, GameView.score);
			assertEquals(10 + i, GameView.highScore);
		}

		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		call("doDraw", canvas);
		ShadowCanvas drawn = shadowOf(canvas);
		assertEquals("20 x ", drawn.getDrawnTextEvent(0).text);
		// 14 is 10 + 4, the best seeded for the fifth level, which is the last one opened.
		assertEquals("Highest Points: 14", drawn.getDrawnTextEvent(1).text);
		assertEquals("Current Points: 0", drawn.getDrawnTextEvent(2).text);
		assertTrue(drawn.getDescription().contains("drawable/heart"));
		// Splitting on the name gives one more piece than there are occurrences; 4 * 5 + 1 = 21
		// mole draws are expected for the 4x5 grid.
		assertEquals(4 * 5 + 1, drawn.getDescription().split("drawable/mole").length - 1);
	}

	@Test
	public void hitsScoreAndFlowersOrHiddenMolesCostALife() throws Exception {
		play(R.id.id_3x3_level);
		// a target starts up and sinks a frame every 12 steps: a mole is gone at step 48
		thread.targetNo = MOLE;
		step(48);
		assertEquals(19, thread.life);
		// the next rises from its hole and sinks again: a flower gone at step 144 costs nothing
		thread.targetNo = GameView.GameThread.TARGET_FLOWER;
		step(96);
		assertEquals(19, thread.life);

		// One pixel left of the target misses it, so nothing is caught.
		tap(MotionEvent.ACTION_DOWN, thread.targetX - 1, thread.targetY + 1);
		assertFalse(thread.isCaught);
		// A mole and the second target each score 1, while a hit flower scores nothing and takes a
		// life, from 19 to 18.
		hit(MOLE);
		assertEquals(1, GameView.score);
		hit(SECOND_TARGET);
		assertEquals(2, GameView.score);
		hit(GameView.GameThread.TARGET_FLOWER);
		assertEquals(2, GameView.score);
		assertEquals(18, thread.life);
	}

	@Test
	public void theSpeakerTogglesTheSound() {
		play(R.id.id_3x3_level);
		// The speaker reacts to ACTION_UP; the first tap stores sound as false and the second
		// stores it as true again.
		tap(MotionEvent.ACTION_UP, thread.soundOnX + 1, thread.soundY + 1);
		assertFalse(prefs.getBoolean("sound", true));
		tap(MotionEvent.ACTION_UP, thread.soundOnX + 1, thread.soundY + 1);
		assertTrue(prefs.getBoolean("sound", false));
	}

	@Test
	public void theGameThreadShowsHighScoreOnceAndGameOverWithRetry() throws Exception {
		play(R.id.id_3x3_level);
		view.onWindowFocusChanged(false); // paused, as behind a dialog: the thread watches and the test steps
		// Lets the thread run alongside the test's own steps.
		view.surfaceCreated(view.getHolder());

		// The first hit beats the stored best of 0, so the High Score dialog appears; its negative
		// button dismisses it.
		hit(MOLE);
		AlertDialog win = dialog("High Score");
		press(win, AlertDialog.BUTTON_NEGATIVE);
		// The second hit raises highScore to 2. The test polls for it because the running thread
		// may be the one that sets it.
		hit(MOLE);
		for (int i = 0; i < 500 && GameView.highScore < 2; i++) {
			Thread.sleep(10);
		}
		assertEquals(2, GameView.highScore);
		shadowOf(Looper.getMainLooper()).idle();
		// The latest dialog is still the first one, now closed: the high score dialog shows once
		// per game.
		assertSame(win, ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(win.isShowing());

		// Steps until lives run out, capped at 100000 steps.
		for (int i = 0; i < 100000 && thread.life > 0; i++) {
			step(1);
		}
		AlertDialog over = dialog("Game Over");
		// Holding the holder's lock keeps other code that synchronizes on it from running between
		// the retry and these checks. Retry restores 20 lives and a zero score, and saves the best
		// of 2 under the 3x3 key "0".
		synchronized (view.getHolder()) {
			press(over, AlertDialog.BUTTON_NEGATIVE);
			assertEquals(20, thread.life);
			assertEquals(0, GameView.score);
			assertEquals("2", prefs.getString("0", null));
			view.onWindowFocusChanged(false);
		}
		view.surfaceDestroyed(view.getHolder());
	}

	@Test
	public void backAsksToQuitAndYesKeepsOnlyANewBest() throws Exception {
		// A best of 5 for 3x4 is set, to show that a weaker result does not replace it.
		prefs.edit().putString("00", "5").commit();
		play(R.id.id_3x3_level);
		hit(MOLE);
		game.onBackPressed();
		// No dismisses the Exit dialog and the game keeps running; Yes finishes it and stores the
		// 1 point, which beats 0.
		press(dialog("Exit"), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(game.isFinishing());
		game.onBackPressed();
		press(dialog("Exit"), AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
		assertEquals("1", prefs.getString("0", null));

		// Quitting the 3x4 level with no hits, a score of 0, leaves its stored 5.
		play(R.id.id_3x4_level);
		game.onBackPressed();
		press(dialog("Exit"), AlertDialog.BUTTON_POSITIVE);
		assertEquals("5", prefs.getString("00", null));
	}
}
