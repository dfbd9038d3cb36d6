// Stand-in for the host device (Robolectric stands in for the phone): starts the app as its users
// do, against the stand-in servers, and leaves a screenshot of each screen it reaches in target/.
// Run it with: mvn -B -q test -Dtest=StartApp
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        try (ServerSocket popup = PopupServer.start(Integer.getInteger("popup.port"))) {
            // AD SERVER: the ad server stand-in (stubs.AdServer, on adver.port) starts here too.

            // The device plays every sound the app asks for, and runs with animations off (animator
            // duration scale 0): Robolectric does not play animated vector drawables, so the
            // spinner is drawn as its still image.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
            ValueAnimator.setDurationScale(0);

            Context device = RuntimeEnvironment.getApplication();
            Intent next = device.getPackageManager().getLaunchIntentForPackage(device.getPackageName());
            String[] screens = {"intro", "main", "popup"};
            for (int i = 0; i < screens.length; i++) {
                Activity activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                // A screen is shot once it has started the next one, so the shot does not hold up
                // the main looper while the screen's own work is under way.
                if (i < screens.length - 1) {
                    next = nextStarted(activity);
                }
                shoot(activity, "target/screen-" + screens[i] + ".png");
            }
        }
    }

    /**
     * Runs the main looper, its clock moving with the wait, and the background work until the
     * activity starts another one.
     */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int waited = 0; waited < 20000; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError(activity + " started nothing within 20 s");
    }

    static void shoot(Activity activity, String file) throws IOException {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
