/*
 * Loads the platform fade-out animation, starts it on the given view and returns it so callers can
 * attach listeners or check its state.
 */
package com.peldavio.library.util;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class ViewAnimator {
    public static Animation fadeOut(Activity activity, View view) {
        Animation anim = AnimationUtils.loadAnimation(activity,
                android.R.anim.fade_out);
        view.startAnimation(anim);
        return anim;
    }
}
