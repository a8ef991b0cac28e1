package com.zenroro.menu.api;

import android.content.res.Resources;
import android.os.Looper;

import com.zenroro.menu.R;
import com.zenroro.menu.application.MyApplication;
import com.zenroro.menu.dto.BaseDTO;
import com.zenroro.menu.dto.HomeItemDetailDTO;
import com.zenroro.menu.dto.HomeProductListDTO;
import com.zenroro.menu.dto.UserInfoDTO;
import com.zenroro.menu.model.DaoMaster;
import com.zenroro.menu.model.MYUser;
import com.zenroro.menu.network.HttpDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The api calls against the API server stand-in (python3 stubs/apiserver.py 18080): one outcome,
 * then finish, on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiCallTest {

    /** Records the callbacks in order, each with the thread check. */
    static class Recorder<T extends BaseDTO> extends HttpDelegate<T> {
        final List<String> events = new ArrayList<>();
        T result;

        private void add(String event) {
            events.add(event + (Looper.myLooper() == Looper.getMainLooper() ? "" : "@worker"));
        }

        @Override
        public void onRequestSuccess(T result) {
            this.result = result;
            add("success");
        }

        @Override
        public void onRequestError(BaseDTO result) {
            add("error " + result.code);
        }

        @Override
        public void onNetworkFailure(Exception e) {
            add("failure");
        }

        @Override
        public void onRequestFinish() {
            add("finish");
        }

        Recorder<T> await() throws InterruptedException {
            for (int i = 0; i < 200 && !events.contains("finish"); i++) {
                Thread.sleep(25);
                shadowOf(getMainLooper()).idle();
            }
            return this;
        }
    }

    @Test
    public void successDeliversTheParsedAnswerThenFinish() throws Exception {
        Recorder<HomeItemDetailDTO> detail = new Recorder<>();
        HomeProductListApi.getListItemDetail("1027", detail);

        assertEquals(Arrays.asList("success", "finish"), detail.await().events);
        assertEquals("宫保鸡丁", detail.result.result.title);
        assertEquals("http://127.0.0.1:18080/img/c11.png", detail.result.result.image);
        assertEquals(3, detail.result.result.process.size());
    }

    @Test
    public void nonSuccessCodesReachOnRequestErrorThenFinish() throws Exception {
        Recorder<HomeProductListDTO> lastPage = new Recorder<>();
        Recorder<HomeProductListDTO> pastLastPage = new Recorder<>();
        Recorder<HomeItemDetailDTO> unknownId = new Recorder<>();
        HomeProductListApi.getHomeProductList(3, "10", lastPage);
        HomeProductListApi.getHomeProductList(4, "10", pastLastPage);
        HomeProductListApi.getListItemDetail("no-such-recipe", unknownId);

        assertEquals(Arrays.asList("success", "finish"), lastPage.await().events);
        assertEquals(5, lastPage.result.result.productInfos.size());
        assertEquals(Arrays.asList("error 10006", "finish"), pastLastPage.await().events);
        assertEquals(Arrays.asList("error 10004", "finish"), unknownId.await().events);
    }

    @Test
    @Config(application = ClosedPortApplication.class)
    public void serverNotThereIsANetworkFailureThenFinish() throws Exception {
        Recorder<HomeProductListDTO> list = new Recorder<>();
        SearchApi.search("鸡", 1, list);

        assertEquals(Arrays.asList("failure", "finish"), list.await().events);
    }

    @Test
    public void signInIsStoredBeforeSuccessAndKeptInTheDatabaseUntilClear() throws Exception {
        final List<Boolean> loggedInAtSuccess = new ArrayList<>();
        Recorder<UserInfoDTO> login = new Recorder<UserInfoDTO>() {
            @Override
            public void onRequestSuccess(UserInfoDTO result) {
                loggedInAtSuccess.add(CurrentUserApi.isLogin());
                super.onRequestSuccess(result);
            }
        };
        LoginApi.login("13800000000", login);

        assertEquals(Arrays.asList("success", "finish"), login.await().events);
        assertEquals(Arrays.asList(true), loggedInAtSuccess);
        // A second session on the same database file sees the stored user and token.
        List<MYUser> stored = new DaoMaster(new DaoMaster.DevOpenHelper(MyApplication.getInstance(), "menu.db")
                .getWritableDatabase()).newSession().getMYUserDao().loadAll();
        assertEquals(1, stored.size());
        assertEquals(login.result.data.auth_session, stored.get(0).auth_session);

        CurrentUserApi.clear();
        assertFalse(CurrentUserApi.isLogin());
    }

    @Test
    public void feedbackReachesTheServerAsTyped() throws Exception {
        String text = "汤太咸了 & 少放盐=好 " + System.nanoTime();
        Recorder<BaseDTO> send = new Recorder<>();
        FeedBackApi.sendFeedBack(text, send);

        assertEquals(Arrays.asList("success", "finish"), send.await().events);
        try (InputStream in = new URL("http://127.0.0.1:18080/feedback").openStream()) {
            String received = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(received, received.contains(text));
        }
    }

    /** The app with its API address pointed at a port nobody listens on. */
    public static class ClosedPortApplication extends MyApplication {
        private Resources mResources;

        @Override
        public Resources getResources() {
            if (mResources == null) {
                final String closed = "http://127.0.0.1:" + closedPort() + "/";
                Resources base = super.getResources();
                mResources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return id == R.string.api_base_url ? closed : super.getString(id);
                    }
                };
            }
            return mResources;
        }

        private static int closedPort() {
            try (ServerSocket socket = new ServerSocket(0)) {
                return socket.getLocalPort();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
