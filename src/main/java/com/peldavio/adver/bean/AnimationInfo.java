/*
 * Describes how one animation plays: its bitmaps, per-step animation and sound resource ids,
 * per-step event coordinates, duration, whether it may play over itself, the current step and a
 * play mode from the three ANIMATION_TYPE codes. Every member is a plain accessor pair, and array
 * setters keep the caller's reference.
 */
package com.peldavio.adver.bean;

import android.graphics.Bitmap;

public class AnimationInfo {
	
	/**
	 * Codes 0–2 held by the type field.
	 */
	public static final int ANIMATION_TYPE_LISTEN = 0;
	public static final int ANIMATION_TYPE_ANIMATION = 1;
	public static final int ANIMATION_TYPE_TALK = 2;
	
	private Bitmap[] bitmap; 			// 이미지
	private int[] animationRes;			// 스텝별 애니메이션 리소스
	private int[] soundRes;				// 스텝별 전체 사운드 리소스	
	private int[] eventX;				// 스텝별 이벤트 좌표
	private int[] eventY;				// 스텝별 이벤트 좌표
	private int duration;				// 재생시간
	private boolean isDuplicatePlay;	// 단일/중복 재생 여부 
	private int step;					// 스텝값
	private int type; 					// 애니메이션 재생 방식(ANIMATION_TYPE_*)
	
	public Bitmap[] getBitmap() {
		return bitmap;
	}
	public void setBitmap(Bitmap[] bitmap) {
		this.bitmap = bitmap;
	}
	public int[] getAnimationRes() {
		return animationRes;
	}
	public void setAnimationRes(int[] animationRes) {
		this.animationRes = animationRes;
	}
	public int[] getSoundRes() {
		return soundRes;
	}
	public void setSoundRes(int[] soundRes) {
		this.soundRes = soundRes;
	}
	public int[] getEventX() {
		return eventX;
	}
	public void setEventX(int[] eventX) {
		this.eventX = eventX;
	}
	public int[] getEventY() {
		return eventY;
	}
	public void setEventY(int[] eventY) {
		this.eventY = eventY;
	}
	public int getDuration() {
		return duration;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	/**
	 * The boolean follows the JavaBeans pattern of an "is" getter paired with setDuplicatePlay.
	 */
	public boolean isDuplicatePlay() {
		return isDuplicatePlay;
	}
	public void setDuplicatePlay(boolean isDuplicatePlay) {
		this.isDuplicatePlay = isDuplicatePlay;
	}
	public int getStep() {
		return step;
	}
	public void setStep(int step) {
		this.step = step;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
}
