/*
 * Runs the main menu: buttons open the level picker, score board and help screens, and image
 * buttons open the store listing, share its link or toggle sound. The sound flag is the "sound"
 * preference in the shared "hunterman" file. It is read at creation, written on each toggle, and
 * re-read in onResume to repaint the icon. A banner ad loads half a second after creation and
 * follows this activity's pause, resume and destroy calls. An interstitial is loaded up front,
 * shown when leaving for the score board or help, and reloaded each time it is closed.
 */
package com.fenmero.hunterman;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class MenuActivity extends Activity implements View.OnClickListener{
	private InterstitialAd mInterstitial;
	/**
	 * Preference file also read by SplashActivity, LevelsActivity and ScoreBoardActivity.
	 */
	SharedPreferences prefrence;
	ImageView soundBtn;
	/**
	 * Current sound setting; the sound button flips it and writes it back.
	 */
	boolean isSound = true;
	private AdView mAdView;

	/**
	 * Request object reused for every interstitial load, including the reload after each close.
	 */
	AdRequest adInterRequest;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.menu);
		prefrence  = getSharedPreferences("hunterman", Context.MODE_PRIVATE);
		isSound = prefrence.getBoolean("sound", true);

		Button btn = (Button)findViewById(R.id.start_id);
		btn.setOnClickListener(this);
		
		btn = (Button)findViewById(R.id.help_id);
		btn.setOnClickListener(this);
		
		btn = (Button)findViewById(R.id.scoreboard_id);
		btn.setOnClickListener(this);
		
		ImageView imgView = (ImageView)findViewById(R.id.rating_id);
		imgView.setOnClickListener(this);

		imgView = (ImageView)findViewById(R.id.share_id);
		imgView.setOnClickListener(this);
		
		soundBtn = (ImageView)findViewById(R.id.sound_id);
		if(isSound){
			soundBtn.setBackgroundResource(R.drawable.sound_on);
		}
		else{
			soundBtn.setBackgroundResource(R.drawable.sound_off);
		}
		soundBtn.setClickable(true);
		soundBtn.setOnClickListener(this);

		// Look up the AdView as a resource and load a request.
		mAdView = (AdView) findViewById(R.id.adView);
		final AdRequest adRequest = new AdRequest.Builder().build();
		// The TimerTask runs on the timer's own thread, so the load is posted back with
		// runOnUiThread because views must be touched on the UI thread. The banner load waits 500
		// ms after creation.
		new Timer().schedule(new TimerTask()
		{
		    @Override
		    public void run()
		    {
		        runOnUiThread(new Runnable()
		        {
		            @Override
		            public void run()
		            {
		            	mAdView.loadAd(adRequest);
		            }
		        });
		    }
		}, 500);
		
		//interstitial
		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId(getText(R.string.admob_full_id).toString());
		mInterstitial.setAdListener(new AdListener() {
			
		    @Override
		    public void onAdLoaded() {
		    
		    }

		    @Override
		    public void onAdClosed() {
		        // Loading the next ad as soon as one is dismissed lets isLoaded turn true again
		        // for a later score board or help tap. adInterRequest is assigned before the first
		        // load, so it is already set by the time any ad can close.
		        mInterstitial.loadAd(adInterRequest);
		    }

		    @Override
		    public void onAdFailedToLoad(int errorCode) {
        		String message = String.format("onAdFailedToLoad (%s)", getErrorReason(errorCode));
		    }
		});
		
		adInterRequest = new AdRequest.Builder().build();
		// Start loading the ad.
		mInterstitial.loadAd(adInterRequest);

	}
	
	/**
	 * Starts the intent but returns false instead of throwing when no installed app can handle it.
	 * This lets the caller try again or show a message.
	 */
	private boolean MyStartActivity(Intent aIntent) {
	    try
	    {
	        startActivity(aIntent);
	        return true;
	    }
	    catch (ActivityNotFoundException e)
	    {
	        return false;
	    }
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start_id:{
			Intent intent = new Intent(this, LevelsActivity.class); //THe standard intent of switching from current to deisred activity.
			// The "startgame" tag makes LevelsActivity open the game rather than the score board.
			intent.putExtra("ACTIVITY", "startgame");
			startActivity(intent);
			break;
		}
		
		case R.id.scoreboard_id:{
			// Started without a level extra, so ScoreBoardActivity falls back to LEVEL_3x3.
			Intent intent = new Intent(this, ScoreBoardActivity.class); 
			startActivity(intent);
			// The interstitial is shown only if its load has finished; otherwise the tap just
			// opens the next screen.
			if(mInterstitial.isLoaded()){
				mInterstitial.show();
			}
			break;
		}
		
		case R.id.rating_id:{
		      Intent intent = new Intent(Intent.ACTION_VIEW);
		      intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.fenmero.hunterman"));
		      // If no app handles the view intent, the same attempt is made once more. If that
		      // also fails, a toast tells the user.
		      if(!MyStartActivity(intent)){
		        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.fenmero.hunterman"));
		        if(!MyStartActivity(intent)){
		            Toast.makeText(this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
		        }
		      }
		      break;
		}
		
		case R.id.help_id:{
			Intent intent = new Intent(this, HelpActivity.class); //THe standard intent of switching from current to deisred activity.
			startActivity(intent);
			if(mInterstitial.isLoaded()){
				mInterstitial.show();
			}
			break;
		}
		
		case R.id.sound_id:{
			
			// Each tap inverts isSound, swaps the icon and commits the new value synchronously, so
			// the next screen to read the preference sees it.
			SharedPreferences.Editor prefsPrivateEditor = prefrence.edit();
			
			if(isSound){
				isSound = false;
				soundBtn.setBackgroundResource(R.drawable.sound_off);
				prefsPrivateEditor.putBoolean("sound", false);
				prefsPrivateEditor.commit();
			}
			else{
				isSound = true;
				soundBtn.setBackgroundResource(R.drawable.sound_on);
				prefsPrivateEditor.putBoolean("sound", true);
				prefsPrivateEditor.commit();
			}
			break;
		}

		case R.id.share_id:{
			// Plain-text send intent carrying the store link, wrapped in a chooser so the user
			// picks the target app.
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			String shareBody = "https://play.google.com/store/apps/details?id=com.fenmero.hunterman";
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(sharingIntent, "Share..."));
			break;
		}
		
		
		}
		
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Repaints the icon from the stored preference, not from the isSound field.
		boolean prefsIsSound = prefrence.getBoolean("sound", true);
		if(prefsIsSound){
			soundBtn.setBackgroundResource(R.drawable.sound_on);
		}
		else{
			soundBtn.setBackgroundResource(R.drawable.sound_off);
		}
		
		mAdView.resume();
	}
	
	@Override
    public void onPause() {
        // The banner is paused before the superclass call, resumed in onResume and destroyed in
        // onDestroy, following the activity lifecycle.
        mAdView.pause();
        super.onPause();
    }
    
    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
    }
    
    /** Gets a string error reason from an error code. */
    private String getErrorReason(int errorCode) {
    	// Maps the four known ad error codes to text; any other code returns the empty string.
    	String errorReason = "";
        switch(errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        return errorReason;
    }
}
