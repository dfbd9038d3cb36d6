/*
 * Drives a frame animation view, plays each animation's sound effect, and turns touches on the
 * view into event callbacks, optionally recording and replaying the user's voice. Callers register
 * animations and touch events, then call startAnimation, which loads frames, plays the first sound
 * resource and sets voice recording according to the flag passed. Touches are matched against the
 * events of the current step as rectangle taps or as sequences of swipe stages, and results go to
 * one OnAnimationManagerListener. When an animation ends the mode becomes waiting and a delayed
 * handler message fires the waiting event unless voice playback, listening or pause is active. The
 * sound player, recorder and voice player share flags, so listening is turned off while a sound
 * effect plays.
 */
package com.peldavio.talking.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.peldavio.adver.bean.AnimationEventInfo;
import com.peldavio.adver.bean.AnimationInfo;
import com.peldavio.talking.voice.PlaySystem;
import com.peldavio.talking.voice.RecordSystem;

import java.util.ArrayList;

/**
 * Acts as its own listener for the view, the recorder and the voice player, so every callback
 * updates this one object's state.
 */
public class AnimationManager implements View.OnClickListener, View.OnTouchListener, AnimationImageView.OnAnimationInfoListener, RecordSystem.OnVoiceRecordListener, PlaySystem.OnVoicePlayListener {
    public static final int MODE_SPEAKING = 0;
    public static final int MODE_WAITING = 1;
    public static final int MODE_ANIMATION = 2;
    /**
     * Static, so it is shared by every instance, and playVoice passes it to PlaySystem.startPlay.
     */
    public static int playFrequency = 32000;
    private boolean isMute;
    private Context context;
    private AnimationImageView aniView;
    /**
     * Index into aniInfo of the last started animation; -1 until one starts, and touch matching is
     * skipped while it is -1.
     */
    private int currentAniIdx;
    private ArrayList<AnimationInfo> aniInfo;
    private ArrayList<AnimationEventInfo> eventInfo;
    private OnAnimationManagerListener onAnimationManagerListener;
    /**
     * Stage reached in the current swipe sequence, used as an index into an event's swipe info and
     * shared by all events.
     */
    private int swipeCount;
    /**
     * Set on an up event and cleared at the end of the same onTouch call; the four-argument
     * isSwipe matches only while it is set.
     */
    private boolean isSwipeCountReset;
    /**
     * Origin of the current swipe stage, moved to the touch point each time a stage matches.
     */
    private float prevSwipeX;
    private float prevSwipeY;
    private float prevTouchX;
    private float prevTouchY;
    /**
     * Event index of the last tapped event, used to count repeated taps on the same event.
     */
    private int prevTouchIdx;
    private int touchCount;
    /**
     * Only events whose step equals this value react to touches.
     */
    private int step;
    private int aniMode;
    /**
     * Zero selects the plain matchers; a nonzero value selects the state-aware touch and swipe
     * matchers and filters events by their own state.
     */
    private int eventState = 0;
    private boolean eventType = false;
    private int defaultImageRes;
    /**
     * Delay in milliseconds between an animation ending and the waiting event.
     */
    private long waitingEventTime = 5000;
    private boolean isUseVoice = true;
    /**
     * True while a sound effect is playing; recordVoice reads it so listening does not start over
     * an effect.
     */
    private boolean isSoundPlaying = false;
    private boolean isVoicePlay;
    private boolean isPause = false;
    private boolean isListen = false;
    private MediaPlayer soundPlayer;
    private RecordSystem recordSystem;
    private PlaySystem voicePlay;
    private String fileLoc;

    // Fires the waiting event once an animation has ended and nothing else is going on
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The mode is checked again at delivery, because an animation may have started during
            // the delay.
            if (aniMode == MODE_WAITING) {
                if (onAnimationManagerListener != null && !isVoicePlay && !isListen && !isPause) {
                    onAnimationManagerListener.onAnimationWaitingEvent();
                }
            }

        }
    };

    public static int getPlayFrequency() {
        return playFrequency;
    }

    public static void setPlayFrequency(int playFrequency) {
        AnimationManager.playFrequency = playFrequency;
    }

    public boolean isPause() {
        return isPause;
    }

    /**
     * Pausing stops recording and voice playback; unpausing restarts neither, the next
     * startAnimation or recordVoice does.
     */
    public void setPause(boolean isPause) {
        this.isPause = isPause;
        if (isPause) {
            stopRecord();
            stopVoice();
        }
    }

    public AnimationManager(Context context, AnimationImageView aniView, boolean isUseVoice, String fileLoc) {
        this.context = context;
        aniView.setOnAnimationInfoListener(this);
        setAniView(aniView);
        aniInfo = new ArrayList<AnimationInfo>();
        eventInfo = new ArrayList<AnimationEventInfo>();
        aniView.setOnClickListener(this);
        // This second click listener replaces the one set just above, since a view keeps a single
        // click listener.
        aniView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        aniView.setOnTouchListener(this);
        // No animation is current yet, so onTouch does nothing until startAnimation runs.
        currentAniIdx = -1;
        this.fileLoc = fileLoc;
        this.isUseVoice = isUseVoice;
        if (this.isUseVoice) {
            initVoice(fileLoc);
        }
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getAniMode() {
        return aniMode;
    }

    public void setAniMode(int aniMode) {
        this.aniMode = aniMode;
    }

    /**
     * Each object is created only once, so calling this again after setUseVoice(true) keeps the
     * existing recorder and player.
     */
    public void initVoice(String fileLoc) {
        if (voicePlay == null) {
            voicePlay = new PlaySystem(fileLoc);
            voicePlay.setOnVoicePlayListener(this);
        }
        if (recordSystem == null) {
            recordSystem = new RecordSystem(fileLoc);
            recordSystem.setOnVoiceListener(this);
        }
    }

    public void setDefaultAniview() {
        if (defaultImageRes != 0) {
            aniView.setImageResource(defaultImageRes);
        }
    }

    /**
     * Returns without sound when muted, paused, or when the animation has no sound resources;
     * otherwise only the first resource is played.
     */
    public void playSound(AnimationInfo ani) {
        if (isMute) {
            return;
        }
        if (isPause) {
            return;
        }
        if (ani == null) {
            return;
        }
        int[] soundRes = ani.getSoundRes();
        if (soundRes == null || soundRes.length <= 0) {
            return;
        }
        // The music stream's volume index is read here and passed to both channels of the player.
        AudioManager am = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        int vol = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        soundPlayer = MediaPlayer.create(context, soundRes[0]);
        if (soundPlayer != null) {
            if (isUseVoice) {
                // Listening is switched off while the effect plays, so the recorder does not react
                // to the effect.
                recordSystem.setCanListen(false);
            }
            soundPlayer.setVolume(vol, vol);
            soundPlayer.setLooping(false);
            soundPlayer.start();
            // A player from create() is already prepared, so the prepared listener below may never
            // run: the effect counts as playing from its start.
            isSoundPlaying = true;
            soundPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    AnimationManager.this.isSoundPlaying = true;
                }
            });
            soundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    isSoundPlaying = false;
                    // Each effect has a player of its own, freed once it has played.
                    mp.release();
                    // Listening is switched back on only if recording is still running;
                    // recordVoice sets it on later otherwise.
                    if (isUseVoice) {
                        if (recordSystem.isRecording()) {
                            recordSystem.setCanListen(true);
                        }
                    }
                }
            });

        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Returns false in every path, so the view still gets the event after this method reads it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (isPause) {
            return false;
        }
        float touchX = event.getX();
        float touchY = event.getY();
        if (onAnimationManagerListener != null) {
            // Every touch is reported with the current index, even before any animation has
            // started.
            onAnimationManagerListener.onAnimationTouchAll(currentAniIdx);
        }
        if (currentAniIdx != -1) {
            AnimationInfo currentAni = aniInfo.get(currentAniIdx);
            AnimationEventInfo eventTemp = null;
            for (int i = 0; i < eventInfo.size(); i++) {
                eventTemp = eventInfo.get(i);
                // While the view is playing an animation not marked for duplicate play, the loop
                // breaks on its first pass and no event reacts.
                if (aniView.isPlaying()) {
                    if (currentAni != null) {
                        if (!currentAni.isDuplicatePlay()) {
                            break;
                        }
                    }
                }
                if (eventTemp.getStep() == this.step) {

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        prevTouchX = event.getX();
                        prevTouchY = event.getY();
                        this.prevSwipeX = prevTouchX;
                        this.prevSwipeY = prevTouchY;
                        // Taps are matched only while eventType is false; swipes on move and up
                        // events do not check it.
                        if (eventType == false) {
                            if (eventTemp.getEventType() == 0) {
                                boolean isTouch;
                                // With a nonzero eventState, an event whose own state differs is
                                // skipped with continue, so the loop goes on to the next event.
                                if (eventState > 0) {
                                    isTouch = isEventTouch(eventTemp, touchX, touchY, eventState);
                                    if (eventTemp.getEventState() != eventState) {
                                        continue;
                                    }
                                } else {
                                    isTouch = isEventTouch(eventTemp, touchX, touchY);
                                }
                                if (isTouch) {
                                    // Repeat taps on the same event while the view is playing
                                    // count up; any other tap resets the count. For example, three
                                    // taps on event 4 during one animation report 0, 1 and 2.
                                    if (aniView.isPlaying() && prevTouchIdx == eventTemp.getEventIdx()) {
                                        touchCount++;
                                    } else {
                                        touchCount = 0;
                                    }
                                    prevTouchIdx = eventTemp.getEventIdx();
                                    if (onAnimationManagerListener != null) {
                                        onAnimationManagerListener.onAnimationTouch(eventTemp, touchCount);
                                    }
                                    // Only the first matching event is reported for a tap.
                                    break;
                                }
                            }
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        // The event's rectangle is tested at the down point, not the current
                        // point, so a swipe must start inside the rectangle of a type 2 event.
                        if (isEventSwipe(eventTemp, this.prevTouchX, this.prevTouchY)) {
                            int[] swipeInfo = eventTemp.getEventSwipeInfo();
                            if (swipeInfo != null && swipeInfo.length > 0) {
                                // The stage's entry in the event's swipe info selects a pair from
                                // swipeMap: a direction code and a minimum distance in pixels.
                                int[] swipeType = AnimationEventInfo.swipeMap[eventTemp.getEventSwipeInfo()[swipeCount]];
                                boolean isSwipe;
                                if (eventState == 0) {
                                    isSwipe = isSwipe(swipeType, event.getX(), event.getY());
                                } else {
                                    isSwipe = isSwipe(swipeType, event.getX(), event.getY(), eventState);
                                }
                                if (isSwipe) {
                                    this.swipeCount++;
                                    this.prevSwipeX = event.getX();
                                    this.prevSwipeY = event.getY();
                                    // Fires once every stage of the sequence has matched. For
                                    // example, a sequence of length 2 needs two matching moves:
                                    // swipeCount goes 0, 1, 2 and fires at 2. The count starts
                                    // again from 0, with or without a listener.
                                    if (this.swipeCount >= eventTemp.getEventSwipeInfo().length) {
                                        this.swipeCount = 0;
                                        if (onAnimationManagerListener != null) {
                                            onAnimationManagerListener.onAnimationTouch(eventTemp, touchCount);
                                        }
                                    }
                                }
                            }
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Set before matching so the four-argument isSwipe can match on this up
                        // event; it is cleared below along with swipeCount.
                        isSwipeCountReset = true;
                        // With eventState zero nothing is matched on the up event, and the
                        // progress of any sequence is dropped.
                        if (eventState != 0) {
                            if (isEventSwipe(eventTemp, this.prevTouchX, this.prevTouchY)) {
                                int[] swipeInfo = eventTemp.getEventSwipeInfo();
                                if (swipeInfo != null && swipeInfo.length > 0) {
                                    int[] swipeType = AnimationEventInfo.swipeMap[eventTemp.getEventSwipeInfo()[swipeCount]];
                                    boolean isSwipe;
                                    if (eventState == 0) {
                                        isSwipe = isSwipe(swipeType, event.getX(), event.getY());
                                    } else {
                                        isSwipe = isSwipe(swipeType, event.getX(), event.getY(), eventState);
                                    }
                                    if (isSwipe) {
                                        this.swipeCount++;
                                        this.prevSwipeX = event.getX();
                                        this.prevSwipeY = event.getY();
                                        if (this.swipeCount >= eventTemp.getEventSwipeInfo().length) {
                                            this.swipeCount = 0;
                                            if (onAnimationManagerListener != null) {
                                                onAnimationManagerListener.onAnimationTouch(eventTemp, touchCount);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Lifting the finger ends any sequence in progress, so the next gesture starts again
            // from stage 0.
            if (isSwipeCountReset) {
                isSwipeCountReset = false;
                swipeCount = 0;
            }
        }

        return false;
    }

    /**
     * Code 0 needs a move of more than the distance to the left of the stage origin, code 1 to the
     * right; other codes and all vertical movement never match. For example, origin x 300, touch x
     * 180 and distance 100 give 120 > 100 under code 0, a match.
     */
    private boolean isSwipe(int[] swipeInfo, float touchX, float touchY) {
        int pixel = swipeInfo[1];
        switch (swipeInfo[0]) {
            case 0:
                if (this.prevSwipeX - touchX > pixel) {
                    return true;
                }
                break;
            case 1:
                if (touchX - this.prevSwipeX > pixel) {
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Matches only while isSwipeCountReset is set, which onTouch does only on an up event, so with
     * a nonzero eventState stages advance on lifting the finger. Codes 0 and 1 test leftward and
     * rightward movement, code 5 tests rightward like 1, and codes 2 and 6 both test upward
     * movement.
     */
    private boolean isSwipe(int[] swipeInfo, float touchX, float touchY, int eventState) {
        int pixel = swipeInfo[1];
        int threshold = 20;
        if (isSwipeCountReset) {
            switch (swipeInfo[0]) {
                case 0:
                    if (this.prevSwipeX - touchX > pixel) {
                        return true;
                    }
                    break;
                case 1:
                    if (touchX - this.prevSwipeX > pixel) {
                        return true;
                    }
                    break;
                // Upward by more than the distance, with horizontal drift under 20 pixels either
                // way. For example, origin (100, 400), touch (110, 250) and distance 100 give 150
                // up and 10 across, a match.
                case 2:
                    if (this.prevSwipeY - touchY > pixel) {
                        if (this.prevSwipeX - touchX < threshold) {
                            if (touchX - this.prevSwipeX < threshold) {
                                return true;
                            }
                        }
                    }
                    break;
                case 5:
                    if (touchX - this.prevSwipeX > pixel) {
                        return true;
                    }
                    break;
                case 6:
                    if (this.prevSwipeY - touchY > pixel) {
                        if (this.prevSwipeX - touchX < threshold) {
                            if (touchX - this.prevSwipeX < threshold) {
                                return true;
                            }
                        }
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * The rectangle is inclusive on all sides: an event with x range 100 to 200 matches a touch at
     * x 100, 150 or 200.
     */
    private boolean isEventTouch(AnimationEventInfo event, float touchX, float touchY) {
        if (touchX >= event.getEvent_x()[0] && touchX <= event.getEvent_x()[1]) {
            if (touchY >= event.getEvent_y()[0] && touchY <= event.getEvent_y()[1]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same test as the three-argument version, except that an eventstate of 0 never matches.
     */
    private boolean isEventTouch(AnimationEventInfo event, float touchX, float touchY, int eventstate) {
        if (eventstate == 0) {
            return false;
        }
        if (touchX >= event.getEvent_x()[0] && touchX <= event.getEvent_x()[1]) {
            if (touchY >= event.getEvent_y()[0] && touchY <= event.getEvent_y()[1]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only type 2 events can be swiped, and only from inside their rectangle.
     */
    private boolean isEventSwipe(AnimationEventInfo event, float touchX, float touchY) {
        if (isEventTouch(event, touchX, touchY)) {
            if (event.getEventType() == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Animations are addressed by their insertion order, which is the index startAnimation takes.
     */
    public void addAnimationInfo(AnimationInfo animationInfo) {
        this.aniInfo.add(animationInfo);
    }

    public void addAnimationEventInfo(AnimationEventInfo eventInfo) {
        this.eventInfo.add(eventInfo);
    }

    /**
     * A num outside the list throws from get; the null check covers only null entries. The step is
     * set before the voice handling and before the animation starts, so touches during it use the
     * new step.
     */
    public void startAnimation(int num, boolean isVoice, int step) {
        AnimationInfo aniInfo = this.aniInfo.get(num);
        if (aniInfo == null) {
            return;
        }

        this.step = step;
        if (isUseVoice) {
            if (isVoice) {
                // recordSystem exists: the constructor or setUseVoice(true) ran initVoice.
                if (recordSystem.isRecording() && aniInfo.getType() == 0) {
                    recordSystem.setCanListen(true);
                } else {
                    recordVoice();
                }
            } else {
                // Without voice, listening, recording and playback are all stopped before the
                // animation starts.
                recordSystem.setCanListen(false);
                recordSystem.stopRecord();
                voicePlay.stopPlay();
            }
        }
        startAnimation(num);
    }

    public void startAnimation(int num, boolean isVoice) {
        startAnimation(num, isVoice, 0);
    }

    /**
     * Does nothing while paused, so the mode and current index stay as they were.
     */
    private void startAnimation(int num) {
        if (isPause) {
            return;
        }
        AnimationInfo aniInfo = this.aniInfo.get(num);
        if (aniInfo == null) {
            return;
        }
        this.aniView.setFrames(aniInfo.getAnimationRes(), aniInfo.getDuration());
        this.currentAniIdx = num;
        this.aniMode = MODE_ANIMATION;
        // Cancels a waiting event still pending from an earlier animation end.
        handler.removeMessages(MODE_WAITING);
        this.aniView.setLooping(false);
        // Type 2 animations loop and stop the recorder; every other type plays once.
        if (aniInfo.getType() == 2) {
            stopRecord();
            this.aniView.setLooping(true);
        }
        this.aniView.play();
        // The sound starts after the frames, and playSound has its own mute and pause checks.
        playSound(aniInfo);
    }

    public AnimationInfo getAnimationInfo(int num) {
        return this.aniInfo.get(num);
    }

    public void stopAnimation() {
        aniView.stopPlaying();
    }

    public void stopRecord() {
        if (recordSystem != null) {
            recordSystem.stopRecord();
        }
    }

    public void stopVoice() {
        if (voicePlay != null) {
            voicePlay.stopPlay();
        }
    }

    /**
     * Returns if voice is off, paused or already recording. Listening starts disabled while a
     * sound effect plays, and startRecord runs on a new thread off the caller's.
     */
    public void recordVoice() {
        if (!isUseVoice) {
            return;
        }
        if (isPause) {
            return;
        }
        if (recordSystem.isRecording()) {
            return;
        }
        recordSystem.setCanListen(!isSoundPlaying);
        Thread record = new Thread(new Runnable() {

            @Override
            public void run() {
                recordSystem.startRecord();
            }
        });
        record.start();
    }

    /**
     * Recording is stopped first, then playback runs on a new thread at the shared playFrequency;
     * nothing happens if the player was never created.
     */
    public void playVoice() {
        if (!isUseVoice) {
            return;
        }
        if (isPause) {
            return;
        }
        if (voicePlay != null) {
            stopRecord();
            Thread play = new Thread(new Runnable() {

                @Override
                public void run() {
                    voicePlay.startPlay(playFrequency);
                }
            });
            play.start();
        }
    }


    @Override
    public void onVoiceListenStart() {
        // isListen is updated only when a listener is registered, so the waiting event sees it
        // only in that case.
        if (onAnimationManagerListener != null) {
            isListen = true;
            onAnimationManagerListener.onAnimationVoiceListen(true, recordSystem.getSoundSize());
        }
    }

    @Override
    public void onVoiceListenEnd() {
        if (onAnimationManagerListener != null) {
            isListen = false;
            onAnimationManagerListener.onAnimationVoiceListen(false, recordSystem.getSoundSize());
        }
    }

    /**
     * Stored so the handler withholds the waiting event during playback; when playback ends the
     * recorder's sound size is reset to 0.
     */
    @Override
    public void onVoicePlay(boolean isPlay) {
        this.isVoicePlay = isPlay;
        if (onAnimationManagerListener != null) {
            onAnimationManagerListener.onAnimationVoicePlay(isPlay);
        }
        if (!isPlay) {
            recordSystem.setSoundSize(0);
        }
    }

    /**
     * Removes any pending waiting event and stops the view's play thread; no recording or playback
     * is stopped here.
     */
    public void finish() {
        handler.removeMessages(MODE_WAITING);
        aniView.stopPlayThread();
    }

    @Override
    public void onAnimationEnd() {
        // The mode changes before the listener is told, so a startAnimation called from
        // onAnimationEnd sets MODE_ANIMATION and removes waiting messages before the delayed
        // message below is sent.
        this.aniMode = AnimationManager.MODE_WAITING;
        AnimationInfo currentAni = aniInfo.get(currentAniIdx);
        if (onAnimationManagerListener != null) {
            onAnimationManagerListener.onAnimationEnd(currentAniIdx, currentAni);
        }
        // This message is sent after the listener call, so an animation started from
        // onAnimationEnd does not cancel it; the handler's mode check then suppresses the event.
        handler.sendEmptyMessageDelayed(AnimationManager.MODE_WAITING, waitingEventTime);
    }


    @Override
    public void onFrameChanged(int frame, int maxFrames) {
        if (onAnimationManagerListener != null) {
            onAnimationManagerListener.onAnimationInfo(currentAniIdx, frame, maxFrames);
        }
    }

    public OnAnimationManagerListener getOnAnimationManagerListener() {
        return onAnimationManagerListener;
    }

    /**
     * Callbacks for listening state and sound size, voice playback, frame progress, the waiting
     * event, matched and raw touches, and animation end.
     */
    public interface OnAnimationManagerListener {
        public void onAnimationVoiceListen(boolean isListening, int sound);

        public void onAnimationVoicePlay(boolean isPlay);

        public void onAnimationInfo(int aniIdex, int current, int total);

        public void onAnimationWaitingEvent();

        /**
         * touchIdx is the repeat-tap count for taps and the current tap count when a swipe
         * sequence completes.
         */
        public void onAnimationTouch(AnimationEventInfo eventInfo, int touchIdx);

        public void onAnimationTouchAll(int aniIdx);

        public void onAnimationEnd(int aniIdx, AnimationInfo aniInfo);

        public void onAnimationMusicEnd();
    }

    public void setOnAnimationManagerListener(OnAnimationManagerListener onAnimationManagerListener) {
        this.onAnimationManagerListener = onAnimationManagerListener;
    }

    public int getPrevTouchIdx() {
        return prevTouchIdx;
    }

    public void setPrevTouchIdx(int prevTouchIdx) {
        this.prevTouchIdx = prevTouchIdx;
    }

    public int getTouchCount() {
        return touchCount;
    }

    public void setTouchCount(int touchCount) {
        this.touchCount = touchCount;
    }

    public AnimationImageView getAniView() {
        return aniView;
    }

    public void setAniView(AnimationImageView aniView) {
        this.aniView = aniView;
    }

    public int getCurrentAniIdx() {
        return currentAniIdx;
    }

    public void setCurrentAniIdx(int currentAniIdx) {
        this.currentAniIdx = currentAniIdx;
    }

    public long getWaitingEventTime() {
        return waitingEventTime;
    }

    public void setWaitingEventTime(long waitingEventTime) {
        this.waitingEventTime = waitingEventTime;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean isMute) {
        this.isMute = isMute;
    }

    public boolean isUseVoice() {
        return isUseVoice;
    }

    /**
     * Turning voice off does not stop a recording or playback already running; turning it on
     * creates the recorder and player if missing.
     */
    public void setUseVoice(boolean isUseVoice) {
        this.isUseVoice = isUseVoice;
        if (isUseVoice) {
            initVoice(fileLoc);
        }
    }

    public int getDefaultImageRes() {
        return defaultImageRes;
    }

    public void setDefaultImageRes(int defaultImageRes) {
        this.defaultImageRes = defaultImageRes;
    }

    public int getEventState() {
        return eventState;
    }

    /**
     * Takes effect on the next touch and changes which matchers onTouch uses.
     */
    public void setEventState(int eventState) {
        this.eventState = eventState;
    }

    public boolean isEventType() {
        return eventType;
    }

    public void setEventType(boolean eventType) {
        this.eventType = eventType;
    }


}
