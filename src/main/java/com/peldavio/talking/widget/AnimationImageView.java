/*
 * Plays a list of drawable frames by pairing a background PlayThread, started from each
 * constructor, with a Handler on the constructing thread. While playing, the thread posts message
 * 2 and then sleeps for a frame's duration; while idle it checks every 100 ms. Message 2 shows the
 * frame at frameIndex and advances the index, wrapping to zero when looping and ending playback
 * otherwise. Message 3 ends playback after the thread's wait fails. setFrames or addFrame fill the
 * list, and play starts the cycle.
 */
package com.peldavio.talking.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.peldavio.library.intent.IntentHelper;

import java.util.ArrayList;

public class AnimationImageView extends ImageView {
	
	private OnAnimationInfoListener infoListener = null;
	
	private ArrayList<FrameInfo> frames = null;
	
	private PlayThread playThread = null;
	
	/**
	 * Volatile because the Handler writes it on its own thread while PlayThread reads it to pick
	 * the next sleep.
	 */
	private volatile int frameIndex = 0;
	private int frameCount = 0;
	
	private boolean looping = false;
	
	private volatile boolean playing = false;
	
	private volatile boolean running = false;
	
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch(msg.what) {
			
			case 2:
				if(playing) {
					frameCount = frames.size();
					
					// Example with three frames: steps show indexes 0, 1 and 2 and leave
					// frameIndex at 3, so the fourth step wraps or stops.
					if(frameIndex < frameCount) {
						showNextFrame();
					} else {
						if(looping) {
							IntentHelper.log("Looping!!!!!!!!!");
							frameIndex = 0;
							showNextFrame();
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
	
	public AnimationImageView(Context context) {
		super(context);
		
		startPlayThread();
	}

	public AnimationImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		startPlayThread();
	}

	public void showNextFrame() {
		// The post-increment shows the current frame and then reports the new index, so the first
		// frame arrives as 1 of n and the last as n of n.
		setImageResource(frames.get(frameIndex++).resourceId);
		if(infoListener != null) {
			infoListener.onFrameChanged(frameIndex, frames.size());
		}
	}
	
	public void addFrame(int resourceId, int duration) {
		FrameInfo frame = new FrameInfo();
		frame.resourceId = resourceId;
		frame.duration = duration;
		
		frames.add(frame);
	}
	
	/**
	 * Clears existing frames first; a null array leaves the animation empty. The play thread reads
	 * the frames too, so they change under its lock.
	 */
	public void setFrames(int[] resourceIds, int duration) {
		synchronized(frames) {
			frames.clear();
			if(resourceIds != null) { 
				for(int i=0; i<resourceIds.length; i++) {
					addFrame(resourceIds[i], duration);
				}
			}
		}
	}
	
	//------------------------------------------------------------------
	
	public void startPlayThread() {
		// Creates the list the other methods rely on, so it must run before any frame is added. A
		// second call replaces the frames with an empty list and starts another thread.
		frames = new ArrayList<FrameInfo>();
		
		running = true;
		
		playThread = new PlayThread();
		playThread.start();
	}
	
	public void stopPlayThread() {
		// Only clears the flag; the thread leaves its loop once its current sleep ends.
		running = false;
	}
	
	//------------------------------------------------------------------
	
	public void play() {
		playing = true;
		
		// Posts nothing itself; the thread's next pass, within about 100 ms, sends the first step.
		frameIndex = 0;
	}
	
	public void stopPlaying() {
		playing = false;
		if(infoListener != null) {
			infoListener.onAnimationEnd();
		}
	}
	
	public boolean isPlaying() {
		return playing;
	}
	
	//------------------------------------------------------------------
	
	public int getTotalFrame() {
		return frames.size();
	}
	
	public void setLooping(boolean enabled) {
		looping = enabled;
	}
	
	//------------------------------------------------------------------
	
	
	public void setOnAnimationInfoListener(OnAnimationInfoListener listener) {
		this.infoListener = listener;
	}

	//------------------------------------------------------------------
	
	class FrameInfo {
		public int resourceId;
		/**
		 * Milliseconds, as passed to Thread.sleep.
		 */
		public int duration;
	}
	
	class PlayThread extends Thread {
		public PlayThread() {
			
		}
		
		@Override
		public void run() {
			
			// Runs until stopPlayThread. Only the Handler moves frameIndex and ends playback; this
			// thread paces its steps.
			while(running == true) {
				if(playing == true) {
					handler.sendEmptyMessage(2);
					try {
						int duration;
						synchronized(frames) {
							int index = frameIndex;
							// Past the end, that step wraps to the first frame or ends playback, so
							// the wait is the first frame's.
							duration = frames.get(index < frames.size() ? index : 0).duration;
						}
						// A negative duration, or an empty list at the get above, makes this try
						// throw; the catch posts message 3, which ends playback on the Handler's
						// thread.
						Thread.sleep(duration);
					} catch(Exception e) {
						handler.sendEmptyMessage(3);
						IntentHelper.logException("exception : ", e);
					}
					
				} else {
					try {
						Thread.sleep(100);
					} catch(Exception e) {
						IntentHelper.logException("exception : ", e);
						handler.sendEmptyMessage(3);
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
