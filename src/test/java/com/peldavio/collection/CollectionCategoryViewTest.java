/*
 * Checks, under Robolectric with native graphics, how CollectionCategoryView handles an installed
 * package that has no activities and whose icon file at the bean's path does not exist. The
 * package is added to the shadow package manager with only a name, so there is no screen to
 * launch.
 */
package com.peldavio.collection;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.peldavio.adver.bean.CollectionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollectionCategoryViewTest {

	// An installed app that has no launcher screen, and whose icon is missing.
	@Test
	public void appWithoutIconOrLauncherStartsNothing() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PackageInfo drums = new PackageInfo();
		drums.packageName = "com.example.drums";
		shadowOf(activity.getPackageManager()).installPackage(drums);
		// The view is built in code with a null attribute set.
		CollectionCategoryView view = new CollectionCategoryView(activity, null);
		CollectionBean bean = new CollectionBean();
		bean.setPakageName(drums.packageName);
		bean.setFilePath(activity.getFilesDir() + "/collection/Drums.png");

		// The missing icon file must yield a null bitmap, and the launch attempt must start no
		// activity.
		assertNull(view.createIconBitmap(bean));
		view.launchInstalledApp(bean);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
