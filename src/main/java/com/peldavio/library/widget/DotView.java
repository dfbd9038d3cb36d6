/*
 * A horizontal RoundLayout that stores a dot drawable resource id and creates an empty list of
 * ImageViews during construction, after the rounded background is set up.
 */
package com.peldavio.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;

public class DotView extends RoundLayout {
    private int dotDrawable;
    private ArrayList<ImageView> dots;
    private Context context;
    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initDots();
    }
    public void initDots() {
        this.setOrientation(HORIZONTAL);
        dots = new ArrayList<ImageView>();

    }

    public void setDotDrawable(int res) {
        this.dotDrawable = res;
    }
}
