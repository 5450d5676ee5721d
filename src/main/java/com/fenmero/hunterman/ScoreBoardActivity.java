/*
 * Shows the stored best score for each grid size, limited to the rows the device class allows. It
 * reads the level byte extra and the "DEVICE" preference. It then walks the parallel level_ids and
 * score_ids arrays, filling each visible score view from that level's preference key and hiding
 * both views of rows beyond the device limit. The banner ad is loaded at creation.
 */
package com.fenmero.hunterman;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ScoreBoardActivity extends Activity implements View.OnClickListener{

    int level;
    String difculity =  "";
    String[] userScores = new String[5];
	/**
	 * Parallel arrays: index i holds the label and score view of the same level, in
	 * LevelsActivity's LEVEL_ order.
	 */
	int[] level_ids = {R.id.id_level_3x3, R.id.id_level_3x4, R.id.id_level_3x5, R.id.id_level_4x4, R.id.id_level_4x5};
	int[] score_ids = {R.id.id_score_3x3, R.id.id_score_3x4, R.id.id_score_3x5, R.id.id_score_4x4, R.id.id_score_4x5};

	private AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.score_layout);
		
		// Look up the AdView as a resource and load a request.
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		

		// Defaults to LEVEL_3x3 when started without the extra, as it is from the menu. The value
		// is turned into a difficulty title string.
		level = getIntent().getByteExtra((String) getText(R.string.level), LevelsActivity.LEVEL_3x3);
		switch(level){
		case LevelsActivity.LEVEL_3x3:{
			difculity = (String)getText(R.string.menu_3x3);
			break;
		}
		case LevelsActivity.LEVEL_3x4:{
			difculity = (String)getText(R.string.menu_3x4);
			break;
		}

		case LevelsActivity.LEVEL_3x5:{
			difculity = (String)getText(R.string.menu_3x5);
			break;
		}
		
		case LevelsActivity.LEVEL_4x4:{
			difculity = (String)getText(R.string.menu_4x4);
			break;
		}
		
		case LevelsActivity.LEVEL_4x5:{
			difculity = (String)getText(R.string.menu_4x5);
			break;
		}
		}

		TextView txtView = null;
		SharedPreferences prefrence  = getSharedPreferences("hunterman", Context.MODE_PRIVATE);
		// A missing value counts as LOW_DEVICE, matching LevelsActivity's fallback.
		int device = prefrence.getInt("DEVICE", SplashActivity.LOW_DEVICE);
		String score= "";
		
		// LOW shows rows 0 and 1, MEDIUM rows 0 to 2, and HIGH or any other value all five. Hidden
		// rows lose both their label and their score view.
		switch(device){
		case SplashActivity.LOW_DEVICE:{
			for(int i =0; i<score_ids.length; i++){
				txtView = (TextView) findViewById(score_ids[i]);
				if(i == 0){
					// A key with no stored value shows the text "NULL".
					score = prefrence.getString(getText(R.string.score_3x3).toString(), "NULL");
				}
				else if(i == 1){
					score = prefrence.getString(getText(R.string.score_3x4).toString(), "NULL");
				}
				else if(i == 2){
					txtView.setVisibility(View.GONE);
					txtView = (TextView) findViewById(level_ids[i]);
					txtView.setVisibility(View.GONE);
					// continue skips setText for hidden rows, since score still holds the previous
					// row's value.
					continue;
				}
				else if((i == 3) || (i == 4)){
					txtView = (TextView) findViewById(score_ids[i]);
					txtView.setVisibility(View.GONE);
					txtView = (TextView) findViewById(level_ids[i]);
					txtView.setVisibility(View.GONE);
					continue;
				}
				txtView.setText(score);
			}
			break;
		}
		case SplashActivity.MEDIUM_DEVICE:{
			for(int i =0; i<score_ids.length; i++){
				txtView = (TextView) findViewById(score_ids[i]);

				if(i == 0){
					score = prefrence.getString(getText(R.string.score_3x3).toString(), "NULL");
				}
				else if(i == 1){
					score = prefrence.getString(getText(R.string.score_3x4).toString(), "NULL");
				}
				else if(i == 2){
					score = prefrence.getString(getText(R.string.score_3x5).toString(), "NULL");
				}
				else if((i == 3) || (i == 4)){
					txtView = (TextView) findViewById(score_ids[i]);
					txtView.setVisibility(View.GONE);
					txtView = (TextView) findViewById(level_ids[i]);
					txtView.setVisibility(View.GONE);
					continue;
				}
				txtView.setText(score);

			}
			break;
		}
		default:{
			for(int i =0; i<score_ids.length; i++){
				txtView = (TextView) findViewById(score_ids[i]);
				if(i == 0){
					score = prefrence.getString(getText(R.string.score_3x3).toString(), "NULL");
				}
				else if(i == 1){
					score = prefrence.getString(getText(R.string.score_3x4).toString(), "NULL");
				}
				else if(i == 2){
					score = prefrence.getString(getText(R.string.score_3x5).toString(), "NULL");
				}
				else if(i == 3){
					score = prefrence.getString(getText(R.string.score_4x4).toString(), "NULL");
				}
				else if(i == 4){
					score = prefrence.getString(getText(R.string.score_4x5).toString(), "NULL");
				}

				
				// In this branch every index from 0 to 4 sets score first, so each row gets its
				// own value.
				txtView.setText(score);
			}
		}
		}
    	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_level_3x3:{
			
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
    
}
