/*
 * A RelativeLayout that starts invisible and serves as the click listener for whichever views
 * register it. It forwards each click to an OnButtonListener only while its own clickable flag is
 * on. It also holds display metrics and the current and maximum layer numbers for callers.
 */
package com.peldavio.talking.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

public class ButtonLayoutView extends RelativeLayout implements View.OnClickListener {
	
	private DisplayMetrics dm = null;
	
	private OnButtonListener buttonListener = null;
	
	/**
	 * Both layer values start at 0 until their setters run.
	 */
	private int currentLayer;
	private int maxLayer;
	
	/**
	 * False by default, so onClick forwards nothing until setClickable(true).
	 */
	private boolean clickable = false;
	
	//-------------------------------------------------
	
	public ButtonLayoutView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Starts hidden; a caller must make it visible.
		hideView();
	}
	
	private void hideView() {
		this.setVisibility(View.INVISIBLE);
	}
	
	
	//------------------------------------------------
	
	public int getCurrentLayer() {
		return currentLayer;
	}

	public DisplayMetrics getDisplayMetrics() {
		return dm;
	}
	
	public OnButtonListener getOnButtonListener() {
		return buttonListener;
	}
	
	@Override
	public void onClick(View v) {
		if(buttonListener != null && clickable) {
			// The clicked view is passed on unchanged, so one listener can tell the buttons apart,
			// for example by id.
			buttonListener.onButtonClick(v);
		}
	}
	

	
	//---------------------------------------------------------------------
	

	/**
	 * Turns forwarding on or off without making the layout itself clickable, so taps on its empty
	 * parts still reach the views under it.
	 */
	@Override
	public void setClickable(boolean clickable) {
		this.clickable = clickable;
	}

	public void setButtonMaxLayer(int layer) {
		maxLayer = layer;
	}
	
	public void setCurrentLayer(int layer) {
		currentLayer = layer;
	}
	
	public void setDisplayMetrics(DisplayMetrics dm) {
		this.dm = dm;
	}
	public void setOnButtonListener(OnButtonListener listener) {
		this.buttonListener = listener;
	}
	
	
	//------------------------------------------------------------------
	
	
	public interface OnButtonListener {
		public void onButtonClick(View v);
	}

}
