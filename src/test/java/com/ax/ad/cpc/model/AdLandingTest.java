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

/** Click landing of a native ad by its landing type (1 browser and 2 deep link are in AxLoaderTest): 2 with no app for the link, 3 APK download. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLandingTest {
    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AxAdSdk.initialize(app, AdTestKit.BASE_URL);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Loads the native ad of the zone, shows it in the activity and taps it. */
    private void tapNativeAd(String zone) {
        AdTestKit.NativeLoad load = new AdTestKit.NativeLoad();
        AxAdManager.getInstance().createAdNative().loadNativeAd(activity, AdTestKit.slot(zone, 0), load);
        AxNativeModel ad = load.await();
        FrameLayout layout = new FrameLayout(activity);
        layout.addView(ad.getView());
        ad.setAdEventListener(layout, new AxNativeAd.AdInteractionListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClicked() {
            }
        });
        activity.setContentView(layout);
        layout.performClick();
    }

    @Test
    public void deepLinkAdWhoseAppIsNotInstalledOpensItsLandingPage() throws Exception {
        // Links resolve as on a device that has a browser and not the ad's app.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("test.browser", "test.browser.BrowserActivity");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        packages.addIntentFilterForActivity(browser, web);

        tapNativeAd("native-deeplink");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(AdTestKit.BASE_URL + "media/landing.html", intent.getDataString());
    }

    @Test
    public void apkAdDownloadsTheApkCountsItsTrackersAndStartsTheInstaller() throws Exception {
        int startDownload = hits("/track/download/start/native-apk");
        int finishDownload = hits("/track/download/finish/native-apk");
        int startInstall = hits("/track/install/start/native-apk");
        tapNativeAd("native-apk");
        awaitHit("/track/download/start/native-apk", startDownload);
        awaitHit("/track/download/finish/native-apk", finishDownload);
        awaitHit("/track/install/start/native-apk", startInstall);
        assertTrue(ShadowToast.showedToast("开始下载"));

        File apk = new File(FileSystem.getDownloadPath(), "demo.apk");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/ad/media/demo.apk")), Files.readAllBytes(apk.toPath()));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getDataString(), install.getDataString().endsWith("/demo.apk"));
        // the progress notification is gone once the download is handed to the installer
        assertEquals(0, shadowOf(app.getSystemService(android.app.NotificationManager.class)).size());
    }
}
