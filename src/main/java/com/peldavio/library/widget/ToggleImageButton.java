/*
 * An ImageButton that dims while pressed: a touch down sets alpha to 150, and an up or cancel
 * restores 255, each after the event has passed through ImageButton's own handling. onTouchEvent
 * always returns true, so the view keeps receiving the rest of each gesture. The draw, key and
 * measure overrides only delegate to the superclass, and setRotation only stores the angle and a
 * flag in fields.
 */
package com.peldavio.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageButton;

public class ToggleImageButton extends ImageButton {

    private Context context = null;
    private boolean pressed = false;
    private boolean rotationSet = false;
    private Paint paint = null;
    private int rotation = 0;

    public ToggleImageButton (Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public ToggleImageButton (Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public ToggleImageButton (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass still runs its click handling; its return value is ignored.
        super.onTouchEvent(event);
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            pressed  = true;
            // This setAlpha takes an int from 0 to 255; 150 leaves the image about 59% opaque.
            this.setAlpha(150);
        } else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            pressed = false;
            this.setAlpha(255);
        }
        invalidate();
        return true;
    }

    public void setRotation(int angle) {
        rotationSet = true;
        rotation = angle;
    }

}
