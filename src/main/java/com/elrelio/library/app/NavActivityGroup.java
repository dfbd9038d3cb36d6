/*
 * Hosts a stack of child activities in one window, kept as string ids in the order they were
 * shown. startChildActivity starts or reuses a child, moves its id to the top and shows its
 * window. A back key release calls onBackPressed, which finishes the top child; finishFromChild
 * then destroys that child, restarts the one below and shows its window. onCreate creates the id
 * list, so it must run before any of these.
 */
package com.elrelio.library.app;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.animation.Animation;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class NavActivityGroup extends ActivityGroup {


	/**
	 * Ids in the order they were shown; the last one is the child on screen.
	 */
	private ArrayList<String> activityIds;
	private Animation enterAnimation;
	private Animation exitAnimation;

	@Override
	public void finishFromChild(Activity child) {
		LocalActivityManager manager = getLocalActivityManager();
		// Empty list gives -1 and a single child gives 0, so in both cases the group finishes
		// instead of popping.
		int index = activityIds.size() - 1;
		if (index < 1) {
			finish();
			return;
		}
		// 动画切换
		if(exitAnimation!=null){
			// The exit animation is started on the leaving window before that child is destroyed.
			Activity current=manager.getActivity(activityIds.get(index));
			current.getWindow().getDecorView().startAnimation(exitAnimation);
		}
		// The top child is destroyed and its id dropped before the id below is read, so that id is
		// the new top.
		manager.destroyActivity(activityIds.get(index), true);
		activityIds.remove(index);
		index--;
		String lastId = activityIds.get(index);
		// Restarting the new top with the intent it was started with returns its window, which
		// becomes the content.
		Window newWindow = manager.startActivity(lastId, manager.getActivity(
				lastId).getIntent());
		if(enterAnimation!=null){
			newWindow.getDecorView().startAnimation(enterAnimation); 
		}
		setContentView(newWindow.getDecorView()); 

	}

	/**
	 * Starts the activity of intent under id inside this group and shows it on top, recording id so
	 * that back returns to the one shown before. An id started again moves to the top.
	 */
	public void startChildActivity(String id, Intent intent) {
		Window window = getLocalActivityManager().startActivity(id, intent);
		// A null window leaves both the id list and the screen unchanged.
		if (window != null) {
			// Removing first keeps each id once: starting A, B, then A again leaves [B, A].
			activityIds.remove(id);
			activityIds.add(id);
			setContentView(window.getDecorView());
		}
	}

	// 将返回键绑定当前的Activity
	@Override
	public void onBackPressed() {
		int length = activityIds.size();
		if (length < 1) {
			return;
		}
		LocalActivityManager mAM = getLocalActivityManager();
		// Finishing the top child ends in finishFromChild, which does the actual pop.
		Activity currentActivity = mAM.getActivity(activityIds.get(length - 1));
		currentActivity.finish();//如果当前activity重写了finish()，则调用重写的finish()方法

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (activityIds == null) {
			activityIds = new ArrayList<String>();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed on key down and acted on only at key up, so one press pops once.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

}
