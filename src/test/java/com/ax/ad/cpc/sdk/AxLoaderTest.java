/*
 * Runs each ad kind through AxAdManager.createAdNative: splash, banner, interstitial, full-screen
 * video and native, plus three load failures. A test usually reads a tracker hit count first and
 * loads through an AdTestKit load callback. It then attaches the returned view to host, waits for
 * the count to rise, and checks callbacks, started intents and view removal. Countdowns and
 * playback advance through idleFor on the main looper's clock, while steps that wait on the
 * network use AdTestKit.await or awaitHit. The failure tests tell an empty or rejected ad list, an
 * HTTP error and a read timeout apart by the fields of the load callback.
 */
package com.ax.ad.cpc.sdk;

import static com.ax.ad.cpc.AdTestKit.awaitHit;
import static com.ax.ad.cpc.AdTestKit.hits;
import static com.ax.ad.cpc.AdTestKit.slot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ax.ad.cpc.AdTestKit;
import com.ax.ad.cpc.contract.ViewIDConstants;
import com.ax.ad.cpc.model.AxNativeModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each ad job started as a host starts it: createAdNative() and load*Ad against the ad server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AxLoaderTest {
    private Application app;
    private Activity activity;
    /**
     * The activity's content view; ad views are added here so they attach to a window, and tests
     * check removal through getParent.
     */
    private FrameLayout host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AxAdSdk.initialize(app, AdTestKit.BASE_URL);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        host = new FrameLayout(activity);
        activity.setContentView(host);
    }

    /** Records the splash callbacks in order. */
    static class SplashEvents implements AxSplashAd.AdInteractionListener {
        /**
         * Tests compare the whole list, so both the order and the absence of extra callbacks are
         * asserted.
         */
        final List<String> log = new ArrayList<>();

        @Override
        public void onAdShow(View view, int type) {
            // The type argument is recorded as it arrives; the tests expect 1 for both show and
            // click.
            log.add("show:" + type);
        }

        @Override
        public void onAdClicked(View view, int type) {
            log.add("click:" + type);
        }

        @Override
        public void onAdSkip() {
            log.add("skip");
        }

        @Override
        public void onAdTimeOver() {
            log.add("timeOver");
        }

        @Override
        public void onLoadImgError(String msg) {
            log.add("error:" + msg);
        }
    }

    /** Loads the splash ad with the given countdown, puts its view into the activity and waits until it shows. */
    private View showSplash(int timingNum, SplashEvents events) {
        AdTestKit.SplashLoad load = new AdTestKit.SplashLoad();
        AxAdManager.getInstance().createAdNative().loadSplashAd(activity, slot("splash", timingNum), load);
        // The splash is used without a null check, so the splash zone must yield an ad.
        AxSplashAd splash = load.await();
        assertTrue(load.started);
        View view = splash.getSplashView();
        host.addView(view);
        // The listener is set after the view is in host, and the show callback can still arrive
        // later, so the wait below sees it.
        splash.setSplashInteractionListener(events);
        // The show callback with type 1 marks that the image is in place; the next line confirms
        // the full image view has a drawable.
        AdTestKit.await("splash image", () -> events.log.contains("show:1"));
        assertNotNull(((ImageView) view.findViewById(ViewIDConstants.ID_FULL_IMAGE)).getDrawable());
        return view;
    }

    private Intent nextStartedActivity() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    @Test
    public void splashShowsCountsItsImpressionAndCountsDownToTimeOver() {
        int imp = hits("/track/imp/splash");
        SplashEvents events = new SplashEvents();
        // Countdown of 2: the label reads 2 at once, 1 after one simulated second, and the
        // time-over callback fires after the second.
        View view = showSplash(2, events);
        awaitHit("/track/imp/splash", imp);

        TextView timing = view.findViewById(ViewIDConstants.ID_FULL_TIMING);
        assertEquals("跳过 2 ", timing.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The label is the text plus the remaining seconds plus a space, so it is compared
        // exactly.
        assertEquals("跳过 1 ", timing.getText().toString());
        assertEquals(Arrays.asList("show:1"), events.log);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("show:1", "timeOver"), events.log);
        // A null parent shows the splash took its own view out of host at time-over.
        assertNull(view.getParent());
    }

    @Test
    public void splashTapOnCountdownSkipsAndTapOnImageClicksThrough() {
        SplashEvents skipped = new SplashEvents();
        // Countdown of 5, so that after the skip the 6-second advance below passes the point where
        // time-over would have fired.
        View view = showSplash(5, skipped);
        ((View) view.findViewById(ViewIDConstants.ID_FULL_TIMING).getParent()).performClick();
        // The skip is reported and the view is removed at once, without advancing the looper.
        assertEquals(Arrays.asList("show:1", "skip"), skipped.log);
        assertNull(view.getParent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The log is unchanged after 6 simulated seconds, which shows the skip stopped the
        // countdown.
        assertEquals(Arrays.asList("show:1", "skip"), skipped.log);

        int click = hits("/track/click/splash");
        SplashEvents clicked = new SplashEvents();
        view = showSplash(5, clicked);
        // A second splash, this time tapped on its image: it must send the click tracker, report
        // click type 1, open the landing page and remove itself.
        view.findViewById(ViewIDConstants.ID_FULL_IMAGE).performClick();
        awaitHit("/track/click/splash", click);
        assertEquals(Arrays.asList("show:1", "click:1"), clicked.log);
        Intent intent = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(AdTestKit.BASE_URL + "media/landing.html", intent.getDataString());
        assertNull(view.getParent());
    }

    @Test
    public void bannerShowsItsImageCountsItsImpressionAndClickOpensItsDeepLink() {
        int imp = hits("/track/imp/banner");
        int click = hits("/track/click/banner");
        AdTestKit.BannerLoad load = new AdTestKit.BannerLoad();
        AxAdManager.getInstance().createAdNative().loadBannerAd(activity, slot("banner", 0), load);
        AxBannerAd banner = load.await();
        View view = banner.getBannerView();
        host.addView(view);
        awaitHit("/track/imp/banner", imp);
        ImageView image = view.findViewById(ViewIDConstants.ID_BANNER_IMAGE);
        assertNotNull(image.getDrawable());

        image.performClick();
        awaitHit("/track/click/banner", click);
        Intent intent = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The started intent's data is compared with its query string, so the URL must be passed
        // through unchanged.
        assertEquals(AdTestKit.BASE_URL + "media/landing.html?from=banner", intent.getDataString());
    }

    @Test
    public void interstitialShowsOverTheActivityAndItsCloseButtonRemovesIt() {
        int imp = hits("/track/imp/interstitial");
        AdTestKit.InteractionLoad load = new AdTestKit.InteractionLoad();
        AxAdManager.getInstance().createAdNative().loadInteractionAd(activity, slot("interstitial", 0), load);
        AxInteractionAd interstitial = load.await();
        // showInteractionAd adds its own layer to the activity instead of returning a view for
        // host.
        interstitial.showInteractionAd(activity);
        View layer = activity.findViewById(ViewIDConstants.ID_INTER_CONTENT);
        // The layer must be a direct child of the window content frame, over whatever the activity
        // shows.
        assertSame(activity.findViewById(android.R.id.content), layer.getParent());
        awaitHit("/track/imp/interstitial", imp);
        assertNotNull(((ImageView) layer.findViewById(ViewIDConstants.ID_INTER_IMAGE)).getDrawable());

        layer.findViewById(ViewIDConstants.ID_INTER_CLOSE).performClick();
        // The close tap detaches the layer, and a fresh lookup from the activity no longer finds
        // it.
        assertNull(layer.getParent());
        assertNull(activity.findViewById(ViewIDConstants.ID_INTER_CONTENT));
    }

    @Test
    public void fullVideoPlaysOnItsSurfaceCountsOneImpressionAcrossASurfaceLossAndClosesAfterAnError() throws Exception {
        // The player refuses what a device refuses; the ad's video lasts 5 s.
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Called for each MediaPlayer created; ASSERT makes any call made in a state the player
        // does not allow fail the test, and players keeps the shadows in creation order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
            players.add(shadow);
        });
        // MediaInfo takes a duration of 5000 ms and a preparation delay of 0 for this exact URL,
        // so preparing completes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AdTestKit.BASE_URL + "media/video.mp4"),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        int imp = hits("/track/imp/video");
        AdTestKit.FullVideoLoad load = new AdTestKit.FullVideoLoad();
        AxAdManager.getInstance().createAdNative().loadFullVideoAd(activity, slot("video", 0), load);
        AxFullVideoAd video = load.await();
        List<String> log = new ArrayList<>();
        video.setFullVideoListener(new AxFullVideoAd.AdInteractionListener() {
            @Override
            public void onAdShow(View view, int type) {
                log.add("show");
            }

            @Override
            public void onLoadImgError(String msg) {
                log.add("error:" + msg);
            }
        });
        View view = video.getFullVideoView();
        host.addView(view);
        // the ad has a video URL, so the player surface is shown; playback starts when it is created
        SurfaceView surface = view.findViewById(ViewIDConstants.ID_VIDEO_VIEW);
        // The surface must already be visible before any surface callback runs.
        assertEquals(View.VISIBLE, surface.getVisibility());
        // The fake holder never calls its callbacks itself, so surface creation is simulated by
        // calling each registered callback.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        awaitHit("/track/imp/video", imp);
        // The first player created is taken as the one that plays the ad.
        ShadowMediaPlayer player = players.get(0);
        AdTestKit.await("playing", () -> player.getState() == ShadowMediaPlayer.State.STARTED);
        // Advancing the clock 1 s moves the playback position to about 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The surface goes (home key) and comes back: playback resumes at 1 s, counted once.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceDestroyed(holder);
            callback.surfaceCreated(holder);
        }
        // A position of at least 1000 ms shows playback resumed where it stopped rather than from
        // 0.
        AdTestKit.await("resumed", () -> player.getState() == ShadowMediaPlayer.State.STARTED
                && player.getCurrentPositionRaw() >= 1000);
        // Half a second of real time lets a second impression request, if one were sent, reach the
        // server before the exact count check.
        Thread.sleep(500);
        assertEquals(imp + 1, hits("/track/imp/video"));

        // A playback error reaches the listener; a tap on close then releases the player.
        player.invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        assertTrue(log.contains("error:视频读取失败"));
        view.findViewById(ViewIDConstants.ID_VIDEO_CLOSE).performClick();
        assertNull(view.getParent());
        // END is the state reached only after release(), so the close tap must release the player.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    @Test
    public void nativeAdCountsItsImpressionOnAttachAndItsClickOpensTheBrowser() {
        int imp = hits("/track/imp/native-browser");
        int click = hits("/track/click/native-browser");
        AdTestKit.NativeLoad load = new AdTestKit.NativeLoad();
        AxAdManager.getInstance().createAdNative().loadNativeAd(activity, slot("native-browser", 0), load);
        AxNativeModel ad = load.await();
        ArrayList<View> title = new ArrayList<>();
        // Exactly one view in the ad must carry this title text.
        ad.getView().findViewsWithText(title, "今日推荐：番茄炒蛋", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
        List<String> log = new ArrayList<>();
        FrameLayout layout = new FrameLayout(activity);
        layout.addView(ad.getView());
        ad.setAdEventListener(layout, new AxNativeAd.AdInteractionListener() {
            @Override
            public void onAdShow() {
                log.add("show");
            }

            @Override
            public void onAdClicked() {
                log.add("click");
            }
        });
        // Read straight away without waiting: the layout is not yet in a window, so no impression
        // may have been counted.
        assertEquals(0, hits("/track/imp/native-browser") - imp);

        host.addView(layout);
        // Adding the layout to host attaches it to the window, and only then is the impression
        // expected.
        awaitHit("/track/imp/native-browser", imp);
        layout.performClick();
        awaitHit("/track/click/native-browser", click);
        // The impression is reported before the click, and each only once.
        assertEquals(Arrays.asList("show", "click"), log);
        Intent intent = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(AdTestKit.BASE_URL + "media/landing.html", intent.getDataString());
    }

    @Test
    public void aNonZeroCodeOrAnEmptyAdListLoadsNull() {
        // One zone answers with a non-zero code, the other with an empty ad list; both must end as
        // a load with no ad and no error.
        for (String zone : new String[]{"no-such-zone", "empty"}) {
            AdTestKit.NativeLoad load = new AdTestKit.NativeLoad();
            AxAdManager.getInstance().createAdNative().loadNativeAd(activity, slot(zone, 0), load);
            // The zone name is the assertion message, which identifies the failing iteration.
            assertNull(zone, load.await());
            assertTrue(zone, load.loaded);
            assertNull(zone, load.error);
        }
    }

    @Test
    public void aFailedRequestReportsOnError() {
        // the stand-in answers 404 below an unknown path
        AxAdSdk.initialize(app, AdTestKit.BASE_URL + "nowhere/");
        AdTestKit.BannerLoad load = new AdTestKit.BannerLoad();
        AxAdManager.getInstance().createAdNative().loadBannerAd(activity, slot("banner", 0), load);
        load.await();
        assertNotNull(load.error);
        assertTrue(load.error, load.error.contains("404"));
        // A failed request must report only an error, not a load and not a timeout.
        assertTrue(!load.loaded && !load.timedOut);
    }

    @Test
    public void aRequestTheServerAnswersTooLateReportsOnTimeOut() {
        // the stand-in answers zone "slow" after 12 s; the SDK reads for at most 10 s
        AdTestKit.NativeLoad load = new AdTestKit.NativeLoad();
        AxAdManager.getInstance().createAdNative().loadNativeAd(activity, slot("slow", 0), load);
        // await is given 15 so that it outlasts the SDK's read limit; after it, only the timeout
        // flag may be set.
        load.await(15);
        assertTrue(load.timedOut);
        assertTrue(!load.loaded && load.error == null);
    }
}
