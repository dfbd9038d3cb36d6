/*
 * Extends ImageView so that pressing dims the image and releasing or cancelling restores it,
 * redrawing on every touch event; the listener and the rotation value are held through setters.
 */
package com.peldavio.talking.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ActionImageView extends ImageView {
	
	private Context context = null;
	
	/**
	 * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL, which matches the dimmed state.
	 */
	private boolean pressed = false;
	
	private boolean rotationSet = false;
	
	private OnViewAnimationListener viewAnimationListener;
	
	private Paint paint = null;
		
	private int rotationDegrees = 0;
	//---------------------------------------------------------------------
	
	public ActionImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}
	
	public ActionImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}
	
	
	//---------------------------------------------------------------------
	
	
	public OnViewAnimationListener getOnViewAnimationListener() {
		return viewAnimationListener;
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
		// The superclass result is dropped and true is always returned, so the view stays the
		// target for the whole gesture after ACTION_DOWN.
		super.onTouchEvent(event);
		// A cancelled gesture ends like a release; other actions such as ACTION_MOVE leave the
		// alpha unchanged.
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			pressed = true;
        	// setAlpha(int) takes 0 to 255, so 150 leaves the image at about 59% opacity until
        	// release.
        	setAlpha(150);
		} else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			pressed = false;
			setAlpha(255);
		}
		invalidate();
		return true;
	}
	
	
	public void setOnViewAnimationListener(OnViewAnimationListener onListener) {
		viewAnimationListener = onListener;
	}
	
	/**
	 * Takes an int, so it overloads rather than overrides View.setRotation(float). Int arguments
	 * land here and only record the degrees, while float arguments still rotate the view through
	 * View.
	 */
	public void setRotation(int degrees) {
		rotationSet = true;
		rotationDegrees = degrees;
	}
	
	
	//---------------------------------------------------------------------
	
	public interface OnViewAnimationListener {
		
	}
}
