/*
 * Checks both outcomes of AxAdSdk.initialize. The success test initializes with the base URL and
 * waits until the real_ip preference holds the loopback address. It then initializes again with a
 * callback and checks that a request body built for a zone carries that IP and the zone id. The
 * failure test makes the connectivity shadow report a disconnected Wi-Fi network, and expects a
 * toast and a false result once the main looper has run.
 */
package com.ax.ad.cpc.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.ax.ad.cpc.AdTestKit;
import com.ax.ad.cpc.http.UserAgent;
import com.ax.ad.cpc.util.PreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AxAdSdkTest {

    @Test
    public void initializeStoresTheIpTheServerSeesSendsItWithAdRequestsAndReportsSuccess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AxAdSdk.initialize(app, AdTestKit.BASE_URL);
        // The server sees a loopback client, so the IP it reports back, and the SDK stores, is
        // 127.0.0.1.
        AdTestKit.await("real_ip stored", () -> "127.0.0.1".equals(PreferencesUtils.getString("real_ip", "")));
        // A one-element array lets the lambda store the result despite the effectively-final rule;
        // null means the callback has not run yet.
        Boolean[] result = new Boolean[1];
        AxAdSdk.initialize(app, success -> result[0] = success);
        AdTestKit.await("init callback", () -> result[0] != null);
        assertEquals(Boolean.TRUE, result[0]);

        // The request body is JSON text; the stored IP is expected under device.net_work.ip and
        // the zone under zone.id.
        JSONObject body = new JSONObject(UserAgent.HttpUtil.buildAndroidRequestBody(app, "splash"));
        assertEquals("127.0.0.1", body.getJSONObject("device").getJSONObject("net_work").getString("ip"));
        assertEquals("splash", body.getJSONObject("zone").getString("id"));
    }

    @Test
    public void initializeWithoutNetworkShowsToastAndReportsFailure() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Boolean[] result = new Boolean[1];

        AxAdSdk.initialize(app, success -> result[0] = success);
        // idle() runs every task queued on the main looper, so no polling is needed before reading
        // the toast and the result.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
        assertEquals(Boolean.FALSE, result[0]);
    }
}
