package com.fenmero.hunterman;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The app's start under Robolectric, its host here (not a test; run it with mvn -q test -Dtest=Launch):
 * opens the launcher activity as the launcher intent would, gives it window focus as a device does,
 * waits out the splash and opens the screen that it started.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		// the host's media: Robolectric plays a sound only once it is told the sound's length
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// The launcher intent names the activity that the manifest marks as the launcher.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.fenmero.hunterman");
		// The splash waits for window focus.
		Activity splash = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
				.setup().windowFocusChanged(true).get();
		System.out.println("Reached " + splash.getLocalClassName());
		// Waits up to 50 x 100 ms = 5 s for the splash to finish.
		for (int i = 0; i < 50 && !splash.isFinishing(); i++) {
			Thread.sleep(100);
		}
		Intent next = shadowOf(splash).getNextStartedActivity();
		// The activity the splash started is built from its own intent, extras included.
		Activity menu = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		System.out.println("Reached " + menu.getLocalClassName());
		assertEquals(MenuActivity.class, menu.getClass());
	}
}
