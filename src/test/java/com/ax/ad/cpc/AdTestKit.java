package com.ax.ad.cpc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ax.ad.cpc.model.AxNativeModel;
import com.ax.ad.cpc.sdk.AdSlot;
import com.ax.ad.cpc.sdk.AxAdBasicListener;
import com.ax.ad.cpc.sdk.AxBannerAd;
import com.ax.ad.cpc.sdk.AxFullVideoAd;
import com.ax.ad.cpc.sdk.AxInteractionAd;
import com.ax.ad.cpc.sdk.AxLoader;
import com.ax.ad.cpc.sdk.AxSplashAd;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Shared by the SDK tests: the ad server stand-in (stubs/adserver.py, on 18081 while the tests run) with
 * its tracker counts, waiting on the main looper, and listeners that record what a load reports.
 */
public final class AdTestKit {
    public static final String BASE_URL = "http://127.0.0.1:18081/";

    private AdTestKit() {
    }

    public static AdSlot slot(String zoneId, int timingNum) {
        AdSlot slot = new AdSlot();
        slot.setAdId(zoneId);
        slot.setTimingNum(timingNum);
        return slot;
    }

    /** How often the server has seen a tracker path ("/track/..."). */
    public static int hits(String path) {
        try (InputStream in = new URL(BASE_URL + "stats").openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).optInt(path);
        } catch (Exception e) {
            throw new AssertionError("ad server stand-in not reachable on " + BASE_URL, e);
        }
    }

    /** Runs the main looper until the condition holds; fails after about the given seconds. */
    public static void await(int seconds, String what, BooleanSupplier condition) {
        for (int i = 0; i < seconds * 20 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    public static void await(String what, BooleanSupplier condition) {
        await(10, what, condition);
    }

    /** Waits until the server has counted exactly one more hit of the tracker path than before. */
    public static void awaitHit(String path, int before) {
        await("tracker " + path, () -> hits(path) == before + 1);
    }

    /** Records the outcome of one load: the delivered ad (maybe null), an error or a timeout. */
    public static class Load implements AxAdBasicListener {
        public boolean started;
        public boolean loaded;
        public boolean timedOut;
        public String error;
        public Object ad;

        @Override
        public void onStart() {
            started = true;
        }

        @Override
        public void onTimeOut() {
            timedOut = true;
        }

        @Override
        public void onError(String msg) {
            error = msg;
        }

        protected void loaded(Object ad) {
            this.ad = ad;
            loaded = true;
        }

        public <T> T await(int seconds) {
            AdTestKit.await(seconds, "ad load", () -> loaded || timedOut || error != null);
            @SuppressWarnings("unchecked") T result = (T) ad;
            return result;
        }

        public <T> T await() {
            return await(10);
        }
    }

    public static class SplashLoad extends Load implements AxLoader.SplashAdListener {
        @Override
        public void onSplashAdLoad(AxSplashAd splashAd) {
            loaded(splashAd);
        }
    }

    public static class BannerLoad extends Load implements AxLoader.BannerAdListener {
        @Override
        public void onBannerAdLoad(AxBannerAd bannerAd) {
            loaded(bannerAd);
        }
    }

    public static class InteractionLoad extends Load implements AxLoader.InteractionAdListener {
        @Override
        public void onInteractionAdLoad(AxInteractionAd interactionAd) {
            loaded(interactionAd);
        }
    }

    public static class FullVideoLoad extends Load implements AxLoader.FullVideoAdListener {
        @Override
        public void onFullVideoAdLoad(AxFullVideoAd fullVideoAd) {
            loaded(fullVideoAd);
        }
    }

    public static class NativeLoad extends Load implements AxLoader.NativeAdListener {
        @Override
        public void onNativeAdLoad(AxNativeModel nativeAd) {
            loaded(nativeAd);
        }
    }
}
