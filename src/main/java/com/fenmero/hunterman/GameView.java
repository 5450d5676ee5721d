/*
 * Runs a tap-the-target game on a SurfaceView: one target at a time rises and sinks in a random
 * hole of a grid. Tapping a non-flower target scores a point, while tapping a flower, or letting a
 * non-flower sink, costs a life. GameThread owns the game state and loops through locking the
 * canvas, updating, drawing, and checking for game over or a new high score. Touches arrive on the
 * UI thread and are applied under the same SurfaceHolder lock. Surface callbacks start the loop,
 * park it when the surface goes away and wake it when the surface returns, while dialogs are
 * posted to the UI thread.
 */
package com.fenmero.hunterman;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;

public class GameView extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * Game loop thread; reads and writes of game state are guarded by synchronizing on
	 * mSurfaceHolder.
	 */
	class GameThread extends Thread {

		/**
		 * Values stored in mDifficulty; initParams reads each name as COLSxROWS, so LEVEL_3x4
		 * gives 3 columns and 4 rows.
		 */
		public static final byte LEVEL_3x3 = 0;
		public static final byte LEVEL_3x4 = 1;
		public static final byte LEVEL_3x5 = 2;
		public static final byte LEVEL_4x4 = 3;
		public static final byte LEVEL_4x5 = 4;

		/**
		 * Set before a dialog is posted and cleared by its buttons, so the per-frame checks in run
		 * post only one dialog at a time.
		 */
		private boolean isDialogShowing;
		private int torchMode;

		/** The state of the game. One of READY, RUNNING, PAUSE, LOSE * */
		private int mMode;

		/**
		 * While true, run keeps looping; when false, the thread waits on its own monitor until
		 * surfaceCreated notifies it.
		 */
		private boolean mRun = false;

		/**
		 * Distance between the origins of neighbouring holes, i.e. the target size plus a margin;
		 * recomputed in initParams.
		 */
		int v_gape = 40;
		int h_gape = 40;

		int ROWS = 4;
		int COLS = 4;

		/**
		 * Top-left corner of the first hole; the target is only ever placed at startX +
		 * col*h_gape, startY + row*v_gape.
		 */
		int startX = 50;
		int startY = 50;

		int targetX;
		int targetY;
		int targetWidth;
		int targetHeight;

		int soundOnX;
		int soundOffX;
		int soundY = 10;

		/**
		 * Column in targetImage: frames 0 to 3 animate rising and sinking, and 4 is the caught
		 * frame.
		 */
		int targetFrame;
		int color;

		/**
		 * Set by a tap; updatePhysics then holds frame 4 until counter reaches 25 before resolving
		 * the hit.
		 */
		boolean isCaught;
		boolean isFlower;
		boolean isHighScored;
		boolean isRising = false;

		RectF rect;
		RectF bgRect;
		int counter;

		/**
		 * One row per kind of target (targetNo 0 to 2) and one column per frame; targetImage[0][0]
		 * is also drawn as the empty hole in every cell.
		 */
		Bitmap[][] targetImage = new Bitmap[3][5];

		/**
		 * Kind of target currently shown; 2 (TARGET_FLOWER) is the flower, and 0 and 1 score when
		 * tapped.
		 */
		int targetNo = 0;
		Bitmap bacgroundImage, heart;

		private Bitmap soundOnImage, soundOffImage;

		private boolean isSound;

		SharedPreferences prefrence;

		int carX, carY, life;
		private AlertDialog.Builder builder;
		int statusBarHeight;

		ScoreFly scoreFly;
		Random random;
		private AlertDialog backDialog;
		private AlertDialog dialog;
		private Paint paint;
		private Paint bgPaint;
		private Paint headerPaint;

		public static final int STATE_LOSE = 1;
		public static final int STATE_PAUSE = 2;
		public static final int STATE_READY = 3;
		public static final int STATE_RUNNING = 4;

		/**
		 * TARGET_FLOWER equals 2, the targetImage row of the flower frames, and is compared
		 * against targetNo.
		 */
		public static final int TORCH_NONE = 0;
		public static final int TORCH_LIGHT = 1;
		public static final int TARGET_FLOWER = 2;
		public static final int TORCH_SIGNAL = 3;

		private MediaPlayer hitSound;
		private MediaPlayer missedSound;

		private MediaPlayer overSound;
		private AlertDialog winDialog;
		private Paint headerPaint1;
		private Paint alertPaint;

		/**
		 * Loads sounds and bitmaps, reads the sound setting, and builds the three dialogs. The
		 * builder is non-cancelable, so players must press a button.
		 */
		public GameThread(SurfaceHolder surfaceHolder, Context context,
				Handler handler) {
			// get handles to some important objects
			mSurfaceHolder = surfaceHolder;
			mHandler = handler;
			mContext = context;

			Resources res = context.getResources();

			hitSound = MediaPlayer.create(context, R.raw.hit_sound);
			missedSound = MediaPlayer.create(context, R.raw.miss_sound);
			overSound = MediaPlayer.create(context, R.raw.game_over);
			random = new Random();
			builder = new AlertDialog.Builder(mContext);
			builder.setCancelable(false);
			builder.setTitle("Game Over");

			bacgroundImage = BitmapFactory.decodeResource(res,
					R.drawable.game_bg);
			heart = BitmapFactory.decodeResource(res, R.drawable.heart);

			soundOffImage = BitmapFactory.decodeResource(res,
					R.drawable.sound_off);
			soundOnImage = BitmapFactory
					.decodeResource(res, R.drawable.sound_on);

			// a 0 id reuses the mole frame at the same index
			int[] flower = new int[] { 0, R.drawable.flower1,
					R.drawable.flower2, R.drawable.flower3, R.drawable.flower4 };
			int[][] images = {
					new int[] { R.drawable.mole0, R.drawable.mole1,
							R.drawable.mole2, R.drawable.mole3,
							R.drawable.mole4 },
					new int[] { 0, R.drawable.t1, R.drawable.t2, R.drawable.t3,
							R.drawable.t4 }, flower };

			// Row 0 is decoded first, so targetImage[0][j] already exists when the rows after it
			// reuse it for a 0 id.
			for (int i = 0; i < targetImage.length; i++) {
				for (int j = 0; j < targetImage[i].length; j++) {
					if (images[i][j] == 0)
						targetImage[i][j] = targetImage[0][j];
					else

						targetImage[i][j] = BitmapFactory.decodeResource(res,
								images[i][j]);
				}
			}

			// The same preference file holds the sound switch (default on) and one high score
			// string per grid size.
			prefrence = mContext.getSharedPreferences("hunterman",
					Context.MODE_PRIVATE);
			isSound = prefrence.getBoolean("sound", true);

			paint = new Paint();
			paint.setColor(Color.WHITE);
			paint.setStyle(Paint.Style.FILL);

			bgPaint = new Paint();
			bgPaint.setColor(0xff252525);
			bgPaint.setStyle(Paint.Style.FILL);

			headerPaint = new Paint();
			headerPaint.setTextSize(40);

			headerPaint.setColor(Color.RED);
			Typeface tf = Typeface.create(Typeface.SERIF, Typeface.BOLD);
			headerPaint.setTypeface(tf);
			headerPaint.setStyle(Paint.Style.FILL_AND_STROKE);

			headerPaint1 = new Paint();
			headerPaint1.setTextSize(27);
			headerPaint1.setColor(Color.RED);
			headerPaint1.setTypeface(tf);
			headerPaint1.setStyle(Paint.Style.FILL_AND_STROKE);

			alertPaint = new Paint();
			alertPaint.setColor(Color.WHITE);

			rect = new RectF();
			bgRect = new RectF();

			// create() copies the builder's current title, so each title is set just before the
			// dialog that should show it is created.
			builder.setTitle("Exit");
			backDialog = builder.create();

			// The Exit dialog's Yes button saves a high score and then closes the activity; it
			// requires mContext to be a HunterMan.
			backDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int i) {
							updateScoreBoard();
							backDialog.dismiss();
							backDialog.cancel();
							((HunterMan) mContext).finish();
							isDialogShowing = false;
						}
					});
			backDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int i) {
							backDialog.dismiss();
							backDialog.cancel();
							isDialogShowing = false;
						}
					});
			builder.setTitle("Game Over");

			dialog = builder.create();

			dialog.setMessage("Oh! You lost.");
			// updateScoreBoard must run before initParams, because initParams sets score back to 0
			// and life back to 20.
			dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Retry",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int i) {
							dialog.dismiss();
							dialog.cancel();
							updateScoreBoard();
							initParams();
							isDialogShowing = false;
						}
					});

			builder.setTitle("High Score");

			winDialog = builder.create();

			winDialog
					.setMessage("Congratulations you have got high score.");
			winDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Continue",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int i) {
							winDialog.dismiss();
							winDialog.cancel();
							isDialogShowing = false;
						}
					});

			scoreFly = new ScoreFly();

		}

		/**
		 * Stores score as a string under the current level's key when it is at least highScore.
		 * Because run raises highScore to score, a new best is saved here; for example, with a
		 * stored 7 and a final score of 8, it writes "8". A difficulty outside the five levels
		 * writes nothing.
		 */
		private void updateScoreBoard() {
			if (score >= highScore) {
				final SharedPreferences.Editor edit = prefrence.edit();
				switch (mDifficulty) {
				case LEVEL_3x3:
					edit.putString(mContext.getText(R.string.score_3x3)
							.toString(), score + "");
					break;
				case LEVEL_3x4:
					edit.putString(mContext.getText(R.string.score_3x4)
							.toString(), score + "");
					break;
				case LEVEL_3x5:
					edit.putString(mContext.getText(R.string.score_3x5)
							.toString(), score + "");
					break;
				case LEVEL_4x4:
					edit.putString(mContext.getText(R.string.score_4x4)
							.toString(), score + "");
					break;
				case LEVEL_4x5:
					edit.putString(mContext.getText(R.string.score_4x5)
							.toString(), score + "");
					break;

				}

				edit.commit();
			}
		}

		/**
		 * The flag is set on the game thread before posting, so later frames see it at once; show
		 * runs on the UI thread, where dialogs must be shown.
		 */
		public void showDailog(final AlertDialog mDialog) {

			if (!isDialogShowing) {

				isDialogShowing = true;

				((HunterMan) mContext).runOnUiThread(new Runnable() {
					public void run() {
						mDialog.show();
						playSounds(overSound);

					}
				});

			}
		}

		public void showBackDailog() {

			if (!isDialogShowing) {

				isDialogShowing = true;
				backDialog.setMessage("Do want to quit your current game play?");
				((HunterMan) mContext).runOnUiThread(new Runnable() {
					public void run() {
						backDialog.show();

					}
				});

			}
		}

		/**
		 * Overrides the message set in the constructor each time it is shown.
		 */
		public void showWinDailog(final AlertDialog mDialog) {

			if (!isDialogShowing) {
				mDialog.setMessage("Congratulations, you've achived highest score.");
				isDialogShowing = true;

				((HunterMan) mContext).runOnUiThread(new Runnable() {
					public void run() {
						mDialog.show();
						playSounds(overSound);
					}
				});

			}
		}

		/**
		 * Starts the game, setting parameters for the current difficulty.
		 */
		public void doStart() {
			synchronized (mSurfaceHolder) {
				initParams();
				// Set state.
				setState(STATE_RUNNING);
			}
		}

		public void setDifficulty(int mDiff) {
			synchronized (mSurfaceHolder) {
				mDifficulty = mDiff;
			}

		}

		/**
		 * Looks up the platform status bar height, or returns 0 if it is not found. doTouchEvent
		 * subtracts it from raw touch y so touches line up with canvas coordinates.
		 */
		public int getStatusBarHeight() {
			int result = 0;
			int resourceId = getResources().getIdentifier("status_bar_height",
					"dimen", "android");
			if (resourceId > 0) {
				result = getResources().getDimensionPixelSize(resourceId);
			}
			return result;
		}

		public void playSounds(MediaPlayer mp) 
		{
			if (isSound) {
				// Rewinds first so that a sound that already played starts again from the
				// beginning.
				mp.seekTo(0);
				mp.start();
			}
			
			}

		/**
		 * Scaling replaces the bitmap, so each resize rescales the previous result. A resize
		 * during a running or paused game keeps its layout; before any state is set, mMode is 0,
		 * so the first call lays out the grid.
		 */
		public void setSurfaceSize(int width, int height) {
			// synchronized to make sure these all change atomically
			synchronized (mSurfaceHolder) {
				System.out.println("Width, Height: " + width + " , " + height);
				mCanvasWidth = width;
				mCanvasHeight = height;

				// don't forget to resize the background image
				bacgroundImage = Bitmap.createScaledBitmap(bacgroundImage,
						width, height, true);

				if (mMode != STATE_RUNNING && mMode != STATE_PAUSE) {
					initParams();
				}
			}
		}

		/**
		 * Resets lives, score and the high score flag, loads the stored high score for the level,
		 * lays out the grid for the canvas size, and sets the state to running.
		 */
		private void initParams() {
			targetNo = 0;
			life = 20;
			score = 0;
			isHighScored = false;
			statusBarHeight = getStatusBarHeight();
			switch (mDifficulty) {
			case LEVEL_3x3:
				COLS = 3;
				ROWS = 3;
				highScore = Integer.parseInt(prefrence.getString(
						mContext.getText(R.string.score_3x3).toString(), "0"));
				break;
			case LEVEL_3x4:
				COLS = 3;
				ROWS = 4;
				highScore = Integer.parseInt(prefrence.getString(
						mContext.getText(R.string.score_3x4).toString(), "0"));
				break;
			case LEVEL_3x5:
				COLS = 3;
				ROWS = 5;
				highScore = Integer.parseInt(prefrence.getString(
						mContext.getText(R.string.score_3x5).toString(), "0"));
				break;
			case LEVEL_4x4:
				COLS = 4;
				ROWS = 4;
				highScore = Integer.parseInt(prefrence.getString(
						mContext.getText(R.string.score_4x4).toString(), "0"));
				break;
			case LEVEL_4x5:
				COLS = 4;
				ROWS = 5;
				highScore = Integer.parseInt(prefrence.getString(
						mContext.getText(R.string.score_4x5).toString(), "0"));
				break;
			}
			targetWidth = targetImage[0][0].getWidth();
			targetHeight = targetImage[0][0].getHeight();
			// The horizontal margin is 1/9 of the width; 5-row grids use 1/24 of the width
			// vertically. For example, with width 720, height 1280, a 100x100 target and a 4x4
			// grid: margin 80, gaps 180, startX (720-720+100)/2 = 50, startY (1280-720)/2 = 280.
			int h_percent = (int) (0.11111111f * GameView.this.mCanvasWidth);

			int v_percent = h_percent;
			if (ROWS == 5) {
				v_percent = (int) (0.041666668f * GameView.this.mCanvasWidth);
			}

			h_gape = targetWidth + h_percent;
			v_gape = targetHeight + v_percent;

			startX = (GameView.this.mCanvasWidth - (COLS * h_gape) + targetWidth) / 2;
			startY = (GameView.this.mCanvasHeight - (ROWS * v_gape)) / 2;

			targetX = startX;
			targetY = startY;

			targetFrame = 3;
			isCaught = false;

			// for sound button
			soundOnX = (GameView.this.mCanvasWidth - soundOnImage.getWidth()) / 2;
			soundOffX = (GameView.this.mCanvasWidth - soundOffImage.getWidth()) / 2;

			setState(STATE_RUNNING);
		}

		/**
		 * Draws the background, the hole grid, the current target, lives,
		 * points and the sound button to the provided Canvas.
		 */
		private void doDraw(Canvas canvas) {
			// Fills the whole canvas with the dark colour before the background bitmap is drawn
			// over it.
			bgRect.set(0, 0, GameView.this.mCanvasWidth,
					GameView.this.mCanvasHeight);
			canvas.drawRect(bgRect, bgPaint);
			canvas.drawBitmap(bacgroundImage, 0, 0, null);

			int xPos = startX;
			int yPos = startY;

			// Draws an empty hole in every cell; the current target is drawn over its cell
			// afterwards.
			for (int y = 1; y <= ROWS; y++) {
				for (int x = 1; x <= COLS; x++) {
					canvas.drawBitmap(targetImage[0][0], xPos, yPos, null);

					xPos += h_gape;
				}
				xPos = startX;
				yPos += v_gape;
			}
			canvas.drawBitmap(targetImage[targetNo][targetFrame], targetX,
					targetY, null);
			canvas.drawBitmap(heart, GameView.this.mCanvasWidth - heart.getWidth() - 13,
					13, null);

			// The text baseline sits level with the heart, which is drawn 13 px from the top
			// right; the current score goes one line below the highest score.
			float y = 13 + headerPaint1.getFontMetrics().bottom
					+ heart.getHeight() / 2;
			canvas.drawText(life + " x ", GameView.this.mCanvasWidth
					- heart.getWidth()
					- 13
					- (headerPaint).measureText(life + " x "), y, headerPaint);
			canvas.drawText("Highest Points: " + highScore, 13, y, headerPaint1);
			canvas.drawText("Current Points: " + score, 13,
					y + headerPaint1.getFontMetrics().bottom
							- headerPaint1.getFontMetrics().top, headerPaint1);

			scoreFly.paint(canvas);
			if (isSound) {
				canvas.drawBitmap(soundOnImage, soundOnX, soundY, null);
			} else {
				canvas.drawBitmap(soundOffImage, soundOffX, soundY, null);
			}

		}

		/**
		 * Advances the target animation, applies hits and misses and moves
		 * the target to a new random hole.
		 */
		private void updatePhysics() {
			// counter counts frames: an escaping target moves one frame every 12 ticks, and a
			// caught one is resolved at a multiple of 25.
			counter++;
			if (isCaught) {
				if (counter % 25 == 0) {
					// Resolves a catch: a flower costs a life and shows a heart popup, while any
					// other target adds a point. Then a random kind appears at a random cell,
					// rising from frame 0.
					if (targetFrame == 4) {

						if (targetNo == TARGET_FLOWER) {
							scoreFly.add(new Score(1, targetX, targetY,
									targetNo, heart));
							life--;
						} else {
							score++;
							scoreFly.add(new Score(1, targetX, targetY,
									targetNo, null));
						}

						isCaught = false;
						targetFrame = 0;

						isRising = true;

						targetNo = random.nextInt(3);
						targetX = startX + (random.nextInt(COLS) * h_gape);
						targetY = startY + (random.nextInt(ROWS) * v_gape);
					}
				}
			} else {
				// A target starting at frame 0 shows 1, 2, 3, stays at 3 while it turns, then 2,
				// 1, 0, and leaves on the eighth step, 96 ticks later. A non-flower that leaves
				// costs a life; a flower leaves freely.
				if (counter % 12 == 0) {

					if (isRising) {
						targetFrame++;
						if (targetFrame > (targetImage[targetNo].length - 2)) {
							isRising = false;
							targetFrame = targetImage[targetNo].length - 2;
						}

					} else {
						targetFrame--;
						if (targetFrame < 0) {
							isRising = true;
							if (targetNo != TARGET_FLOWER) {
								scoreFly.add(new Score(1, targetX, targetY,
										targetNo, heart));
								life--;
							}
							targetFrame = 0;
							targetNo = random.nextInt(3);

							targetX = startX + (random.nextInt(COLS) * h_gape);
							targetY = startY + (random.nextInt(ROWS) * v_gape);
						}
					}
				}
			}

			// move flying object;
			scoreFly.updatePhysics();
		}

		/**
		 * onTouchEvent delegates touch event here
		 * 
		 * @param event
		 */
		public void doTouchEvent(MotionEvent event) {
			synchronized (mSurfaceHolder) {
				// Raw screen coordinates are used, and the status bar height is subtracted to
				// reach canvas coordinates.
				int tx = (int) event.getRawX();
				int ty = (int) (event.getRawY() - statusBarHeight);

				if (tx > targetX && tx < (targetX + targetWidth) && ty > targetY
						&& ty < (targetY + targetHeight)) {
					// Only an ACTION_DOWN on a target that is not already caught counts. counter
					// is reset so the caught frame is held for 25 ticks; a tapped flower plays the
					// miss sound.
					if (!isCaught && event.getAction() == MotionEvent.ACTION_DOWN
							&& targetFrame != 4) {
						counter = 0;
						targetFrame = 4;
						isCaught = true;
						if (targetNo != TARGET_FLOWER) {
							playSounds(hitSound);

						} else {
							playSounds(missedSound);
						}

					}
				}
				// The sound switch toggles on ACTION_UP inside the icon bounds, measured from the
				// sound-on image for both icons, and the new setting is saved at once.
				if (event.getAction() == MotionEvent.ACTION_UP
						&& soundOnX <= tx && tx <= soundOnX + soundOnImage.getWidth()
						&& ty >= soundY && ty <= soundY + soundOnImage.getHeight()) {

					isSound = !isSound;

					final SharedPreferences.Editor edit = prefrence.edit();
					edit.putBoolean("sound", isSound);
					edit.commit();
				}

			}

		}

		/**
		 * Sets the game mode.
		 */
		public void setState(int mode) {
			synchronized (mSurfaceHolder) {
				mMode = mode;
			}
		}

		/**
		 * Only switches between running and paused; any other state is left unchanged. While
		 * paused, run still draws but skips updatePhysics.
		 */
		public void pause(boolean isPaused) {
			synchronized (mSurfaceHolder) {
				if (isPaused) {
					if (mMode == STATE_RUNNING) {
						setState(STATE_PAUSE);
					}
				} else // Resume pausedGame
				{
					if (mMode == STATE_PAUSE) {
						setState(STATE_RUNNING);
					}
				}
			}
		}

		public void setTorchMode(int mode) {
			torchMode = mode;

		}

		/**
		 * Used to signal the thread whether it should be running or not.
		 * Passing true allows the thread to run; passing false stops the
		 * drawing loop.
		 * 
		 * @param b
		 *            true to run, false to shut down
		 */
		public void setRunning(boolean b) {
			mRun = b;
		}

		/**
		 * Puts the game into the paused state; the saved state is not read.
		 * 
		 * @param savedState
		 *            Bundle containing the game state
		 */
		public synchronized void restoreState(Bundle savedState) {
			synchronized (mSurfaceHolder) {
				setState(STATE_PAUSE);

			}
		}

		@Override
		public void run() {
			// lockCanvas can return null, for example before the surface is ready; drawing is then
			// skipped, but the game-over and high score checks still run.
			while (mRun) {
				Canvas c = null;
				try {

					c = mSurfaceHolder.lockCanvas(null);
					synchronized (mSurfaceHolder) {

						if (mMode == STATE_RUNNING) {
							updatePhysics();
						}
						if (c != null)
							doDraw(c);

						// Runs every frame; isDialogShowing and isHighScored keep the dialogs from
						// being posted again each frame.
						if (life == 0) {
							showDailog(dialog);
						} else if (score > highScore) {

							highScore = score;
							if (!isHighScored) {
								showWinDailog(winDialog);
								isHighScored = true;
							}

						}

					}
				} finally {
					// don't forget to release the lock.
					if (c != null) {
						// Posts the frame and releases the lock taken by lockCanvas; it is done in
						// finally so the surface stays usable even if drawing throws.
						mSurfaceHolder.unlockCanvasAndPost(c);
					}
				}

				// When surfaceDestroyed has cleared mRun, the thread parks here until
				// surfaceCreated calls notify on it.
				if (!mRun) {// If we are supposed to be paused, pause here.
					synchronized (this) {
						try {
							this.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	/**
	 * Static, so every GameView shares these values; the game thread, the touch handler and the
	 * dialog buttons all read and write them.
	 */
	public static int highScore, score, mDifficulty;

	/** Handle to the SurfaceHolder */
	private SurfaceHolder mSurfaceHolder;

	private Handler mHandler;

	private int mCanvasHeight = 1;
	private int mCanvasWidth = 1;

	private Context mContext;
	private GameThread thread;

	/**
	 * Constructs the view and its GameThread. Sets up the SurfaceHolder
	 * callback.
	 * 
	 * @param context
	 *            the game's context
	 * @param attrs
	 */
	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// register our interest in hearing about changes to our surface
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		// create thread
		thread = new GameThread(holder, context, new Handler() {
			@Override
			public void handleMessage(Message m) {
			}
		});
		setFocusable(true);

	}

	/**
	 * Fetches the animation thread instance. Use for direct communication /
	 * interaction with game engine.
	 * 
	 * @return the animation thread
	 */
	public GameThread getThread() {
		return thread;
	}

	/**
	 * Callback invoked when the surface dimensions change.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height)
	{
		thread.setSurfaceSize(width, height);
	}

	/**
	 * On the first creation, the thread is started. Later, the parked thread is woken and set to
	 * running; mRun is set first so the loop continues after the wait, and notify must be called
	 * while holding the thread's monitor.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		// start the thread here so that we don't busy-wait in run()
		// waiting for the surface to be created
		System.out.println("STATE0 : " + thread.getState());
		thread.setRunning(true);
		if (thread.getState() == Thread.State.WAITING) {
			synchronized (thread) {
				thread.setState(GameThread.STATE_RUNNING);
				thread.notify();
			}
		} else if (thread.getState() == Thread.State.NEW) {
			thread.start();
		}

	}

	/**
	 * The loop finishes its current pass and then waits instead of exiting, so surfaceCreated can
	 * resume the same thread.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		// tell the thread to stop drawing so it doesn't touch the
		// destroyed Surface
		thread.setRunning(false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		thread.doTouchEvent(event);

		// Consuming every event keeps ACTION_UP coming, which the sound switch needs.
		return true;
	}

	/**
	 * Pauses the game while the window has no focus and resumes it when the
	 * focus returns.
	 * 
	 * @see android.view.View#onWindowFocusChanged(boolean)
	 */
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		// Losing focus pauses a running game, and regaining focus resumes a paused one.
		thread.pause(!hasWindowFocus);
	}
}
