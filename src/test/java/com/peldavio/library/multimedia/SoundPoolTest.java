package com.peldavio.library.multimedia;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SoundPoolTest {

	@Test
	public void unmutingBeforeAnySoundIsAdded() {
		// a pool as the app first gets it, whatever earlier tests added to the shared one
		ReflectionHelpers.setStaticField(SoundPool.class, "pool", null);
		SoundPool pool = SoundPool.getInstance();
		pool.setMute(true);
		// Unmuting must work when no sound has been added yet.
		pool.setMute(false);
		assertFalse(pool.isMute());
	}
}
