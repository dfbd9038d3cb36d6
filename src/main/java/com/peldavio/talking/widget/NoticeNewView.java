/*
 * Shows a notice panel, hidden at first, inflated to fill this RelativeLayout with title, content
 * and back images and yes and no buttons. Taps on the two buttons reach an OnNoticeListener when
 * one is set. The display metrics, market state and three app strings are only stored and returned
 * for callers.
 */
package com.peldavio.talking.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peldavio.library.R;

public class NoticeNewView extends RelativeLayout implements View.OnTouchListener{
	
	private DisplayMetrics dm = null;
	
	private ImageView imgTitle = null;
	private ImageView imgContent = null;
	private ImageView imgBack = null;
	private ImageView imgBtnYes = null;
	private ImageView imgBtnNo = null;
	
	private boolean ready = false;
	
	private int marketState;
	
	private String appPackage;
	private String tstoreAppId;
	private String newAppId;
	
	private OnNoticeListener noticeListener;
	
	//------------------------------------------------------------------
	
	public NoticeNewView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initViews();
	}
	
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext()
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Inflated without a parent, so the full-size parameters below are set by hand.
		View vi = inflater.inflate(R.layout.layout_notice_new, null);
		
		imgTitle = (ImageView) vi.findViewById(R.id.id_notice_title);
		imgContent = (ImageView) vi.findViewById(R.id.id_notice_text);
		imgBtnYes = (ImageView) vi.findViewById(R.id.id_notice_btn_0);
		imgBtnNo = (ImageView) vi.findViewById(R.id.id_notice_btn_1);
		imgBack = (ImageView) vi.findViewById(R.id.id_notice_image_back);
		
		imgBtnYes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Taps made before a listener is set are ignored rather than failing.
				if(noticeListener != null) {
					noticeListener.onYesClick();
				}
			}
		});
		
		imgBtnNo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(noticeListener != null) {
					noticeListener.onNoClick();
				}
			}
		});
		
		int bgcolor = getResources().getColor(R.color.color_notice_back);
		
		// These are RelativeLayout's parameters, and they make the panel fill this view in both
		// directions.
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, 
				LayoutParams.MATCH_PARENT);
		
		vi.setLayoutParams(params);
		
		addView(vi);
		
		// Starts hidden; a caller must make it visible.
		this.setVisibility(View.INVISIBLE);
		
		// Setting a click listener also makes this view clickable, so taps on the panel outside
		// the buttons are consumed here instead of reaching views beneath.
		setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});
		
	}
	
	//-------------------------------------------------------------------------------
	

	public String getAppPackage() {
		return appPackage;
	}
	
	public DisplayMetrics getDisplayMetrics() {
		return dm;
	}
	
	public ImageView getImgBack() {
		return imgBack;
	}
	
	public ImageView getImgBtnNo() {
		return imgBtnNo;
	}
	
	public ImageView getImgBtnYes() {
		return imgBtnYes;
	}
	
	public ImageView getImgContent() {
		return imgContent;
	}
	
	public ImageView getImgTitle() {
		return imgTitle;
	}
	
	public int getMarket_state() {
		return marketState;
	}
	
	public String getNewAppId() {
		return newAppId;
	}
	
	public OnNoticeListener getOnNoticeListener() {
		return noticeListener;
	}
	
	public String getTstoreAppId() {
		return tstoreAppId;
	}
	
	
	/**
	 * Returns false, so no touch is consumed here; this view is not registered as a listener
	 * anywhere.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		return false;
	}
	
	//-------------------------------------------------------------------------------
	

	public void setAppPackage(String str) {
		appPackage = str;
	}
	
	public void setDisplayMetrics(DisplayMetrics dm) {
		this.dm = dm;
	}
	
	public void setImgBack(ImageView imgBack) {
		this.imgBack = imgBack;
	}
	
	/**
	 * Replacing this reference leaves the no-button click listener on the view inflated in
	 * initViews.
	 */
	public void setImgBtnNo(ImageView imgBtnNo) {
		this.imgBtnNo = imgBtnNo;
	}
	
	/**
	 * Replacing this reference leaves the yes-button click listener on the view inflated in
	 * initViews.
	 */
	public void setImgBtnYes(ImageView imgBtnYes) {
		this.imgBtnYes = imgBtnYes;
	}
	
	public void setImgContent(ImageView imgContent) {
		this.imgContent = imgContent;
	}
	
	public void setImgTitle(ImageView imgTitle) {
		this.imgTitle = imgTitle;
	}
	
	public void setMarket_state(int state) {
		this.marketState = state;
	}
	
	public void setNewAppId(String str) {
		newAppId = str;
	}
	
	public void setOnNoticeListener(OnNoticeListener listener) {
		noticeListener = listener;
	}
	
	public void setTstoreAppId(String str) {
		tstoreAppId = str;
	}
	
	//--------------------------------------------------------------------------------
	
	public interface OnNoticeListener {
		/**
		 * Runs from the yes button's click listener, on the thread that delivers UI events.
		 */
		public void onYesClick();
		/**
		 * Runs from the no button's click listener, on the thread that delivers UI events.
		 */
		public void onNoClick();
	}
}
