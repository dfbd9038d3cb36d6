package com.peldavio.library.system;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.WindowManager;

/** 스크린 사이즈 관리
 */
public class ScreenManager{

	private float    density;
	private int screenWidth;
	private int screenHeight;
	private Context con;
	private static ScreenManager instance;

	/** ScreenSize 생성자
	 * @param c
	 */
	private ScreenManager(Context c){
		this.con = c;
		setScreenSize();
	}

	/** 스크린 객체룰 생성한다 
	 * @param con
	 * @return ScreenManager
	 */
	public static ScreenManager getInstance(Context con){
		// A new ScreenManager is never stored in instance, so each call builds a fresh one and
		// reads the screen again.
		return (instance == null) ? new ScreenManager(con) : instance;
	}
	
	/** 디비이즈를 픽셀로 변환한다.(추천안함)
	 * 본 함수는 지오메트리를 구성할때 사용하세요
	 * @param dip
	 * @return
	 */
	public int densityToPx(float dip){
		// Adds 0.5 to round to nearest, e.g. density 1.5 and 11 dip gives 16.5+0.5 = 17 px.
		return (int) (density * dip	+ 0.5f);
	}
	
	/** 디비이즈를 픽셀로 변환한다.(좀더 정확함)
	 * 본 함수는 지오메트리를 구성할때 사용하세요
	 * @param dp : 기존 dip
	 * @return
	 */
	public int densityTopx2(float dp) {
	    Resources r = con.getResources();
	    float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
	    // Truncates instead of rounding, so 16.5 px becomes 16.
	    return (int)px;
	}

	/** 스크린 크기와 밀도를 설정한다.
	 */
	public void setScreenSize(){
		final float scale = con.getResources().getDisplayMetrics().density;
		this.density = scale;
		// Width and height are read once here; after rotation they are stale until setScreenSize
		// is called again.
		this.screenWidth = ((WindowManager)con.getSystemService(Context.WINDOW_SERVICE))
		.getDefaultDisplay().getWidth();
		this.screenHeight = ((WindowManager)con.getSystemService(Context.WINDOW_SERVICE))
		.getDefaultDisplay().getHeight();
	}

	/** 스크린 폭을 가져온다.
	 * @return
	 */
	public int getWidth(){
		return this.screenWidth;
	}

	/** 스크린 높이를 가져온다.
	 * @return
	 */
	public int getHeight(){
		return this.screenHeight;
	}
}
