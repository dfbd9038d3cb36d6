/*
 * A LinearLayout that paints a filled rounded rectangle and a 2-pixel outline of the same shape
 * over its whole measured size, then draws its children on top. Both paints start opaque white;
 * setBaseColor and setFrameColor recolor them and setRoundSize sets the corner radius.
 */
package com.peldavio.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RoundLayout extends LinearLayout {
    private Paint basePaint;
    private Paint framePaint;
    private int roundSize = 10;

    public RoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    // Initialize Paint tools
    public void initPaints() {
        basePaint = new Paint();
        framePaint = new Paint();
        basePaint.setARGB(255, 255, 255, 255);
        framePaint.setARGB(255, 255, 255, 255);

        framePaint.setAntiAlias(true);
        basePaint.setAntiAlias(true);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
    }

    protected void dispatchDraw(Canvas canvas) {
        RectF r = new RectF();
        // Padding is set to 8 on every side at each draw, replacing any padding set elsewhere, so
        // children sit inside the border.
        setPadding(8, 8, 8, 8);
        r.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        canvas.drawRoundRect(r, roundSize, roundSize, basePaint);
        canvas.drawRoundRect(r, roundSize, roundSize, framePaint);
        // Children are drawn last so they appear above the two rectangles.
        super.dispatchDraw(canvas);
    }

    public void setBaseColor(int c) {
        basePaint.setColor(c);
        invalidate();
    }

    public void setFrameColor(int c) {
        // Unlike setBaseColor this does not invalidate, so the new frame color appears at the next
        // redraw.
        framePaint.setColor(c);
    }

    public void setRoundSize(int size) {
        roundSize = size;
    }
}
