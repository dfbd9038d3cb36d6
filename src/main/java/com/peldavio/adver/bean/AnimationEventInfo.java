/*
 * Holds one animation event: coordinate arrays for the event, a type code, which coordinate pair
 * is current, a progress state, an animation step and swipe codes. The class is a plain value
 * holder; every setter stores the given reference, so arrays are shared with the caller rather
 * than copied. The constants give the codes these fields take: steps 0–2, touch-down/up/swipe
 * types 0–2, and eight swipe directions 0–7.
 */
package com.peldavio.adver.bean;

public class AnimationEventInfo {
	
	public static final int ACTION_STEP0		= 0;
	public static final int ACTION_STEP1		= 1;
	public static final int ACTION_STEP2		= 2;
	
	public static final int ACTION_TYPE_TOUCH_DOWN	= 0;
	public static final int ACTION_TYPE_TOUCH_UP	= 1;
	public static final int ACTION_TYPE_SWIPE		= 2;
	
	public static final int SWIPE_LEFT	 	= 0;
	public static final int SWIPE_RIGHT 	= 1;
	public static final int SWIPE_UP	 	= 2;
	public static final int SWIPE_DOWN 		= 3;
	
	/**
	 * The _L directions continue the numbering after the four plain ones, so all eight swipe codes
	 * are distinct values from 0 to 7.
	 */
	public static final int SWIPE_LEFT_L 	= 4;
	public static final int SWIPE_RIGHT_L 	= 5;
	public static final int SWIPE_UP_L	 	= 6;
	public static final int SWIPE_DOWN_L 	= 7;
	
	/**
	 * Static, so one table is shared by every instance; nothing in this class assigns it, so it
	 * stays null until something does.
	 */
	public static int[][] swipeMap;
	
	
	private int[] event_x;			// 이벤트 X축 좌표 
	private int[] event_y; 			// 이벤트 Y축 좌표 
	private int eventType;			// 이벤트 타입 값(AnimationEventInfo.ACTION_TYPE_TOUCH_DOWN, AnimationEventInfo.ACTION_TYPE_TOUCH_UP, AnimationEventInfo.ACTION_TYPE_SWIPE)
	private int eventIdx;			// 이벤트 인덱스(생성된 이벤트 좌표 중 몇번째에 해당하는지)
	private int eventState;			// 이벤트 진행 상태
	private int step;				// 에니메이션 스텝 값
	private int[] eventSwipeInfo; 	// 스와이프 타입값(SWIPE_*)
	
	public int[] getEvent_x() {
		return event_x;
	}
	/**
	 * The caller's array itself is kept, so later writes by the caller show up through getEvent_x.
	 */
	public void setEvent_x(int[] event_x) {
		this.event_x = event_x;
	}
	public int[] getEvent_y() {
		return event_y;
	}
	public void setEvent_y(int[] event_y) {
		this.event_y = event_y;
	}
	public int getEventType() {
		return eventType;
	}
	public void setEventType(int eventType) {
		this.eventType = eventType;
	}
	public int getEventIdx() {
		return eventIdx;
	}
	public void setEventIdx(int eventIdx) {
		this.eventIdx = eventIdx;
	}
	public int getEventState() {
		return eventState;
	}
	public void setEventState(int eventState) {
		this.eventState = eventState;
	}
	public int getStep() {
		return step;
	}
	public void setStep(int step) {
		this.step = step;
	}
	public int[] getEventSwipeInfo() {
		return eventSwipeInfo;
	}
	public void setEventSwipeInfo(int[] eventSwipeInfo) {
		this.eventSwipeInfo = eventSwipeInfo;
	}
}
