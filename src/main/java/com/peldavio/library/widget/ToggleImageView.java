/*
 * An ImageView with press feedback: a touch down dims the image to alpha 150 and an up restores
 * 255. Only ACTION_UP restores full alpha, so after a cancelled gesture the image stays at 150
 * until a later up event. It also keeps a listener of a method-less interface through a getter and
 * setter, and setRotation only records the angle and a flag in fields.
 */
package com.peldavio.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ToggleImageView extends ImageView {
    private Context context = null;
    private Paint paint = null;

    private int rotation = 0;
    private boolean rotationSet = false;
    private boolean pressed = false;

    /**
     * Declares no methods, so a listener can be stored and returned but never called.
     */
    interface OnViewAnimationListener {

    }
    private OnViewAnimationListener onViewAnimationListener;

    public OnViewAnimationListener getOnViewAnimationListener() {
        return onViewAnimationListener;
    }

    public ToggleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public ToggleImageView(Context context, AttributeSet attrs, int defStyle) {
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
        super.onTouchEvent(event);
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            pressed  = true;
            this.setAlpha(150);
        } else if(event.getAction() == MotionEvent.ACTION_UP) {
            pressed = false;
            this.setAlpha(255);
        }
        invalidate();
        // Returning true claims the whole gesture, so this view receives the up event that
        // restores alpha.
        return true;
    }


    public void setOnViewAnimationListener(OnViewAnimationListener l) {
        this.onViewAnimationListener = l;
    }

    public void setRotation(int angle) {
        rotationSet = true;
        rotation = angle;
    }

}
