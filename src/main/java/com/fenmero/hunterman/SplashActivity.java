/*
 * Shows the splash screen for three seconds and classifies the screen by width. It stores that
 * class as the "DEVICE" preference, which later screens use to limit grid sizes. On first run it
 * seeds each level's score key and plays the menu sound if the "sound" preference allows. A timer
 * then opens MenuActivity if the window still has focus, and finishes this activity either way.
 * The sound is stopped in onPause and prepared again before restarting in onResume.
 */
package com.fenmero.hunterman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity {

	boolean isAppRunning = true;
	public static final int HIGH_DEVICE = 0;
	public static final int LOW_DEVICE = 1;
	public static final int MEDIUM_DEVICE = 2;

    public static int DEVICE = HIGH_DEVICE;
    
    String difculity =  "";
    
    boolean isSound;
    
    private MediaPlayer splashSound;
    
    public static String deviceId = "";
    
    String[] userTimes;
    String[] userScores;
    String[] userNames;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isAppRunning = true;
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		//find screen dimensions
        Display display = getWindowManager().getDefaultDisplay();
        int screenWidth  = display.getWidth();
        int screenHeight = display.getHeight();
		// Widths up to 450 are LOW, above 450 and below 720 MEDIUM, and 720 or more HIGH. Since
		// 450 matches the first test, a width of 450 gives LOW and 600 gives MEDIUM.
		if(screenWidth <= 450){
			DEVICE = LOW_DEVICE;
		}
		else if(screenWidth >= 450 && screenWidth < 720){
			DEVICE = MEDIUM_DEVICE;
		}
		else if(screenWidth >= 720){
			DEVICE = HIGH_DEVICE;
		}
		System.out.println("screnWidth, screenHeight: "+ screenWidth+" , "+screenHeight);
		setContentView(R.layout.main);
		splashSound = MediaPlayer.create(this, R.raw.menu);

		SharedPreferences prefrence  = getSharedPreferences("hunterman", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsPrivateEditor = prefrence.edit();

		prefsPrivateEditor.putInt("DEVICE", DEVICE);
		// The 3x3 key serves as the first-run marker. When it is absent, all five score keys are
		// written, each with its own key text as the value.
		String name = prefrence.getString(getText(R.string.score_3x3).toString(), null);
		if(name == null){
			String prefsName = getText(R.string.score_3x3).toString();
			prefsPrivateEditor.putString(prefsName, prefsName);

			prefsName = getText(R.string.score_3x4).toString();
			prefsPrivateEditor.putString(prefsName, prefsName);
			
			prefsName = getText(R.string.score_3x5).toString();
			prefsPrivateEditor.putString(prefsName, prefsName);

			prefsName = getText(R.string.score_4x4).toString();
			prefsPrivateEditor.putString(prefsName, prefsName);
			
			prefsName = getText(R.string.score_4x5).toString();
			prefsPrivateEditor.putString(prefsName, prefsName);
		}
		// A single commit stores the device class together with any seeded keys.
		prefsPrivateEditor.commit();
		
		isSound = prefrence.getBoolean("sound", true);
		if(!splashSound.isPlaying() && isSound){
			playSounds(splashSound);
		}

		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Runs on the timer thread after 3000 ms. The menu opens only if the splash window
				// has focus, but finish runs in both cases.
				if(hasWindowFocus()){
					Intent intent = new Intent(SplashActivity.this, MenuActivity.class); //THe standard intent of switching from current to desired activity.
					startActivity(intent);
				}
				finish();
			}
		},3000 );
		
		//Alarms
		AlarmScheduler.cancelAlarm(this);
		AlarmScheduler.setAlarm(this);

	}
		
	private void saveScoreFirstTime(int level){
	}
	
	public void playSounds(MediaPlayer mp){
		 // Rewinds before starting, so each play begins from the start.
		 mp.seekTo(0);
		 mp.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Once onPause has stopped the player, it must be prepared again before it can start. The
		// isPlaying check skips this while the sound is still playing.
		if(!splashSound.isPlaying() && isSound){
			try {
				splashSound.prepare(); // onPause stopped it
			} catch (IOException e) {
				e.printStackTrace();
			}
			playSounds(splashSound);
		}
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Stops only when sound is on, because the player is started only in that case.
        if(isSound){
        splashSound.stop();}
        isAppRunning = false;
    }
		
	
}
