/*
 * Shows the grid-size choices, hides the larger ones on smaller screens, and sends the chosen size
 * on to either the game or the score board. The screen class comes from the "DEVICE" preference
 * that SplashActivity stores. The destination comes from the "ACTIVITY" string extra set by
 * whoever started this screen. The chosen level travels as a byte extra keyed by the
 * R.string.level text, which ScoreBoardActivity reads back with getByteExtra. Each pick starts the
 * next screen and finishes this one.
 */
package com.fenmero.hunterman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class LevelsActivity extends Activity implements View.OnClickListener{

	/**
	 * Level codes 0 to 4. Because they are bytes, putExtra picks its byte overload, which is the
	 * type getByteExtra expects on the receiving side. ScoreBoardActivity lists its rows in this
	 * same order.
	 */
	public static final byte LEVEL_3x3 = 0;
    public static final byte LEVEL_3x4 = 1;
    public static final byte LEVEL_3x5 = 2;
    public static final byte LEVEL_4x4 = 3;
    public static final byte LEVEL_4x5 = 4;
    
    private AdView mAdView;
   
    AdRequest adInterRequest;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.levels);
        
        SharedPreferences prefrence  = getSharedPreferences("hunterman", Context.MODE_PRIVATE);
        // Falls back to LOW_DEVICE when no value was stored, which is the setting that hides the
        // most buttons.
        int deviceType = prefrence.getInt("DEVICE", SplashActivity.LOW_DEVICE);
                
        // All five buttons share this activity as listener, and onClick tells them apart by view
        // id.
        Button btn = (Button)findViewById(R.id.id_3x3_level);
        btn.setOnClickListener(this);
        
        btn = (Button)findViewById(R.id.id_3x4_level);
        btn.setOnClickListener(this);

        btn = (Button)findViewById(R.id.id_3x5_level);
        btn.setOnClickListener(this);
        
        btn = (Button)findViewById(R.id.id_4x4_level);
        btn.setOnClickListener(this);

        btn = (Button)findViewById(R.id.id_4x5_level);
        btn.setOnClickListener(this);
        
        // HIGH keeps all five buttons and MEDIUM hides 4x4 and 4x5. LOW and any unrecognised value
        // reach default, which also hides 3x5 and leaves only 3x3 and 3x4. The default label sits
        // between the cases but runs only for values that match neither named case.
        switch(deviceType){
        
        case SplashActivity.HIGH_DEVICE:{
        	break;
        }
        default:{
        	Button tmp = (Button)findViewById(R.id.id_3x5_level);
        	tmp.setVisibility(View.GONE);
        	tmp = (Button)findViewById(R.id.id_4x4_level);
        	tmp.setVisibility(View.GONE);
        	tmp = (Button)findViewById(R.id.id_4x5_level);
        	tmp.setVisibility(View.GONE);

        	break;
        }
        case SplashActivity.MEDIUM_DEVICE:{
        	Button tmp = (Button)findViewById(R.id.id_4x4_level);
        	tmp.setVisibility(View.GONE);
        	tmp = (Button)findViewById(R.id.id_4x5_level);
        	tmp.setVisibility(View.GONE);
        	break;
        }
        }

        
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Any exception from loading the banner is dropped, so the level list still appears.
        try{
        	  mAdView.loadAd(adRequest);
        }catch(Exception e){
        }
        
    }

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.id_3x3_level:{
			// A caller that set "ACTIVITY" to "scoreboard" gets the score board for this level.
			// Any other value, such as MenuActivity's "startgame", opens the game.
			if(getIntent().getCharSequenceExtra("ACTIVITY").equals("scoreboard")){
				intent = new Intent(this, ScoreBoardActivity.class);
			}
			else{
				intent = new Intent(this, HunterMan.class); //THe standard intent of switching from current to desired activity.
			}
			intent.putExtra((String) getText(R.string.level), LEVEL_3x3);
			startActivity(intent);
			// finish removes the picker, so Back from the next screen skips it.
			finish();		
			break;
		}
		
		// Same routing as the 3x3 case; only the level code differs.
		case R.id.id_3x4_level:{
			if(getIntent().getCharSequenceExtra("ACTIVITY").equals("scoreboard")){
				intent = new Intent(this, ScoreBoardActivity.class);
			}
			else{
				intent = new Intent(this, HunterMan.class); //THe standard intent of switching from current to desired activity.
			}
			intent.putExtra((String) getText(R.string.level), LEVEL_3x4);
			startActivity(intent);
			finish();	
			break;
		}
		
		case R.id.id_3x5_level:{
			if(getIntent().getCharSequenceExtra("ACTIVITY").equals("scoreboard")){
				intent = new Intent(this, ScoreBoardActivity.class);
			}
			else{
				intent = new Intent(this, HunterMan.class); //THe standard intent of switching from current to desired activity.
			}
			intent.putExtra((String) getText(R.string.level), LEVEL_3x5);
			startActivity(intent);
			finish();	
			break;

		}
		
		case R.id.id_4x4_level:{
			if(getIntent().getCharSequenceExtra("ACTIVITY").equals("scoreboard")){
				intent = new Intent(this, ScoreBoardActivity.class);
			}
			else{
				intent = new Intent(this, HunterMan.class); //THe standard intent of switching from current to desired activity.
			}
			intent.putExtra((String) getText(R.string.level), LEVEL_4x4);
			startActivity(intent);
			finish();	
			break;
		}
		
		case R.id.id_4x5_level:{
			if(getIntent().getCharSequenceExtra("ACTIVITY").equals("scoreboard")){
				intent = new Intent(this, ScoreBoardActivity.class);
			}
			else{
				intent = new Intent(this, HunterMan.class); //THe standard intent of switching from current to desired activity.
			}
			intent.putExtra((String) getText(R.string.level), LEVEL_4x5);
			startActivity(intent);
			finish();	
			break;
		}
		
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}
	
	@Override
    public void onPause() {
        super.onPause();
        
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
	
   private String getErrorReason(int errorCode) {
        return "";
    }
    
    
}
