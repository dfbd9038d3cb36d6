/*
 * Plays frames with a background PlayThread that posts steps to a Handler on the constructing
 * thread, and stops that thread when the view is detached. While playing, the thread posts message
 * 2 and then either ends playback itself once frameIndex reaches the list size, or sleeps for the
 * current frame's duration; while idle it checks every 100 ms. The Handler shows the frame and
 * advances the index. Message 3 ends playback and tells the listener.
 */
package com.peldavio.talking.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.peldavio.library.intent.IntentHelper;

import java.util.ArrayList;

public class AnimationImageView3 extends ImageView {
	
	private OnAnimationInfoListener infoListener = null;
	
	private ArrayList<FrameInfo> frames = null;
	
	private PlayThread playThread = null;
	
	private int frameIndex = 0;
	
	private boolean looping = false;
	
	private boolean playing = false;
	
	/**
	 * Volatile so the clear in onDetachedFromWindow reaches the thread, which exits after its
	 * current sleep.
	 */
	private volatile boolean running = false;
	
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch(msg.what) {
			
			case 2:
				if(playing) {
					if(frameIndex < frames.size()) {
						
						showNextFrame();
						
					} else {
						if(looping) {
							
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
	
	public AnimationImageView3(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		startPlayThread();
	}
	
	public void showNextFrame() {
		// The post-increment shows the current frame and then reports the new index, so the first
		// frame arrives as 1 of n.
		setImageResource(frames.get(frameIndex++).resourceId);
		if(infoListener != null) {
			infoListener.onFrameChanged(frameIndex, frames.size());
		}
	}
	
	//------------------------------------------------------------------
	
	public void startPlayThread() {
		// The list exists before the thread starts, so the thread never reads a null list.
		frames = new ArrayList<FrameInfo>();
		
		running = true;
		
		playThread = new PlayThread();
		playThread.start();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// The view has left its screen: the play thread ends.
		running = false;
		super.onDetachedFromWindow();
	}
	
	//------------------------------------------------------------------
	
	public void stopPlaying() {
		
		playing = false;
		if(infoListener != null) {
			infoListener.onAnimationEnd();
		}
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
		public int duration;
	}
	
	class PlayThread extends Thread {
		public PlayThread() {
			
		}
		
		@Override
		public void run() {
			
			while(running == true) {
				if(playing == true) {
					handler.sendEmptyMessage(2);
					if(frameIndex >= frames.size()) {
						// Playback ends from this thread, and message 3 carries onAnimationEnd
						// over to the Handler's thread.
						playing = false;
						handler.sendEmptyMessage(3);
					} else {
						try {
							// Milliseconds; a negative duration makes sleep throw, and the catch
							// ends playback through message 3.
							Thread.sleep(frames.get(frameIndex).duration);
						} catch(Exception e) {
							handler.sendEmptyMessage(3);
							IntentHelper.logException("exception : ", e);
						}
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
