/*
 * Draws one floating score label and moves it up the screen frame by frame until it is done. The
 * constructor fixes position, colours and an optional icon. updatePhysics advances the position,
 * the zigzag offset and the shrinking text size, and paint draws the current state. isFly marks a
 * finished label: paint skips it and ScoreFly reuses its slot.
 */
package com.fenmero.hunterman;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Typeface;

class Score {
	
	public Score(int score, int x, int y, int color, Bitmap bitmap){
		this.score = score;
		this.scoreX = x;
		this.scoreY = y;
		this.bitmap = bitmap;
		paint = new Paint();
		bgPaint = new Paint();
		int textColor = Color.YELLOW;
		// Colour code 0 gives red text on yellow, 1 red on green, 2 white on red, and any other
		// code magenta on yellow.
		switch(color){
		case 0: bgPaint.setColor(Color.YELLOW); textColor = Color.RED;break;
		case 1: bgPaint.setColor(Color.GREEN); textColor = Color.RED;break;
		case 2: bgPaint.setColor(Color.RED);   textColor = Color.WHITE;break;
		default: bgPaint.setColor(Color.YELLOW); textColor=Color.MAGENTA;

		}
		paint.setTextSize(scoreSize);
		Typeface tf = Typeface.create(Typeface.SERIF, Typeface.BOLD);
		paint.setTypeface(tf);
		paint.setStyle(Style.FILL_AND_STROKE);
		paint.setColor(textColor);
		isFly = false;
	}
	
	public void paint(Canvas canvas){
		if(!isFly){
			// With an icon, the value gets a leading minus and the icon is drawn just left of it.
			// Without one, the bare value is drawn.
			String text = "-"+score;
			if(bitmap == null){
				text = ""+score;				
			}
			// The oval spans the font's top to bottom around the baseline, and the text width plus
			// leading across, so it shrinks along with the text.
			final RectF rectF = new RectF(scoreX+zigjagX, scoreY + paint.getFontMetrics().top, scoreX +zigjagX + paint.measureText(text)+ 
					paint.getFontMetrics().leading, scoreY + paint.getFontMetrics().bottom);
			canvas.drawOval(rectF, bgPaint);
			canvas.drawText(text, scoreX+zigjagX, scoreY, paint);
			if(bitmap != null)
			canvas.drawBitmap(bitmap, scoreX - bitmap.getWidth(), scoreY, null);
		}
	}
	
	public void updatePhysics(){
		if(!isFly){
			// Each call lifts the label 9 pixels and moves it 4 sideways. From scoreY 300 it
			// reaches -24 after 36 calls, and the next call marks it finished.
			if(scoreY > -20){
				if(bitmap == null)
				scoreX -=4;//score-
				else
				scoreX +=4;//score+
				scoreY -= 9;
				//zigzag
				if(zigJagCounter % 2 == 0){
					if(zigZagDir){
						zigjagX -= 2;
						if(zigjagX <= -5){
							zigZagDir = false;
						}
					}
					else{
						zigjagX += 2;
						if(zigjagX >= 5){
							zigZagDir = true;
						}
					}
				}
				// setTextSize receives the value before the decrement, so the text shrinks by one
				// from 60 on each call. The label finishes on the 60th call unless it has left the
				// top first.
				if(scoreSize > 1){
					paint.setTextSize(scoreSize--);
				
				}
				else{
					isFly = true;
				}
				zigJagCounter++;
			}
			else{
				isFly = true;
			}
		}
	}
	
	int zigJagCounter;
	boolean zigZagDir;
	int zigjagX;
	
	boolean isFly = false;
	int scoreX;
	int scoreY;
	int scoreSize = 60;
	int score;
	Paint paint; 
	Paint bgPaint;
	Bitmap bitmap;

}
