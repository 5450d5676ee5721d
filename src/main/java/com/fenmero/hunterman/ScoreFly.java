/*
 * Holds the floating score labels and updates and draws them together, reusing a finished label's
 * slot before growing the list.
 */
package com.fenmero.hunterman;

import android.graphics.Canvas;

import java.util.ArrayList;

public class ScoreFly {
	
	ArrayList<Score> list = new ArrayList<Score>();
	
	public ScoreFly(){
		
	}

	/**
	 * Returns the index of the first finished label, or -1 when every label is still moving.
	 */
	private int anyRelease(){
		for (int i = 0; i < list.size(); i++) {
			if(list.get(i).isFly){
				return i;
			}
		}
		return -1;
	}
	
	public void add(Score s){
		int idx = anyRelease();
		if(idx != -1){
			list.set(idx, s);
		}
		else{
			list.add(s);
		}
	}
	
	public void paint(Canvas cavas){
		for (Score score : list) {
			score.paint(cavas);
		}
	}
	
	public void updatePhysics(){
		for (Score score : list) {
			score.updatePhysics();
		}
	}
	
}
