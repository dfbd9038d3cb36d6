/*
 * Plays a frame animation on an AnimationImageView from a list of regions and turns touches on
 * that view into hotspot hits. playRegion or playRegionWithSlot shows a region: its frames play,
 * its first sound plays, and the voice recorder or speech recognizer is started or stopped. When
 * the animation ends the region is reported, and onStart follows through the handler after
 * holdDelayMs if no new region has started. onTouch tests touches against hotspots whose total
 * matches the chosen slot, reporting taps and multi-step swipes through TalkListener. The recorder
 * and recognizer exist only if enabled at construction.
 */
package com.peldavio.talking.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.peldavio.adver.bean.AdverCounter;
import com.peldavio.adver.bean.AdverSlot;
import com.peldavio.talking.audio.SpeechRecognizer;
import com.peldavio.talking.audio.VoiceRecorder;

import java.util.ArrayList;

public class TalkAnimationController implements View.OnClickListener, View.OnTouchListener, SpeechRecognizer.Listener, VoiceRecorder.SpeechListener, AnimationImageView.OnAnimationInfoListener {
    
    /**
     * Callbacks to the host; all of them are skipped while no listener is set.
     */
    public interface TalkListener{
        /**
         * repeatCount grows while the same hotspot is tapped during playback; swipe hits pass the
         * count left by the last tap.
         */
        void onHotspotHit(AdverSlot slot, int repeatCount);
        void onRegionSelected(int index, AdverCounter adRegion);
        void onRegionChanged(int index);
        void onStart();
        /**
         * index is the current region; current and max are the frame position reported by the
         * view.
         */
        void onProgress(int index, int max, int current);
        void onPausedChanged(boolean paused);
        void onPlaybackChanged(boolean start, int amplitude);
    }
    private SpeechRecognizer speechRecognizer;
    private MediaPlayer mediaPlayer;
    /**
     * Stays -1 until a region is shown, and onTouch ignores touches until then.
     */
    private int currentIndex;
    private AnimationImageView animationView;

    
    private int hitMode;
    /**
     * Position in the current swipe slot's step list; one counter for all slots, reset after a
     * release.
     */
    private int gestureStep;
    private int lastRegionId;
    /**
     * Compared against a hotspot's col count to tell a repeated tap from a tap on a new hotspot.
     */
    private int repeatCount;
    /**
     * True only from the release reaching a slot until the end of that same onTouch call.
     */
    private boolean gestureEnded;

    
    /**
     * The down point picks which swipe slots a gesture belongs to; the last point is where the
     * next swipe step is measured from.
     */
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean muted;
    /**
     * True while a region sound plays; a recorder started then begins with voice activation off.
     */
    private boolean speaking;
    private boolean paused;
    private boolean enabled;
    private VoiceRecorder voiceRecorder;
    
    private ArrayList<AdverCounter> regions;
    
    private ArrayList<AdverSlot> hotspots;
    private Context context;

    /**
     * Set to 2 when a region starts showing and 1 when its animation ends; the delayed onStart
     * needs 1.
     */
    private int state;
    /**
     * Only hotspots whose total equals this value respond to touches; playRegion sets it to 0.
     */
    private int slot;
    private TalkListener listener;
    private long holdDelayMs = 5000L;
    /**
     * While true, regions, sounds, recording, touches and the delayed onStart are all skipped.
     */
    private boolean suspended;
    public TalkAnimationController(Context context, AnimationImageView animationImageView, boolean enabled, String tempPath){
        this.context = context;
        animationImageView.setOnAnimationInfoListener(this);
        this.setAnimationView(animationImageView);
        regions = new ArrayList<AdverCounter>();
        hotspots = new ArrayList<AdverSlot>();
        
        // The second setOnClickListener replaces the first, so clicks reach the empty inner
        // listener rather than onClick here.
        animationImageView.setOnClickListener(this);
        animationImageView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            }
        });
        animationImageView.setOnTouchListener(this);
        
        // No region yet, so touches are ignored until one is shown.
        this.currentIndex = -1;
        this.enabled = enabled;
        // With enabled false no recorder or recognizer is created, and both start methods return
        // early.
        if(this.enabled){
            initControllers(tempPath);
        }
    }
    
    public static void setMaxRecordMs(int maxRecordMs) {
        TalkAnimationController.maxRecordMs=maxRecordMs;
    }

    /**
     * Passed to the speech recognizer each time it starts.
     */
    public static int maxRecordMs = 32000;
    /**
     * 0 means plain rectangle taps and swipes checked while moving; above 0, taps must match this
     * value as page index and swipes are checked on release.
     */
    private int threshold;
    /**
     * Inclusive box test: ids {10, 50} and weights {20, 80} accept (30, 80) but not (51, 30).
     */
    private boolean isInRegion(AdverSlot slot, float x, float y){
        return (x >= slot.getIds()[0] && x <= slot.getIds()[1])&&
                (y>= slot.getWeights()[0] && y<= slot.getWeights()[1]);
    }
    
    /**
     * Same box test, but an index of 0 never hits.
     */
    private boolean isInRegionWithMode(AdverSlot slot, float x, float y, int index){
        return index != 0 && (x >= slot.getIds()[0] && x <= slot.getIds()[1])&&
                (y>= slot.getWeights()[0] && y<= slot.getWeights()[1]);
    }
    
    // layout[0] is the swipe direction, layout[1] the minimum distance
    private boolean isSwipe(int[] layout, float currentX, float currentY) {
        // Measured from lastX: with threshold 40 and lastX 200, direction 0 passes at x 159 and
        // direction 1 at x 241; any other direction never passes.
        int threshold = layout[1];
        switch(layout[0]){
            case 0: 
                if((lastX - currentX)>threshold){
                    return true;
                }
                break;
            case 1: 
                if((currentX - lastX)>threshold){
                    return true;
                }
                break;
        }
        return false;
    }
    
    // only checked once the finger has been lifted
    private boolean isSwipeWithMode(int[] layout, float currentX, float currentY, int index) {
        // onTouch clears gestureEnded at its end, so this can succeed only during the release
        // event.
        int threshold = layout[1];
        if(gestureEnded){
            switch(layout[0]){
            case 0: 
                if((lastX - currentX)>threshold){
                    return true;
                }
                break;
            case 1: 
                if((currentX - lastX)>threshold){
                    return true;
                }
                break;
            // Upward by more than the threshold with under 20 px sideways either way: y 300 to 200
            // with threshold 80 and x drift 10 passes.
            case 2: 
                if((lastY - currentY)>threshold){
                    if((lastX - currentX) < 20 && (currentX - lastX) < 20){
                        return true;
                    }
                }
                break;
            // Tested the same way as direction 1.
            case 5: 
                if((currentX - lastX)>threshold){
                    return true;
                }
                break;
            case 6: 
                if((lastY - currentY)>threshold){
                    if((lastX - currentX) < 20 && (currentX - lastX) < 20){
                        return true;
                    }
                }
                break;
            }
        }
        return false;
    }
    
    /**
     * Only slots with row count 2 take swipes; taps use slots with row count 0.
     */
    private boolean isSwipeStartInRegion(AdverSlot slot, float x, float y){
        return isInRegion(slot, x, y) && (slot.getRowCount() == 2);
    }
    
    private void showRegion(int index){
        if(suspended){
            return;
        }
        AdverCounter adRegion = regions.get(index);
        if(adRegion == null){
            return;
        }
        // Frames are loaded and currentIndex set before play, so progress callbacks report this
        // region.
        animationView.addFrame(adRegion.getHits(), adRegion.getCurrent());
        currentIndex = index;
        state = 2;
        // Cancels the onStart still pending from the previous region.
        handler.removeMessages(1);
        animationView.setLooping(false);
        // A region with limit 2 loops its animation and stops the recorder.
        if(adRegion.getLimit() == 2){
            stopVoiceRecorder();
            animationView.setLooping(true);
        }
        
        animationView.play();
        playSound(adRegion);
    }

    private boolean busy = false;
    private boolean inSpeech = false;
    @Override
    public void onSpeechStart() {
        if(this.listener != null){
            // inSpeech is only updated while a listener is set, and while it is true the delayed
            // onStart is held back.
            inSpeech = true;
            this.listener.onPlaybackChanged(true, voiceRecorder.getMaxAmplitude());
        }
    }
    
    @Override
    public void onFrameChanged(int current, int max) {
        if(this.listener!=null){
            this.listener.onProgress(this.currentIndex, max, current);
        }
    }
    
    public void playRegion(int index, boolean onlyVoice){
        playRegionWithSlot(index, onlyVoice, 0);
    }
    
    /**
     * slot selects which hotspots respond to touches until the next call.
     */
    public void playRegionWithSlot(int index, boolean onlyVoice, int slot){
        AdverCounter region = regions.get(index);
        if(region == null){
            return;
        }
        this.slot = slot;
        if(this.enabled){
            if(onlyVoice){
                // An ongoing recording with limit 0 only has voice activation turned back on
                // rather than being restarted.
                if(voiceRecorder.isRecording() && region.getLimit() == 0){
                    this.voiceRecorder.setVoiceActivated(true);
                }else{
                    startVoiceRecorder();
                }
            }else{
                // A region without voice input stops both the recorder and the recognizer.
                this.voiceRecorder.setVoiceActivated(false);
                this.voiceRecorder.stopRecording();
                this.speechRecognizer.stop();
            }
        }

        showRegion(index);
    }
    
    public void addRegion(AdverCounter adRegion) {
        regions.add(adRegion);
    }

    public void addHotspot(AdverSlot adSlot) {
        hotspots.add(adSlot);
    }

    /**
     * The handler is tied to the thread that builds this controller; message 1 is the delayed
     * onStart, sent only if no new region has begun.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(state == 1){
                if(listener != null && !paused && !TalkAnimationController.this.inSpeech && !suspended){
                    listener.onStart();
                }
            }
        }
    };
    public void setListener(TalkListener listener){
        this.listener = listener;
    }

    public void setAnimationView(AnimationImageView animationImageView) {
        this.animationView = animationImageView;
    }

    /**
     * Each of the two is created once, and both use the same file path.
     */
    public void initControllers(String file) {
        if(speechRecognizer == null){
            this.speechRecognizer = new SpeechRecognizer(file);
            speechRecognizer.setListener(this);
        }
        if(voiceRecorder == null){
            this.voiceRecorder = new VoiceRecorder(file);
            voiceRecorder.setSpeechListener(this);
            
        }
    }
    
    @Override
    public void onPausedChanged(boolean paused) {
        this.paused = paused;
        if(this.listener != null){
            this.listener.onPausedChanged(paused);
        }
        // On resume the recorder's peak amplitude starts again from 0.
        if(!paused){
            voiceRecorder.setMaxAmplitude(0);
        }
    }
    
    @Override
    public void onSpeechEnd() {
        if(this.listener != null){
            inSpeech = false;
            this.listener.onPlaybackChanged(false, voiceRecorder.getMaxAmplitude());
        }
    }
    
    @Override
    public void onClick(View v) {
    }

    /**
     * Clearing the flag restarts nothing; recording must be started again.
     */
    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
        if(suspended){
            stopVoiceRecorder();
            stopSpeechRecognizer();
        }
    }

    public void setHitMode(int hitMode) {
        this.hitMode = hitMode;
    }
    
    public int getSlot() {
        return slot;
    }
    
    public void stopVoiceRecorder() {
        if (voiceRecorder != null) {
            voiceRecorder.stopRecording();
        }
    }
    
    public void stopSpeechRecognizer() {
        if (speechRecognizer != null) {
            speechRecognizer.stop();
        }
    }

    /**
     * Starts only when not already recording; voice activation is off while a sound is speaking.
     */
    public void startVoiceRecorder(){
        if(!enabled){
            return;
        }
        if(suspended){
            return;
        }
        if((!voiceRecorder.isRecording())){
            voiceRecorder.setVoiceActivated(!this.speaking);
            // startRecording runs on a new thread, away from the caller's.
            new Thread(new Runnable() {
                public void run() {
                    voiceRecorder.startRecording();
                }
            }).start();
        }
    }
    
    public void startSpeechRecognizer() {
        if(!enabled){
            return;
        }
        if(suspended){
            return;
        }
        if(speechRecognizer == null){
            return;
        }
        // The recorder is stopped first so the two do not record together.
        stopVoiceRecorder();
        new Thread(new Runnable() {
            public void run() {
                speechRecognizer.start(maxRecordMs);
            }
        }).start();

    }
    
    /**
     * Also cancels the pending onStart, so no onStart arrives for the stopped animation.
     */
    public void stopAnimation() {
        handler.removeMessages(1);
        animationView.stopPlayThread();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public void onAnimationEnd() {
        // state 1 lets the delayed message fire: with the default 5000 ms, onStart comes 5 s later
        // if no region started meanwhile.
        this.state = 1;
        AdverCounter ad = this.regions.get(this.currentIndex);
        if(listener != null){
            listener.onRegionSelected(currentIndex, ad);
        }
        handler.sendEmptyMessageDelayed(1, holdDelayMs);
    }

    /**
     * Plays the region's first sound resource only, with a new player each time.
     */
    public void playSound(AdverCounter ad){
        if(muted||suspended){
            return;
        }
        if(ad == null){
            return;
        }
        int[] soundRes = ad.getCounts();
        if(soundRes == null||soundRes.length<=0){
            return;
        }
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        final int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        mediaPlayer = MediaPlayer.create(context, soundRes[0]);
        if(mediaPlayer != null){
            // Voice activation stays off during the sound and comes back on at completion if still
            // recording.
            if(enabled){
                voiceRecorder.setVoiceActivated(false);
            }
            mediaPlayer.setVolume(volume, volume);
            mediaPlayer.setLooping(false);
            mediaPlayer.start();
            // MediaPlayer.create returns an already prepared player, so this listener may never
            // run: the sound counts as speaking from its start.
            speaking = true;
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mediaPlayer) {
                    speaking = true;
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mediaPlayer) {
                    speaking = false;
                    // Each sound has a player of its own, freed once it has played.
                    mediaPlayer.release();
                    if(enabled){
                        if(voiceRecorder.isRecording()){
                            voiceRecorder.setVoiceActivated(true);
                        }
                    }
                }
            });
        }
    }
    
    @Override
    public boolean onTouch(View view, final MotionEvent event) {
        if(suspended){
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        // Sent on every touch, even while currentIndex is still -1.
        if(listener != null){
            listener.onRegionChanged(currentIndex);
        }
        if (currentIndex == -1) {
            return false;
        }
        AdverCounter adRegion = regions.get(currentIndex);
        AdverSlot slot = null;
        int n = 0;
        // Walks the hotspots in the order they were added; getNextSlot returns null past the end.
        while ((slot = getNextSlot(n++)) != null) {
            // While a region marked not enabled is playing, no hotspot responds.
            if(animationView.isPlaying()&&(adRegion != null)&&!adRegion.getEnabled()){
                break;
            }
            if(slot.getTotal() != this.slot){
                continue;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The down point is stored before the busy check, so swipes are measured from it
                // for each matching slot.
                this.downX = event.getX();
                this.downY = event.getY();
                this.lastX = downX;
                this.lastY = downY;
                if(busy){
                    continue;
                }
                if ((slot.getRowCount() == 0)) {
                    boolean hit = false;
                    // Above 0, a tap counts only on slots whose page index equals threshold.
                    if(threshold > 0){
                        hit = isInRegionWithMode(slot, x, y, threshold);
                        if(slot.getPageIndex() != threshold){
                            continue;
                        }
                    }else{
                        hit = isInRegion(slot, x, y);
                    }
                    if (hit) {
                        // Repeat taps: tapping hotspot col count 3 during playback gives 0, then
                        // 1, then 2; another hotspot or an idle animation resets to 0.
                        if(animationView.isPlaying()&&(lastRegionId == slot.getColCount())){
                            repeatCount++;
                        }else{
                            repeatCount = 0; 
                        }
                        lastRegionId = slot.getColCount();
                        if (listener != null) {
                            listener.onHotspotHit(slot, repeatCount);
                        }
                        // Only the first hotspot hit is reported for one press.
                        break;
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if(isSwipeStartInRegion(slot, downX, downY)){
                    int[] layout = slot.getLayout();
                    if((layout != null)&&(layout.length>0)){
                        // Each step of the layout indexes AdverSlot.table, whose entry gives the
                        // direction and minimum distance.
                        int[] layoutEx = AdverSlot.table[slot.getLayout()[gestureStep]];
                        boolean succ = false;
                        if(threshold == 0){
                            succ = isSwipe(layoutEx, event.getX(), event.getY());
                        }else{
                            succ = isSwipeWithMode(layoutEx, event.getX(), event.getY(), threshold);
                        }
                        // Two leftward steps of 40: moving from x 200 to 150 passes step 0 and
                        // sets lastX to 150; reaching 100 passes step 1 and reports the hit.
                        if(succ){
                            gestureStep++;
                            this.lastX = event.getX();
                            this.lastY = event.getY();
                            if(gestureStep >= slot.getLayout().length){
                                // The step starts again from 0, with or without a listener.
                                gestureStep = 0;
                                if (listener != null) {
                                    listener.onHotspotHit(slot, repeatCount);
                                }
                            }
                        }
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // With threshold 0 a release only ends the gesture; swipes were already tested
                // while moving.
                gestureEnded = true;
                if(threshold == 0){
                    continue;
                }
                if(isSwipeStartInRegion(slot, downX, downY)){
                    int[] layout = slot.getLayout();
                    if((layout != null)&&(layout.length>0)){
                        int[] layoutEx = AdverSlot.table[slot.getLayout()[gestureStep]];
                        boolean succ = false;
                        if(threshold == 0){
                        
                            succ = isSwipe(layoutEx, event.getX(), event.getY());
                        }else{
                            succ = isSwipeWithMode(layoutEx, event.getX(), event.getY(), threshold);
                        }
                        if(succ){
                            gestureStep++;
                            this.lastX = event.getX();
                            this.lastY = event.getY();
                            if(gestureStep >= slot.getLayout().length){
                                gestureStep = 0;
                                if (listener != null) {
                                    listener.onHotspotHit(slot, repeatCount);
                                }
                                
                            }
                        }
                    }
                }

            }
        }
        // After a release the step counter is reset, so a half-done swipe does not carry into the
        // next touch.
        if(gestureEnded){
            gestureEnded = false;
            gestureStep = 0;
        }

        return false;
    }

    /**
     * Returns null past the last hotspot, which ends the loop in onTouch.
     */
    private AdverSlot getNextSlot(int n) {
        if (n < hotspots.size()) {
            return hotspots.get(n);
        } else {
            return null;
        }
    }
}
