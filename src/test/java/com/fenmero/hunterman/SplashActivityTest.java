/*
 * Checks SplashActivity's first and later runs: it stores a device class from the screen width,
 * seeds the best-score keys once, plays its sound unless the sound preference is off, stops and
 * restarts that sound on pause and resume, schedules a daily reminder, and opens the menu
 * afterwards. soundPlays reads the activity's private player through reflection.
 */
package com.fenmero.hunterman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences("hunterman", Context.MODE_PRIVATE);

	@Before
	public void setUp() {
		// Without media info for a source, Robolectric's media player cannot take it, and the
		// splash sound would not play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	private static boolean soundPlays(SplashActivity splash) throws Exception {
		java.lang.reflect.Field sound = SplashActivity.class.getDeclaredField("splashSound");
		sound.setAccessible(true);
		return ((MediaPlayer) sound.get(splash)).isPlaying();
	}

	@Test
	public void firstRunSeedsScoresPlaysTheSoundSchedulesTheReminderAndOpensTheMenu() throws Exception {
		// Window focus is given as a device would give it once the splash is on screen.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true).get();

		// Robolectric's default screen width falls in the low class.
		assertEquals(SplashActivity.LOW_DEVICE, prefs.getInt("DEVICE", -1));
		// On a first run, each best-score key is stored with its own name as its value, such as
		// "00" under "00".
		for (String score : new String[] {"0", "00", "000", "0000", "00000"}) {
			assertEquals(score, prefs.getString(score, null));
		}
		assertTrue(soundPlays(splash));
		// The reminder repeats daily, and its first firing is more than a day away.
		ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
		assertTrue(alarm.triggerAtTime > System.currentTimeMillis() + AlarmManager.INTERVAL_DAY);

		// Waits up to 5 s, 50 rounds of 100 ms, for the splash to finish on its own.
		for (int i = 0; i < 50 && !splash.isFinishing(); i++) {
			Thread.sleep(100);
		}
		assertTrue(splash.isFinishing());
		assertEquals(MenuActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void laterRunKeepsTheScoresAndIsSilentWithSoundOff() throws Exception {
		// A stored score marks this as a later run, and sound set to false keeps the splash
		// silent.
		prefs.edit().putString("0", "7").putBoolean("sound", false).commit();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals("7", prefs.getString("0", null));
		assertFalse(soundPlays(splash));
	}

	@Test
	public void leavingTheSplashStopsItsSoundAndComingBackPlaysItAgain() throws Exception {
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		// Pausing stops the sound, and resuming plays it again.
		splash.pause();
		assertFalse(soundPlays(splash.get()));
		splash.resume();
		assertTrue(soundPlays(splash.get()));
	}

	@Test
	public void screenWidthSetsTheDeviceClass() {
		// 450 dp is low, 719 dp is medium and 720 dp is high, so the top class begins at 720 dp.
		int[][] widths = {{450, SplashActivity.LOW_DEVICE}, {719, SplashActivity.MEDIUM_DEVICE}, {720, SplashActivity.HIGH_DEVICE}};
		for (int[] width : widths) {
			// New qualifiers apply to the next activity built, which stores its class over the
			// previous one.
			RuntimeEnvironment.setQualifiers("w" + width[0] + "dp");
			Robolectric.buildActivity(SplashActivity.class).setup();
			assertEquals(width[1], prefs.getInt("DEVICE", -1));
		}
	}

	@Test
	public void dailyReminderPostsTheNotificationThatOpensTheMenu() throws Exception {
		Robolectric.buildActivity(SplashActivity.class).setup();
		// Fires the alarm's pending intent directly, then idles the main looper so what it
		// delivers can run and post the notification.
		shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();

		Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
		assertEquals("Hunter Man", shadowOf(notification).getContentTitle());
		assertEquals("Hey, Hunter man! Let's do hunting.", shadowOf(notification).getContentText());
		// Tapping the reminder opens the menu, not the splash.
		assertEquals(MenuActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
