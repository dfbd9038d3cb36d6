/*
 * Reads the device's Android ID, language and app version name at construction, then asks for an
 * ad with them through loadAdver. On a successful reply it stores the returned bean and adds a
 * banner. The handler is built during construction, so its messages arrive on the thread that
 * created the view. setActivity must be called before a reply arrives, or the banner is skipped.
 * The stored bean then drives tap reporting in onInterceptTouchEvent.
 */
package com.peldavio.adver;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.peldavio.adver.bean.AdverBean;
import com.peldavio.library.intent.IntentHelper;

/**
 * Layout that adds an AdView banner once an open response arrives, and reports touches and
 * clicks to the ad server on taps.
 */
public class AdverFactory extends RelativeLayout {
    private Activity activity;
    private AdverBean adverBean;
    AdView adView;
    PackageInfo packageInfo;

    String deviceId, versionName;
    String language;

    public AdverFactory(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadDeviceInfo();
    }

    // Shows the banner when one of the open responses (2000, 2100, 2200) succeeds
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // All three codes take the same path: arg1 of 1 marks success and obj is cast to
            // AdverBean. A null obj clears the stored bean without showing anything, and other
            // codes or arg1 values are ignored.
            if (msg != null) {
                if (msg.what != IProtocol.PT_ADVER) {
                    if (msg.what != IProtocol.PT_ADVER2) {
                        if (msg.what == IProtocol.PT_ADVER3) {
                            if (msg.arg1 == 1) {
                                adverBean = (AdverBean) msg.obj;
                                if(adverBean != null) {

                                    showAdView(adverBean);

                                }
                            }
                        }
                    } else {
                        if (msg.arg1 == 1) {
                            adverBean = (AdverBean) msg.obj;

                            if(adverBean != null) {

                                showAdView(adverBean);

                            }
                        }
                    }
                } else {
                    if (msg.arg1 == 1) {
                        adverBean = (AdverBean) msg.obj;
                        if(adverBean != null) {
                            showAdView(adverBean);
                        }
                    }
                }
            }
        }
    };

    private void showAdView(AdverBean adverBean) {
        if (activity != null) {
            // Each call builds and adds a new AdView, so repeated successful replies stack banners
            // in the layout.
            adView = new AdView(getActivity());
            adView.setAdSize(AdSize.a);

            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            adView.setVisibility(View.VISIBLE);
            adView.setLayoutParams(lp);

            addView(adView);

            AdRequest request = new AdRequest.Builder().build();

            adView.loadAd(request);
        }
    }

    public void loadDeviceInfo() {
        // Runs from the constructor, so these values exist before loadAdver. Only the package
        // lookup is caught, and versionName stays null if it fails.
        deviceId = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        language = getResources().getConfiguration().locale.getLanguage();
        try {
            packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            versionName = packageInfo.versionName;
            IntentHelper.log("ver : " + packageInfo.versionName + "/" + deviceId);
        } catch (Exception e) {
            IntentHelper.logException("error ", e);
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    public Activity getActivity() {
        return this.activity;
    }

    public AdverBean getAdverBean() {
        return this.adverBean;
    }

    long lastTouchTime = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only ACTION_UP counts, so each tap is reported once rather than for every move. It also
        // needs a stored bean whose use-touch count is 1.
        if (this.adverBean != null && event.getAction() == MotionEvent.ACTION_UP && adverBean.getUseTouchCount() == 1) {

            // Report at most once per second
            if (System.currentTimeMillis() - lastTouchTime > 1000) {
                AdServerClient.reportTouch(adverBean);
                // Type 1 sends only the touch report; every other type also sends a click
                // report.
                if (adverBean.getAdverType() != 1) {

                    AdServerClient.reportClick(adverBean);

                }
            }
            // lastTouchTime moves on every qualifying tap, reported or not, so a run of taps under
            // a second apart is reported only once. With taps at 5000, 5600, 6400 and 7500 ms,
            // only 5000 and 7500 report. Because it starts at 0, the first tap always reports.
            lastTouchTime = System.currentTimeMillis();
        }
        // Returning super's result keeps the default interception, so child views, including the
        // banner, still get the tap.
        return super.onInterceptTouchEvent(event);
    }

    public void loadAdver(String appid) {
        // Passes the handler above plus the values read by loadDeviceInfo; versionName may be null
        // here.
        Network.ADVER3(handler, appid, language, versionName, deviceId);
    }

    public void setActivity(Activity activity) {
        // Must be set before a success message is handled, because showAdView does nothing while
        // this is null.
        this.activity = activity;
    }

    public void setAdverBean(AdverBean adverBean) {
        this.adverBean = adverBean;
    }

}
