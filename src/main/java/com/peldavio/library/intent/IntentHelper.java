/*
 * Static helpers for building intents and logging. createCollabIntent asks the PackageManager for
 * a fixed package's launch intent and, if one exists, points it at a named activity with a custom
 * action and two extras. createMarketIntent builds a VIEW intent for a market details URI. log and
 * logException write at info level only while the shared static logEnabled flag is true, and
 * randomInt creates one shared Random on its first call.
 */
package com.peldavio.library.intent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import java.util.Random;

public class IntentHelper {

    public static Random random = null;

    /**
     * Returns a value in [0, max); max must be positive or the modulo throws.
     */
    public static int randomInt(int max) {
        if(random == null) {
            random = new Random();
        }
        // The remainder of nextInt lies in (-max, max), so abs maps it into [0, max); e.g. nextInt
        // -17 with max 5 gives -2, then 2.
        return Math.abs(random.nextInt()%max);
    }

    public static Intent createCollabIntent(Context context, String targetId, String requester) {
        PackageManager pm = context.getPackageManager();
        if (pm != null) {
            // Null here means the package has no launch intent, which leads to the null return
            // below.
            Intent intent = pm.getLaunchIntentForPackage("com.skt.skaf.A000Z00040");

            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setClassName("com.skt.skaf.A000Z00040",
                        "com.skt.skaf.A000Z00040.A000Z00040");
                intent.setAction("COLLAB_ACTION");
                // For targetId 123 the extra holds the bytes of PRODUCT_VIEW/123/0, encoded with
                // the platform default charset.
                String uriValue = "PRODUCT_VIEW/" + targetId + "/0";
                intent.putExtra("com.skt.skaf.COL.URI", uriValue.getBytes());
                intent.putExtra("com.skt.skaf.COL.REQUESTER", requester);

                return intent;
            } else {
                return null;
            }
        }
        return null;
    }

    public static void log(String msg) {
        if(logEnabled) {
            Log.i("HUTOS", msg);
        }
    }

    public static void logException(String msg, Throwable e) {
        if(logEnabled) {
            Log.i("HUTOS", msg, e);
        }
    }

    /**
     * Read by log and logException on every call, so a change applies to the next message at once.
     */
    public static boolean logEnabled = true;
    public static Intent createMarketIntent(String packageName) {
        Intent marketIntent = new Intent("android.intent.action.VIEW");
        marketIntent.setData(Uri.parse("market://details?id=" + packageName));
        return marketIntent;
    }
}
