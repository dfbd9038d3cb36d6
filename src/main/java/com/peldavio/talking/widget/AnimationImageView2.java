/*
 * Plays frames entirely through Handler messages on the constructing thread, with no background
 * thread. Each showNextFrame sets the image, advances frameIndex and schedules the next message 2
 * after that frame's duration. The chain therefore runs by itself until the list ends and playback
 * stops, or restarts at zero when looping.
 */
package com.peldavio.talking.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;

public class AnimationImageView2 extends ImageView {
	
	private OnAnimationInfoListener infoListener = null;
	
	private ArrayList<FrameInfo> frames = null;
	
	private int frameIndex = 0;
	
	private boolean looping = false;
	
	private boolean playing = false;
	
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch(msg.what) {
			
			case 1:
				if(frameIndex < frames.size()) {
					// Delays the first step by the current frame's duration without showing
					// anything; an index at or past the end schedules nothing.
					sendEmptyMessageDelayed(2, frames.get(frameIndex).duration);
				}
				break;
			// Advances only while playing is true, and no method sets it true.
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
			}
		}
	};
	
	public AnimationImageView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initFrames();
	}

	public void showNextFrame() {
		FrameInfo fi = frames.get(frameIndex++);
		setImageResource(fi.resourceId);
		
		// Scheduled after the image is set, so each frame stays up for its own duration; with
		// looping the chain has no end of its own.
		handler.sendEmptyMessageDelayed(2,fi.duration);
		
		if(infoListener != null) {
			infoListener.onFrameChanged(frameIndex, frames.size());
		}
	}
	
	public void initFrames() {
		// Runs from the constructor, so the list is never null; a later call drops all frames.
		frames = new ArrayList<FrameInfo>();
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
		/**
		 * Milliseconds, as passed to sendEmptyMessageDelayed.
		 */
		public int duration;
	}
	
	
	//------------------------------------------------------------------
	
	interface OnAnimationInfoListener {
		public void onFrameChanged(int current, int total);
		
		public void onAnimationEnd();
	}
}
