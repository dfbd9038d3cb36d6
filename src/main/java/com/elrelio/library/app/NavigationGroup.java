/*
 * Keeps a stack of views and shows the top one as this group's content. replaceView pushes a view
 * and shows it, changeView swaps the top in place, and goBack pops one and shows the one below or
 * finishes the group. onCreate creates the stack and sets root to this group, so it must run
 * before any of them.
 */
package com.elrelio.library.app;

import android.app.ActivityGroup;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
//导航
public class NavigationGroup extends ActivityGroup {
	
	/**
	 * The last element is the view on screen.
	 */
	private ArrayList<View> viewStack = null;
	public NavigationGroup root = null;
	private Animation exitAnimation = null;
	private Animation enterAnimation = null;
	private Animation backExitAnimation = null;
	private Animation backEnterAnimation = null;
	
	/**
	 * 清理view栈
	 */
	private void clearViews() {
		viewStack.clear();
	}
	
	/**
	 * 移除View
	 */
	public View removeView(int i) {
		return viewStack.remove(i);
	}

	public void goBack() {
		// 如果View栈中少于两个View，该ActivityGroup退出
		if (viewStack.size() < 2) {
			clearViews();
			this.finish();
		} else {
			// Pops the top and shows the new top: [A, B, C] becomes [A, B] with B shown.
			View current = removeView(viewStack.size() - 1);
			View nextView = viewStack.get(viewStack.size() - 1);
			if (backExitAnimation != null)
				current.startAnimation(backExitAnimation);
			if (backEnterAnimation != null)
			    nextView.startAnimation(backEnterAnimation);
			setContentView(nextView);
		}
	}
	
	/**
	 * 于View栈中增加一个View，该方法在setContentView（View view）前调用
	 */
	public void addView(View view) {
		viewStack.add(view);
	}

	/**
	 * Null or an empty stack does nothing; otherwise the stack depth stays the same.
	 */
	public void changeView(View view) {
		if (view != null) {
			if (viewStack.size() > 0) {
				viewStack.remove(viewStack.size() - 1);
				viewStack.add(view);
				setContentView(view);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// root is a public field set to this group in onCreate, so whichever group it holds
		// handles the pop.
		root.goBack();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewStack = new ArrayList<View>();
		root = this;
	}
	
	/**
	 * 为View栈中的最后一个View播放退出动画，同时增加参数传入的View
	 */
	public void replaceView(View view) {
		// The old top is animated out but kept on the stack, so goBack can return to it.
		if (viewStack.size() > 0 && exitAnimation != null)
			viewStack.get(viewStack.size() - 1).startAnimation(exitAnimation);
		addView(view);
		setContentView(view);
		if (enterAnimation != null)
			view.startAnimation(enterAnimation);
	}
}
