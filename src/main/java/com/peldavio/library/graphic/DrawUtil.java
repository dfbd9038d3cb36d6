/*
 * Draws bitmaps, drawables and text onto an Android Canvas at a point whose meaning is set by one
 * of the nine anchor codes from IStateVariables. For images the anchor names which part of the
 * image lands on (x, y): the left, centre or right edge and the top, middle or bottom edge. The
 * top-left corner is found by subtracting the full or half width and height. The text overloads
 * fill in the Paint's current colour and size and then funnel into one method that writes those
 * settings onto the caller's Paint before drawing.
 */
package com.peldavio.library.graphic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;

public final class DrawUtil implements IStateVariables{
	
	/****************************************************************************
	 * Image 출력 메써드
	 ****************************************************************************/
	public static void drawBmp(Canvas c, Bitmap src, float x, float y, int ank){
		// Example: a 101×50 bitmap drawn with ANK_CC at (200, 100) has w>>1 = 50 and h>>1 = 25, so
		// its top-left lands at (150, 75). An anchor outside 0–8 matches no case and nothing is
		// drawn.
		int w = src.getWidth();
		int h = src.getHeight();
		switch (ank) {
			case ANK_TL:	c.drawBitmap(src, x,		y,			null);	break;
			case ANK_TH:	c.drawBitmap(src, x - (w>>1),	y,			null);	break;
			case ANK_TR:	c.drawBitmap(src, x - w,	y,			null);	break;
			case ANK_VL:	c.drawBitmap(src, x,		y - (h>>1),	null);	break;
			case ANK_CC:	c.drawBitmap(src, x - (w>>1),	y - (h>>1),	null);	break;
			case ANK_VR:	c.drawBitmap(src, x - w,	y - (h>>1), null);	break;
			case ANK_BL:	c.drawBitmap(src, x,		y - h,		null);	break;
			case ANK_BH:	c.drawBitmap(src, x - (w>>1),	y - h,		null);	break;
			case ANK_BR:	c.drawBitmap(src, x - w,	y - h,		null);	break;
		}
	}
	
	/****************************************************************************
	 * 텍스트 출력 메써드
	 ****************************************************************************/
	public static void drawText(Canvas c, Paint p, String str , int x, int y, Paint.Align align){
		drawText(c, p, str, x, y, align, p.getColor());
	}
	
	public static void drawText(Canvas c, Paint p, String str, int x, int y, Paint.Align align, int col){
		drawText(c, p, str, x, y, align, col, p.getTextSize());
	}
	
	public static void drawText(Canvas c, Paint p, String str, int x, int y, Paint.Align align, int col, float size){
		// These settings stay on p after the call, so later draws with the same Paint inherit this
		// colour, alignment and size.
		p.setColor(col);
		p.setTextAlign(align);
		p.setTextSize(size);
		c.drawText(str, x, y, p);
	}
	
	
	/****************************************************************************
	 * BitmapDrawable 타입의 이미지 출력 메써드. 이 경우 Default 사이즈의 이미지
	 * 출력이 이루어 진다. 크기는 getIntrinsicWidth(), getIntrinsicHeight() 로 구한다.
	 ****************************************************************************/
	public static Point drawDrawable(Canvas c, BitmapDrawable src, int _x, int _y, int ank){
		int w = src.getIntrinsicWidth();
		int h = src.getIntrinsicHeight();
		int x = _x;
		int	y = _y;
		// Unlike drawBmp, an unknown anchor leaves x and y unchanged here, so the drawable is
		// still drawn as if anchored top-left.
		switch (ank) {
			case ANK_TL:	
				break;
			case ANK_TH:
				x -= (w>>1);
				break;
			case ANK_TR:	
				x -= w;
				break;
			case ANK_VL:	y -= (h>>1); break;
			case ANK_CC:	x -= (w>>1); y -= (h>>1); break;
			case ANK_VR:	x -= w; y -= (h>>1); break;
			case ANK_BL:	y -= h; break;
			case ANK_BH:	x -= (w>>1); y -= h; break;
			case ANK_BR:	x -= w; y -= h; break;
		}
		// The bounds are stored on the drawable itself and remain set after this call.
		src.setBounds(x, y, x+w, y+h);  // left, top, right, bottom
		src.draw(c);
		
		// Returns the computed top-left corner; for example, a 40×20 drawable with ANK_BR at (300,
		// 200) gives Point(260, 180).
		return new Point(x, y);
	}
}
