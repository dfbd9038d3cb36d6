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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.peldavio.talking.widget.AnimationManager;
import com.syvitro.TalkingSiroLite.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        try (ServerSocket popupServer = PopupServer.start(Integer.getInteger("popup.port"));
                AdServer adServer = AdServer.start(Integer.getInteger("adver.port"))) {
            // The device plays every sound the app asks for, and runs with animations off (animator
            // duration scale 0): Robolectric does not play animated vector drawables, so the
            // spinner is drawn as its still image.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
            ValueAnimator.setDurationScale(0);
            // Its microphone hears 220 samples each 10 ms, as at 11025 Hz in stereo: silence, but
            // for a loud word once someone speaks.
            ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
                @Override
                public int readInShortArray(short[] audioData, int offset, int size, boolean isBlocking) {
                    try {
                        // Every read waits 10 ms and then gives at most 220 samples, whatever size
                        // and isBlocking ask for. A real AudioRecord returns only once all size
                        // samples are read when reading blocks, and returns at once with what it
                        // has when it does not.
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    int count = Math.min(size, 220);
                    for (int i = 0; i < count; i++) {
                        audioData[offset + i] = word > 0 ? (short) 8000 : 0;
                        word--;
                    }
                    return count;
                }
            });
            ShadowAudioTrack.addAudioDataListener((track, data, format) -> played += data.length);

            // Each screen the app asks for is shown; one is shot once it has started the next, so the
            // shot does not hold up the main looper while the screen's own work is under way.
            Activity intro = launch();
            Intent next = nextStarted(intro);
            shoot(intro, "intro");
            Activity main = open(next).get();
            Activity popup = open(nextStarted(main)).get();
            shoot(popup, "popup");

            // Under the popup the main screen goes on: the ad server's collection and banner show.
            runUntil(() -> main.findViewById(R.id.id_collection).getVisibility() == View.VISIBLE
                    && ((ViewGroup) main.findViewById(R.id.id_adver)).getChildCount() > 0);
            shoot(main, "collection");
            // The user taps the collection's close button.
            View close = main.findViewById(R.id.id_imgClose);
            int[] at = new int[2];
            close.getLocationInWindow(at);
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 5, at[1] + 5, 0));
            }
            runUntil(() -> main.findViewById(R.id.id_collection).getVisibility() != View.VISIBLE);
            shoot(main, "main");

            // Someone says a word; the character repeats it in its voice.
            word = 3000;
            runUntil(() -> played > 0);
            System.out.println("The character heard a word and said it back: " + played + " bytes at "
                    + AnimationManager.playFrequency + " Hz.");
        }
    }

    /** Samples of the word the microphone still has to give. */
    private static volatile int word;

    /** Bytes the speaker has played. */
    private static volatile int played;

    /** Runs the main looper, its clock moving with the wait, and the background work until done. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int waited = 0; !done.getAsBoolean(); waited += 50) {
            if (waited >= 20000) {
                throw new AssertionError("not done within 20 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** Runs the main looper and the background work until the activity starts another one. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the launcher screen, as a user does from the device's launcher. */
    public static Activity launch() throws Exception {
        Context device = RuntimeEnvironment.getApplication();
        return open(device.getPackageManager().getLaunchIntentForPackage(device.getPackageName())).get();
    }

    /**
     * Opens the screen the intent names as a device does: its manifest screenOrientation is
     * requested before it is created, which Robolectric's activity does not do by itself.
     */
    public static ActivityController<? extends Activity> open(Intent intent) throws Exception {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        screen.get().setRequestedOrientation(RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(intent.getComponent(), 0).screenOrientation);
        return screen.setup();
    }

    static void shoot(Activity activity, String name) throws IOException {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
