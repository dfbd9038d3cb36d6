/*
 * An ImageView that plays a list of frames, each an image resource with a display time, driven by
 * delayed messages on a Handler. showNextFrame shows the frame at currentIndex, advances the index
 * and schedules message 2 after that frame's duration. Message 2 shows the next frame, wraps to
 * frame 0 when looping, or finishes once the index passes the end. Message 1 schedules message 2
 * after the current frame's duration without changing the image. Frames advance only while running
 * is true.
 */
package com.peldavio.library.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;

public class AnimationImageView extends ImageView {
    class Frame {
        public int durationMs;
        public int imageResource;

    }
    interface OnAnimationInfoListener {
        public void onFrameChanged(int currentFrame, int totalFrames);
        public void onAnimationFinished();
    }
    private boolean looping;
    private int currentIndex;
    /**
     * Starts empty from initFrames, and showNextFrame and message 1 index it directly, so frames
     * must exist before either runs.
     */
    private ArrayList<Frame> frames;
    private boolean running;
    private OnAnimationInfoListener listener;

    public AnimationImageView(Context context, AttributeSet attr) {
        super(context, attr);
        initFrames();
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Frame f = frames.get(currentIndex);
                    this.sendEmptyMessageDelayed(2, f.durationMs);
                    break;
                case 2:
                    if (running) {
                        // currentIndex already points past the last shown frame here, because
                        // showNextFrame increments it after reading.
                        if (currentIndex >= frames.size()) {
                            if (looping) {
                                currentIndex = 0;
                                showNextFrame();
                            } else {
                                finishAnimation();
                            }
                        } else {
                            showNextFrame();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    };

    public void showNextFrame() {
        Frame f = frames.get(currentIndex++);
        setImageResource(f.imageResource);
        handler.sendEmptyMessageDelayed(2, f.durationMs);
        if(listener != null) {
            // Passes the 1-based number of the frame just shown: after showing frame 0 of 3 it
            // passes (1, 3).
            listener.onFrameChanged(currentIndex, frames.size());
        }
    }

    public void initFrames() {
        this.frames = new ArrayList<Frame>();

    }

    public void finishAnimation() {
        // Clearing running makes a message 2 still queued do nothing when it arrives.
        running = false;
        if(listener != null) {
            listener.onAnimationFinished();
        }
    }

    public int getTotalFrame() {
        return frames.size();
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }
    public void setOnAnimationInfoListener(OnAnimationInfoListener listener) {
        this.listener = listener;
    }

}
