/*
 * Checks each MenuActivity button by clicking it and reading the intent the menu started. Start
 * opens the level list in game mode. Help and the score board open their own screens, with
 * interstitial shows logged under the "Ads" tag. Rate and share both use the store page link. The
 * speaker flips the shared sound preference and re-reads it when the menu resumes.
 */
package com.fenmero.hunterman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	/**
	 * Both the rate and share buttons point at this store page.
	 */
	private static final String STORE = "https://play.google.com/store/apps/details?id=com.fenmero.hunterman";

	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("hunterman", Context.MODE_PRIVATE);
	private ActivityController<MenuActivity> controller;
	private MenuActivity menu;

	@Before
	public void setUp() {
		// Each test gets a fresh menu, so a previous test's started intents are not read.
		controller = Robolectric.buildActivity(MenuActivity.class).setup();
		menu = controller.get();
	}

	/**
	 * Returns the next intent the menu started, or null if the click started none.
	 */
	private Intent click(int id) {
		menu.findViewById(id).performClick();
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void startOpensTheLevelsForAGame() {
		Intent levels = click(R.id.start_id);
		assertEquals(LevelsActivity.class.getName(), levels.getComponent().getClassName());
		assertEquals("startgame", levels.getStringExtra("ACTIVITY"));
	}

	@Test
	public void helpAndScoreBoardOpenWithTheInterstitialEachTime() {
		Intent help = click(R.id.help_id);
		assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
		ViewGroup page = (ViewGroup) Robolectric.buildActivity(HelpActivity.class, help).setup().get().findViewById(android.R.id.content);
		// The help text sits as the first child of the layout's root view.
		TextView text = (TextView) ((ViewGroup) page.getChildAt(0)).getChildAt(0);
		assertTrue(text.getText().toString().contains("You have 20 lives"));

		assertEquals(ScoreBoardActivity.class.getName(), click(R.id.scoreboard_id).getComponent().getClassName());
		// the second show needs the next interstitial, loaded when the first was closed
		assertEquals(2, ShadowLog.getLogsForTag("Ads").size());
	}

	@Test
	public void rateOpensTheStorePageOrSaysThereIsNoMarket() {
		Intent store = click(R.id.rating_id);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(STORE, store.getDataString());

		// With this check on, Robolectric throws when no activity resolves an intent, so the rate
		// button takes its no-market path and shows the toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		click(R.id.rating_id);
		assertEquals("Could not open Android market, please install the market app.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareOffersTheStoreLinkAsText() {
		Intent chooser = click(R.id.share_id);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real ACTION_SEND intent in its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void speakerFlipsTheSoundAndFollowsThePreferenceOnResume() {
		View speaker = menu.findViewById(R.id.sound_id);
		// The sound starts on, so one click turns it off and swaps in the off icon.
		speaker.performClick();
		assertFalse(prefs.getBoolean("sound", true));
		assertEquals(R.drawable.sound_off, shadowOf(speaker.getBackground()).getCreatedFromResId());

		prefs.edit().putBoolean("sound", true).commit();
		// Pausing and resuming makes the menu read the preference again, which is now true, so the
		// on icon returns.
		controller.pause().resume();
		assertEquals(R.drawable.sound_on, shadowOf(speaker.getBackground()).getCreatedFromResId());
	}
}
