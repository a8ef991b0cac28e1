/*
 * Taps native ads whose landing is not a plain browser open, and checks what the app starts
 * afterwards. Each test loads its ad through showNativeAd, which wraps the ad view in a
 * FrameLayout registered by setAdEventListener, so performClick on that layout acts as the tap.
 * The deep-link test lets only an http-handling activity resolve links, then expects the started
 * intent to carry the landing page URL. The APK test first reads tracker hit counts, taps two ads
 * and waits for every count to rise. It then checks the installer intents, the downloaded bytes
 * and that no notifications remain.
 */
package com.ax.ad.cpc.model;

import static com.ax.ad.cpc.AdTestKit.awaitHit;
import static com.ax.ad.cpc.AdTestKit.hits;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.FrameLayout;

import com.ax.ad.cpc.AdTestKit;
import com.ax.ad.cpc.file.FileSystem;
import com.ax.ad.cpc.sdk.AxAdManager;
import com.ax.ad.cpc.sdk.AxAdSdk;
import com.ax.ad.cpc.sdk.AxNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Click landing of a native ad by its landing type (1 browser and 2 deep link are in AxLoaderTest): 2 with no app for the link, 3 APK download. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLandingTest {
    /**
     * Set again before each test by setUp, so no test sees another test's activity.
     */
    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Done before any ad load so that requests go to AdTestKit.BASE_URL.
        AxAdSdk.initialize(app, AdTestKit.BASE_URL);
        // setup() takes the activity through create, start and resume, so content set on it is
        // attached to a window.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Loads the native ad of the zone and shows it in the activity; a tap on the returned layout clicks it. */
    private FrameLayout showNativeAd(String zone) {
        AdTestKit.NativeLoad load = new AdTestKit.NativeLoad();
        // The zone name selects which ad the server returns; the second slot argument is 0 here.
        AxAdManager.getInstance().createAdNative().loadNativeAd(activity, AdTestKit.slot(zone, 0), load);
        // The result is used without a null check, so the zone must yield an ad.
        AxNativeModel ad = load.await();
        FrameLayout layout = new FrameLayout(activity);
        layout.addView(ad.getView());
        // Both callbacks are empty: only the registration against layout matters, because it is
        // what makes a tap on layout count as a click on the ad.
        ad.setAdEventListener(layout, new AxNativeAd.AdInteractionListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClicked() {
            }
        });
        // Attaching the layout to the activity window is what lets the ad count as shown.
        activity.setContentView(layout);
        return layout;
    }

    @Test
    public void deepLinkAdWhoseAppIsNotInstalledOpensItsLandingPage() throws Exception {
        // Links resolve as on a device that has a browser and not the ad's app.
        shadowOf(app).checkActivities(true);
        // Any package and class name works here; the package manager shadow only needs a component
        // that can own the filter.
        ComponentName browser = new ComponentName("test.browser", "test.browser.BrowserActivity");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(browser);
        // The filter accepts ACTION_VIEW intents in the default category with an http scheme and
        // nothing else, so the ad's deep link does not resolve and only the http landing page can
        // be started.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        packages.addIntentFilterForActivity(browser, web);

        showNativeAd("native-deeplink").performClick();
        // Returns the oldest started intent not yet read, or null if nothing was started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(AdTestKit.BASE_URL + "media/landing.html", intent.getDataString());
    }

    @Test
    public void apkAdsTappedTogetherDownloadTheirApksCountTheirOwnTrackersAndStartTheInstaller() throws Exception {
        // Baseline counts for 2 ads times 3 events, 6 trackers, keyed by path such as
        // /track/download/start/native-apk; each one becomes the baseline for awaitHit below.
        Map<String, Integer> trackers = new HashMap<>();
        for (String ad : new String[]{"native-apk", "native-apk-timer"}) {
            for (String event : new String[]{"download/start/", "download/finish/", "install/start/"}) {
                trackers.put("/track/" + event + ad, hits("/track/" + event + ad));
            }
        }
        FrameLayout bake = showNativeAd("native-apk");
        FrameLayout timer = showNativeAd("native-apk-timer");
        // the second download starts before the first one ends
        bake.performClick();
        timer.performClick();
        for (Map.Entry<String, Integer> tracker : trackers.entrySet()) {
            awaitHit(tracker.getKey(), tracker.getValue());
        }
        // showedToast is true if a toast with this text was shown at any time during the test, not
        // only the latest one.
        assertTrue(ShadowToast.showedToast("开始下载"));

        Set<String> installed = new HashSet<>();
        // Exactly two installer intents are expected, one per APK; their order is not fixed, so
        // the file names are collected into a set.
        for (int i = 0; i < 2; i++) {
            Intent install = shadowOf(app).getNextStartedActivity();
            assertNotNull(install);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The last path segment of the intent's data URI is the downloaded file's name.
            installed.add(Uri.parse(install.getDataString()).getLastPathSegment());
        }
        assertEquals(new HashSet<>(Arrays.asList("demo.apk", "timer.apk")), installed);
        for (String name : installed) {
            File apk = new File(FileSystem.getDownloadPath(), name);
            // Each downloaded file must match byte for byte the file under stubs/ad/media, read
            // relative to the working directory.
            assertArrayEquals(Files.readAllBytes(Paths.get("stubs/ad/media", name)), Files.readAllBytes(apk.toPath()));
        }
        // the progress notifications are gone once the downloads are handed to the installer
        assertEquals(0, shadowOf(app.getSystemService(android.app.NotificationManager.class)).size());
    }
}
