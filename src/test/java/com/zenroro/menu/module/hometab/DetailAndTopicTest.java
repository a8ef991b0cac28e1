/*
 * Robolectric tests of the recipe detail screen, the topic goods list and the home tabs, with
 * requests reaching running servers. They cover rendering, an error view and its retry, paging to
 * the end, and a pull-to-refresh made while the next page's answer still waits on the main looper.
 * To stage that race, helpers read the screens' private fields and walk the main MessageQueue by
 * reflection. ApiAwayApplication, selected per test with @Config, can send every later request to
 * a port with nothing listening, so the failure paths run without stopping the server.
 */
package com.zenroro.menu.module.hometab;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Message;
import android.os.MessageQueue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ax.ad.cpc.contract.ViewIDConstants;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mia.commons.widget.BannerView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.zenroro.menu.R;
import com.zenroro.menu.application.MyApplication;
import com.zenroro.menu.model.home.HomeItemInfo;
import com.zenroro.menu.model.home.MYProductInfo;
import com.zenroro.menu.module.homepage.TabFragmentPagerAdapter;
import com.zenroro.menu.network.HttpRequest;
import com.zenroro.menu.utils.UiNavigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Recipe detail and topic goods screens against the stubs/ servers (scripts/servers.sh start).
 */
@RunWith(RobolectricTestRunner.class)
public class DetailAndTopicTest {

    @Test
    public void detailShowsTheRecipeThenItsStepsWithBannerAndLaterInterstitial() throws Exception {
        // openDetail builds the intent through UiNavigation, so the detail screen receives exactly
        // what the app's own navigation sends.
        HomeItemDetailActivity detail = openDetail("1001");
        RecyclerView list = detail.findViewById(R.id.list_view);
        // Row 0 is the recipe's info block and rows 1 and 3 are steps, so the list is complete
        // once it holds four items.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // bind makes a fresh holder rather than reading laid-out children, so rows can be checked
        // whether or not they are on screen.
        ViewGroup info = (ViewGroup) bind(list, 0);
        assertEquals("番茄炒蛋", text(info.getChildAt(0)));
        assertEquals("主料：番茄、鸡蛋", text(info.getChildAt(2)));
        assertEquals("用餐人数：2", text(info.getChildAt(3)));
        assertEquals("准备时间：5分钟　烹饪时间：10分钟", text(info.getChildAt(4)));
        assertEquals("食材\n番茄  2个\n鸡蛋  3个\n盐  2克\n葱  1根", text(info.getChildAt(5)));
        assertEquals("番茄切块，鸡蛋打散", text(bind(list, 1).findViewById(R.id.step_view)));
        assertEquals("番茄炒出汁，倒回鸡蛋加盐翻匀", text(bind(list, 3).findViewById(R.id.step_view)));

        ViewGroup bannerBox = detail.findViewById(R.id.BannerAdContainer);
        // The banner ad is found by the ad library's view ID once its content has been added to
        // the container.
        waitFor(() -> bannerBox.findViewById(ViewIDConstants.ID_BANNER_CONTENT) != null);
        // The interstitial waits for 7 s of the screen's clock.
        assertNull(detail.findViewById(ViewIDConstants.ID_INTER_CONTENT));
        // idleFor moves the looper clock forward 7 s so the delayed interstitial task runs;
        // waitFor then leaves time for its ad request to finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        waitFor(() -> detail.findViewById(ViewIDConstants.ID_INTER_CONTENT) != null);
    }

    @Test
    @Config(application = ApiAwayApplication.class)
    public void aFailedLoadShowsTheErrorViewAndItsRetryLoads() throws Exception {
        // The server answers 10004 for an unknown id.
        View unknown = errorView(openDetail("no-such-recipe"));
        waitFor(unknown::isShown);

        // @Config makes the test application an ApiAwayApplication, which is why this cast holds.
        ApiAwayApplication app = (ApiAwayApplication) RuntimeEnvironment.getApplication();
        // away is set before the screen opens, so its first request goes to a closed port and
        // fails.
        app.away = true;
        HomeItemDetailActivity detail = openDetail("1001");
        View error = errorView(detail);
        waitFor(error::isShown);
        // Cleared before the retry click, so the retry reaches the real server and succeeds.
        app.away = false;
        error.performClick();
        RecyclerView list = detail.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getItemCount() == 4 && list.isShown());
        assertFalse(error.isShown());

        // The category and hot tabs, opened while the server is away.
        app.away = true;
        MYTabHost tabs = Robolectric.buildActivity(HomeTabActivity.class).setup().get().findViewById(android.R.id.tabhost);
        int[][] views = {{1, R.id.page_loading_view, R.id.one_list_view}, {2, R.id.home_page_loading_view, R.id.home_recycler_view}};
        for (int[] tab : views) {
            tabs.setCurrentTab(tab[0]);
            shadowOf(getMainLooper()).idle();
            View page = tabs.getFragment(tab[0]).getView();
            // As in errorView, the loading view's second child is the retry view.
            View tabError = ((ViewGroup) page.findViewById(tab[1])).getChildAt(1);
            waitFor(tabError::isShown);
            app.away = false;
            tabError.performClick();
            View content = page.findViewById(tab[2]);
            RecyclerView rows = content instanceof PullToRefreshRecyclerView ? ((PullToRefreshRecyclerView) content).getRefreshableView() : (RecyclerView) content;
            waitFor(() -> rows.getAdapter().getItemCount() > 0 && rows.isShown());
            // away is set again so that the next tab's first load also fails.
            app.away = true;
        }
    }

    @Test
    public void aRefreshWhileTheNextPageLoadsStartsEachListAgainAtPageOne() throws Exception {
        Intent topic = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class).putExtra("topicId", "t1");
        ProductListActivity products = Robolectric.buildActivity(ProductListActivity.class, topic).setup().get();
        // The screen object is passed so the helper can read its mIsLoading and pageCount fields
        // and call its onRefresh.
        refreshWhileTheNextPageLoads(products, products.findViewById(R.id.product_recycler_view));

        MYTabHost tabs = Robolectric.buildActivity(HomeTabActivity.class).setup().get().findViewById(android.R.id.tabhost);
        ViewPager pager = tabs.getFragment(0).getView().findViewById(R.id.pager);
        Fragment home = ((TabFragmentPagerAdapter) pager.getAdapter()).findFragment(0);
        refreshWhileTheNextPageLoads(home, home.getView().findViewById(R.id.home_recycler_view));
        // The hot tab is selected and the looper idled before its fragment and view are read.
        tabs.setCurrentTab(2);
        shadowOf(getMainLooper()).idle();
        Fragment hot = tabs.getFragment(2);
        refreshWhileTheNextPageLoads(hot, hot.getView().findViewById(R.id.home_recycler_view));
    }

    /**
     * Scrolled to its end, the list asks for page 2 and is pulled to refresh while that answer waits on the main
     * looper; the list then starts with page 1 again, each row once.
     */
    private static void refreshWhileTheNextPageLoads(Object screen, PullToRefreshRecyclerView ptr) throws Exception {
        RecyclerView list = ptr.getRefreshableView();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Page one holds ten rows; they are kept to compare against the list after the refresh.
        waitFor(() -> adapter.getData().size() == 10);
        List<String> page1 = ids(adapter.getData());
        list.scrollToPosition(adapter.getItemCount() - 1);
        // runOneTask runs a single main-looper task per step, at most 1000, so stepping stops the
        // moment mIsLoading turns true, before anything handles the page-2 answer.
        for (int i = 0; i < 1000 && !(boolean) field(screen, "mIsLoading"); i++) {
            shadowOf(getMainLooper()).runOneTask();
        }
        // Only real time passes here, without running the looper, so the page-2 answer is posted
        // but not delivered.
        for (int i = 0; i < 100 && !answerWaitingFor(screen); i++) {
            Thread.sleep(50);
        }
        assertTrue(answerWaitingFor(screen));
        ((PullToRefreshBase.OnRefreshListener) screen).onRefresh(ptr);
        waitFor(() -> (int) field(screen, "pageCount") >= 2);
        List<String> ids = ids(adapter.getData());
        // The first ten ids (fewer if the list is shorter) must match page one, and a set of the
        // ids as large as the list means no id appears twice.
        assertEquals(page1, ids.subList(0, Math.min(10, ids.size())));
        assertEquals(ids.size(), new HashSet<>(ids).size());
    }

    /** Whether an answer of the API helper for the screen waits on the main looper. */
    private static boolean answerWaitingFor(Object screen) {
        MessageQueue queue = getMainLooper().getQueue();
        // Reading mMessages and next while holding the queue's own lock keeps the list from
        // changing during the walk.
        synchronized (queue) {
            for (Message message = (Message) field(queue, "mMessages"); message != null; message = (Message) field(message, "next")) {
                Runnable answer = message.getCallback();
                // A match is a callback whose class name starts with HttpRequest's name, so nested
                // classes of HttpRequest count, and whose captured delegate, stored in field
                // val$delegate, is declared inside the screen's class.
                if (answer != null && answer.getClass().getName().startsWith(HttpRequest.class.getName())
                        && field(answer, "val$delegate").getClass().getEnclosingClass() == screen.getClass()) {
                    return true;
                }
            }
        }
        return false;
    }

    private static List<String> ids(List<?> rows) {
        List<String> ids = new ArrayList<>();
        for (Object row : rows) {
            // Any row that is not a HomeItemInfo is cast to MYProductInfo, so a list holding any
            // other type fails with ClassCastException.
            ids.add(row instanceof HomeItemInfo ? ((HomeItemInfo) row).id : ((MYProductInfo) row).goodsId);
        }
        return ids;
    }

    @Test
    public void homeBannerOpensItsTopicGoodsWhichPageAndEndAtCode10006() throws Exception {
        Activity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        ViewPager[] pager = new ViewPager[1];
        // The pager is looked up again each round until the banner has been added and filled; the
        // one-slot array lets the lambda keep what it found.
        waitFor(() -> (pager[0] = bannerPager(home.getWindow().getDecorView())) != null && pager[0].getChildCount() > 0);
        for (int i = 0; i < pager[0].getChildCount(); i++) {
            // The page on screen is the child whose left edge equals the pager's scroll offset,
            // and only that page is clicked.
            if (pager[0].getChildAt(i).getLeft() == pager[0].getScrollX()) {
                pager[0].getChildAt(i).performClick();
            }
        }
        // The banner's start is read from the application's shadow rather than the activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t1", next.getStringExtra("topicId"));

        ProductListActivity products = Robolectric.buildActivity(ProductListActivity.class, next).setup().get();
        PullToRefreshRecyclerView list = products.findViewById(R.id.product_recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getRefreshableView().getAdapter();
        waitFor(() -> adapter.getData().size() == 10);
        // Topic t1 has 12 goods: scrolled to the end, page 2 is appended; page 3 is answered with 10006.
        list.getRefreshableView().scrollToPosition(10);
        waitFor(() -> adapter.getData().size() == 12);
        list.getRefreshableView().scrollToPosition(12);
        // mIsNoMoreData turning true marks the end answer as handled; the size check after it
        // shows that answer added no rows.
        waitFor(() -> (boolean) field(products, "mIsNoMoreData"));
        assertEquals(12, adapter.getData().size());
        assertEquals("不粘炒锅32厘米家用少油烟", text(bind(list.getRefreshableView(), 0).findViewById(R.id.title_textView)));
    }

    private static HomeItemDetailActivity openDetail(String id) {
        // A plain Activity taken only through create() is enough to start the detail screen from.
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        UiNavigation.startDetailActivity(from, id);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(HomeItemDetailActivity.class, intent).setup().get();
    }

    /** A row of the list as its adapter creates and binds it for that position. */
    @SuppressWarnings("unchecked")
    private static View bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The retry text of the screen's page-loading view (its second child). */
    private static View errorView(Activity activity) {
        return ((ViewGroup) activity.findViewById(R.id.page_view_loading)).getChildAt(1);
    }

    /**
     * Depth-first search of the view tree; the first BannerView found returns its first child as
     * the ViewPager, and null means no banner is present yet.
     */
    private static ViewPager bannerPager(View view) {
        if (view instanceof BannerView) {
            return (ViewPager) ((BannerView) view).getChildAt(0);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = bannerPager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Only fields declared on the object's own class are found, not inherited ones; a missing
     * field becomes an AssertionError so the test fails instead of throwing a checked exception.
     */
    private static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Same as the home screen test's helper: up to 100 rounds of running the main looper and
     * sleeping 50 ms, then a final check.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The app whose API address can be pointed at a port nobody listens on, as when the server is away. */
    public static class ApiAwayApplication extends MyApplication {
        /**
         * Read on every getString call, so changing it affects each request that looks up the base
         * URL afterwards.
         */
        boolean away;
        /**
         * Built once and cached, so the app always gets the same wrapped Resources.
         */
        private Resources resources;

        @Override
        public Resources getResources() {
            if (resources == null) {
                Resources base = super.getResources();
                // The wrapper shares the base resources' assets, display metrics and configuration
                // and changes only getString.
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        // While away, a new closed port is chosen on each lookup; every other id
                        // falls through to the normal string.
                        return away && id == R.string.api_base_url ? "http://127.0.0.1:" + closedPort() + "/" : super.getString(id);
                    }
                };
            }
            return resources;
        }

        /**
         * Port 0 makes the system choose a free port; try-with-resources closes the socket before
         * returning, so nothing listens on that port afterwards.
         */
        private static int closedPort() {
            try (ServerSocket socket = new ServerSocket(0)) {
                return socket.getLocalPort();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
