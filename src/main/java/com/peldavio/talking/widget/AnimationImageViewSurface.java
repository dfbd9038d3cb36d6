/*
 * Draws animation frames onto a SurfaceView from a DrawThread that lives between surfaceCreated
 * and surfaceDestroyed, with a Handler on the constructing thread that ends playback. Each pass
 * locks the canvas. While playing, the pass decodes the current frame's resource, scales it to 480
 * by 720, draws it with its bottom-left corner at the screen height and advances frameIndex. While
 * idle, it draws the default bitmap if one is set and waits 100 ms. A locked canvas is posted back
 * in finally, and reaching the list's end or any exception ends playback through message 3.
 */
package com.peldavio.talking.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.peldavio.library.intent.IntentHelper;

import java.util.ArrayList;

public class AnimationImageViewSurface extends SurfaceView implements SurfaceHolder.Callback {
	
	private OnAnimationInfoListener infoListener = null;
	
	private DrawThread drawThread = null;
	
	/**
	 * Must be set before any drawing, since both frame drawing and default drawing read
	 * heightPixels from it.
	 */
	private DisplayMetrics dm = null;
	
	private ArrayList<Frame> frames = null;
	
	private int frameIndex = 0;
	
	private boolean looping = false;
	private boolean playing = false;
	private volatile boolean running = false;
	
	private Bitmap defaultBitmap = null;
	
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch(msg.what) {
			
			case 2:
				if(playing) {
					// Message 2 only resets the index or ends playback; the drawing itself happens
					// on DrawThread.
					if(frameIndex >= frames.size()) {
						if(looping) {
							frameIndex = 0;
						} else {
							stopPlaying();
						}
					}
				}
				break;
			case 3:
				stopPlaying();
				break;
			}
		}
	};
	
	public AnimationImageViewSurface(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init();
	}

	//---------------------------------------------------------------------
	
	public void init() {
		// Registering the callback ties the drawing thread's life to the surface's life.
		getHolder().addCallback(this);
		
		frames = new ArrayList<Frame>();
		
		running = true;
		
		setFocusable(true);
	}
	
	//---------------------------------------------------------------------
	
	public void drawFrame(Canvas canvas) {
		
		Frame fi = frames.get(frameIndex++);
		
		IntentHelper.log("img : "+fi.image);
		
		// Each frame is decoded and scaled afresh on every draw, and both bitmaps are recycled
		// right after, so no frame bitmap is kept between passes.
		Bitmap ubm = BitmapFactory.decodeResource(getResources(), fi.resourceId);
		// The size is fixed at 480 by 720 whatever the screen size.
		Bitmap hd = Bitmap.createScaledBitmap(ubm, 480, 720, true);
		// Anchor ANK_BL puts the bitmap's bottom-left corner at (0, screen height).
		drawBitmap(canvas, hd, 0, dm.heightPixels, StateVariables.ANK_BL);
		ubm.recycle();
		hd.recycle();
		
		if(infoListener != null) {
			infoListener.onFrameChanged(frameIndex, frames.size());
		}
	}
	
	// anchor: 0-2 top, 3-5 vertical center, 6-8 bottom; each row left, center, right
	public void drawBitmap(Canvas canvas, Bitmap bm, float dx, float dy, int anchor) {
		int bw = bm.getWidth();
		int bh = bm.getHeight();
		
		switch (anchor) {
		case StateVariables.ANK_TL:
			canvas.drawBitmap(bm, dx, dy, null);
			break;
		case StateVariables.ANK_TH:
			// Shifting right by 1 halves the width: a 480-wide bitmap at dx 240 starts at x 0,
			// centred on dx.
			canvas.drawBitmap(bm, dx - (bw >> 1), dy, null);
			break;
		case StateVariables.ANK_TR:
			canvas.drawBitmap(bm, dx - bw, dy, null);
			break;
		case StateVariables.ANK_VL:
			canvas.drawBitmap(bm, dx, dy - (bh >> 1), null);
			break;
		case StateVariables.ANK_CC:
			canvas.drawBitmap(bm, dx - (bw >> 1), dy - (bh >> 1), null);
			break;
		case StateVariables.ANK_VR:
			canvas.drawBitmap(bm, dx - bw, dy - (bh >> 1), null);
			break;
		case StateVariables.ANK_BL:
			// Example: a 720-high bitmap at dy 1280 has its top at 560 and its bottom on dy.
			canvas.drawBitmap(bm, dx, dy - bh, null);
			break;
		case StateVariables.ANK_BH:
			canvas.drawBitmap(bm, dx - (bw >> 1), dy - bh, null);
			break;
		case StateVariables.ANK_BR:
			canvas.drawBitmap(bm, dx - bw, dy - bh, null);
			// An anchor that matches no case draws nothing.
			break;
		}
	}
	
	//------------------------------------------------------------------
	
	public void stopPlaying() {
		playing = false;
		if(infoListener != null) {
			infoListener.onAnimationEnd();
		}
	}
	
	//---------------------------------------------------------------------
	
	public Bitmap getDefaultBitmap() {
		return defaultBitmap;
	}
	
	public DisplayMetrics getDisplayMetrics() {
		return dm;
	}
	//------------------------------------------------------------------
	
	public int getTotalFrame() {
		return frames.size();
	}
	
	//---------------------------------------------------------------------
	
	public void setDefaultBitmap(int resId) {
		Bitmap tbm = BitmapFactory.decodeResource(getResources(), resId);
		// Scaled to the same 480 by 720 as the frames, so the idle image lines up with them.
		defaultBitmap = Bitmap.createScaledBitmap(tbm, 480, 720, true);
		
	}
	
	public void setDisplayMetrics(DisplayMetrics dm) {
		this.dm = dm;
	}
	//------------------------------------------------------------------
	
	public void setLooping(boolean enabled) {
		looping = enabled;
	}
	
	//------------------------------------------------------------------
	
	
	public void setOnAnimationInfoListener(OnAnimationInfoListener listener) {
		this.infoListener = listener;
	}

	//------------------------------------------------------------------
	
	@Override
	public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceholder) {
		// Starts a new drawing thread each time the surface is created; surfaceDestroyed ends it.
		running = true;
		drawThread = new DrawThread(surfaceholder, this.getContext());
		drawThread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
		// The drawing thread must be done with the surface before it goes.
		running = false;
		try {
			// Blocks the calling thread until the loop finishes its current pass, which can
			// include a 100 ms idle wait or a frame decode.
			drawThread.join();
		} catch(InterruptedException e) {
			IntentHelper.logException("exception : ", e);
		}
	}
	
	//------------------------------------------------------------------
	
	class Frame {
		public int resourceId;
		public Bitmap image;
	}
	
	//------------------------------------------------------------------
	
	class DrawThread extends Thread {
		
		private SurfaceHolder surfaceHolder = null;
		private Context context = null;
		private Paint paint = null;
		
		public DrawThread(SurfaceHolder surfaceholder, Context context) {
			this.surfaceHolder = surfaceholder;
			this.context = context;
			
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Color.BLACK);
		}
		
		@Override
		public void run() {
			
			while(running == true) {
				Canvas canvas = surfaceHolder.lockCanvas();
				try {
					if(playing == true) {
						// No wait follows a frame, so frames follow one another as fast as
						// decoding and drawing allow.
						drawFrame(canvas);
						if(frameIndex >= frames.size()) {
							playing = false;
							handler.sendEmptyMessage(3);
						} else {
							Frame fi = frames.get(frameIndex);
						}
						
					} else {
						if(defaultBitmap != null) {
							drawBitmap(canvas, defaultBitmap, 0, dm.heightPixels, StateVariables.ANK_BL);
						}
						Thread.sleep(100);
					}
				} catch(Exception e) {
					IntentHelper.logException("exception : ", e);
					// Any failure in a pass, including unset display metrics, ends playback
					// through the Handler.
					handler.sendEmptyMessage(3);
				} finally {
					if(canvas != null) {
						// Posting only a non-null canvas keeps finally from failing when
						// lockCanvas returned none.
						surfaceHolder.unlockCanvasAndPost(canvas);
					}
				}
			}
		}
		
		

	}
	
	//------------------------------------------------------------------
	
	interface OnAnimationInfoListener {
		
		public void onFrameChanged(int current, int total);
		
		public void onAnimationEnd();
	}
}
