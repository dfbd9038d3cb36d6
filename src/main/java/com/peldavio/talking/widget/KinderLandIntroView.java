/*
 * Inflates a single layout into this LinearLayout and keeps its logo image; the intro listener is
 * only stored and returned.
 */
package com.peldavio.talking.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peldavio.library.R;

public class KinderLandIntroView extends LinearLayout {
	
	private OnIntroListener introListener;
	
	private ImageView logo;
	
	public KinderLandIntroView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initViews();
	}
	
	
	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		
		// A null parent drops the layout root's own layout parameters, so addView below gives it
		// LinearLayout's defaults.
		View vi = inflater.inflate(R.layout.layout_item_kinderland, null);
		logo = (ImageView) vi.findViewById(R.id.id_kinder_logo);
		
		addView(vi);
	}
	
	//----------------------------------------------------------------------
	
	
	public OnIntroListener getOnIntroListener() {
		return introListener;
	}
	
	public void setOnIntroListener(OnIntroListener listener) {
		this.introListener = listener;
	}
	
	//----------------------------------------------------------------------
	
	public interface OnIntroListener {
		
	}
}
