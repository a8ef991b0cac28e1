/*
 * Robolectric tests launch the main tabbed screen and check each tab: the home tab's category
 * strip and list with its header, a category list's paging with ad rows and refresh, the category
 * picker, the hot tab's coupon rows, and settings. They also cover the tab bar item's top-view
 * mode and the double back press. A fresh activity is built before every test, and each await lets
 * both the looper clock and real time pass so answers from the running servers can arrive and be
 * delivered.
 */
package com.zenroro.menu.module.hometab;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenroro.menu.R;
import com.zenroro.menu.model.home.HomeItemInfo;
import com.zenroro.menu.module.homepage.CategoryFragment;
import com.zenroro.menu.module.homepage.TabFragmentPagerAdapter;
import com.zenroro.menu.module.webview.WebViewActivity;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen from the launcher against the stub servers (stubs/apiserver.py 18080, stubs/adserver.py 18081).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabActivityTest {

    private HomeTabActivity activity;
    private MYTabHost tabHost;

    @Before
    public void launch() {
        // setup() runs the full launch lifecycle, so the tab host and the first tab's fragment
        // exist when each test starts.
        activity = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        tabHost = activity.findViewById(android.R.id.tabhost);
    }

    /** Runs the main looper (and its clock) until the condition holds, at most ~10 s. */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each round, so one that already holds costs nothing; on
        // round 200 the assertion fails with the label.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out waiting for " + what, i < 200);
            // Moving the clock 20 ms per round also runs delayed posts such as banner timers,
            // which idle() alone would not.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(50);
        }
    }

    private <T extends Fragment> T tab(int index) {
        // Switching tabs commits a fragment transaction, so the looper is idled before the
        // fragment is read; the unchecked cast fails at the caller's assignment if the type is
        // wrong.
        tabHost.setCurrentTab(index);
        shadowOf(getMainLooper()).idle();
        return (T) tabHost.getFragment(index);
    }

    private static RecyclerView list(Fragment fragment, int ptrId) {
        // ptrId must name a PullToRefreshRecyclerView; its inner RecyclerView is the one holding
        // the rows.
        return ((PullToRefreshRecyclerView) fragment.getView().findViewById(ptrId)).getRefreshableView();
    }

    private static List<?> rows(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeTabShowsTenCategoryTabsAndTheHomeListWithHeader() throws Exception {
        Fragment home = tabHost.getFragment(0);
        assertTrue(home instanceof HomeTabFragment);
        // The TabLayout's first child is the strip holding one view per tab, compared in order
        // with the string array.
        ViewGroup strip = (ViewGroup) ((ViewGroup) home.getView().findViewById(R.id.tab_layout)).getChildAt(0);
        String[] names = activity.getResources().getStringArray(R.array.home_operation_item_texts);
        assertEquals(10, strip.getChildCount());
        for (int i = 0; i < 10; i++) {
            assertEquals(names[i], ((TextView) strip.getChildAt(i)).getText().toString());
        }
        ViewPager pager = home.getView().findViewById(R.id.pager);
        Fragment first = ((TabFragmentPagerAdapter) pager.getAdapter()).findFragment(0);
        assertTrue(first instanceof HomeListFragment);
        RecyclerView rv = list(first, R.id.home_recycler_view);
        await("home list", () -> rows(rv).size() >= 10);
        // Adapter position 0 is the header row, whose first child should be the HomeHeaderView.
        View header = rv.getLayoutManager().findViewByPosition(0);
        assertTrue(header instanceof ViewGroup && ((ViewGroup) header).getChildAt(0) instanceof HomeHeaderView);
        View banner = header.findViewById(R.id.banner_view);
        await("banners", () -> banner.getVisibility() == View.VISIBLE && ((ViewGroup) banner).getChildCount() > 0);
        RecyclerView grid = header.findViewById(R.id.operation_column_list);
        assertEquals(5, grid.getAdapter().getItemCount());
    }

    @Test
    public void categoryTabPagesWithAdRowsAndRefreshesToPageOne() throws Exception {
        Fragment home = tabHost.getFragment(0);
        ViewPager pager = home.getView().findViewById(R.id.pager);
        // Switching without animation, then idling, lets the second page's fragment be created
        // before it is looked up.
        pager.setCurrentItem(1, false);
        shadowOf(getMainLooper()).idle();
        HomeTabListFragment fragment = (HomeTabListFragment) ((TabFragmentPagerAdapter) pager.getAdapter()).findFragment(1);
        RecyclerView rv = list(fragment, R.id.product_recycler_view);
        // Eleven rows mean ten recipes plus one ad row.
        await("page 1 with its ad", () -> rows(rv).size() == 11);
        List<HomeItemInfo> page1 = (List<HomeItemInfo>) rows(rv);
        for (int i = 0; i < 11; i++) {
            // Only index 10, the row after the tenth recipe, carries an ad bean.
            assertEquals("row " + i, i == 10, page1.get(i).mAdBean != null);
        }
        String firstId = page1.get(0).id;

        rv.scrollToPosition(10);
        await("ad row rendered", () -> rv.findViewHolderForAdapterPosition(10) != null);
        View ad = rv.findViewHolderForAdapterPosition(10).itemView;
        assertEquals(R.id.ad_container, ad.getId());
        assertEquals("今日推荐：番茄炒蛋", ((TextView) ad.findViewById(R.id.ad_title)).getText().toString());

        // Binding the last row loads the next page: 25 recipes come as 10 + 10 + 5, an ad after each 10.
        await("pages 2 and 3 appended", () -> {
            // Scrolling inside the condition brings up the newest last row on every round, so each
            // loaded page triggers the next one until all are in.
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            // 25 recipes plus ad rows at 10 and 21 give 27; the last page of five gets no ad after
            // it.
            return rows(rv).size() == 27;
        });
        // Page 4 is answered with 10006: the footer shows the end of the list.
        await("end of the list", () -> {
            // Position 27, one past the last data row, is the footer.
            RecyclerView.ViewHolder footer = rv.findViewHolderForAdapterPosition(27);
            return footer != null && "没有更多了".equals(((TextView) footer.itemView).getText().toString());
        });
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < 27; i++) {
            HomeItemInfo row = (HomeItemInfo) rows(rv).get(i);
            // Ad rows sit at index 10 (after the first ten recipes) and 21 (after ten more plus
            // the first ad).
            assertEquals("row " + i, i == 10 || i == 21, row.mAdBean != null);
            if (row.mAdBean == null) {
                assertEquals("10", row.classid);
                ids.add(row.id);
            }
        }
        // 25 distinct ids mean no recipe repeats across pages.
        assertEquals(25, ids.size());

        rv.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        // onRefresh is called directly, as a completed pull would call it, with the list scrolled
        // back to the top first.
        fragment.onRefresh((PullToRefreshRecyclerView) fragment.getView().findViewById(R.id.product_recycler_view));
        await("page 1 again", () -> rows(rv).size() == 11);
        // The refreshed list starts with the same recipe as the first load, so loading began again
        // at page one.
        assertEquals(firstId, ((HomeItemInfo) rows(rv).get(0)).id);
    }

    @Test
    public void categoryFragmentSelectsOnTheLeftAndShowsItsChildren() throws Exception {
        CategoryFragment fragment = tab(1);
        RecyclerView left = fragment.getView().findViewById(R.id.one_list_view);
        RecyclerView right = fragment.getView().findViewById(R.id.two_list_view);
        // The left list holds two categories and the right grid the three children of the first
        // one.
        await("categories", () -> left.getAdapter().getItemCount() == 2 && right.getAdapter().getItemCount() == 3);
        await("left rows bound", () -> left.findViewHolderForAdapterPosition(1) != null);
        View second = left.findViewHolderForAdapterPosition(1).itemView;
        second.performClick();
        await("right grid of 菜品", () -> right.getAdapter().getItemCount() == 6);
        // Idled once more so the rebound left rows show the new selection before it is checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(left.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_view).isSelected());
        assertFalse(left.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_view).isSelected());
    }

    @Test
    public void hotTabShowsCouponProductsAndATapOpensTheCouponLink() throws Exception {
        HotProductListFragment fragment = tab(2);
        RecyclerView rv = list(fragment, R.id.home_recycler_view);
        await("hot products", () -> rv.findViewHolderForAdapterPosition(0) != null);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("券 ¥50", ((TextView) row.findViewById(R.id.coupon_view)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.coupon_view).getVisibility());
        assertEquals("¥89", ((TextView) row.findViewById(R.id.seconding_pay_price)).getText().toString());
        assertEquals("¥139", ((TextView) row.findViewById(R.id.seconding_orignal_price)).getText().toString());

        row.performClick();
        Intent[] started = new Intent[1];
        // nextStarted removes the intent it returns, so the one-slot array keeps it for the checks
        // that follow.
        await("coupon link opened", () -> (started[0] = nextStarted()) != null);
        assertEquals(WebViewActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/coupon/page?goodsId=g2001", started[0].getStringExtra("url"));
    }

    @Test
    public void settingsShowVersionCacheDialogsAndOpenTheirScreens() throws Exception {
        // 2048 bytes are written to the cache directory before settings opens, so the cache size
        // shows as 2 KB.
        File junk = new File(activity.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[2048]);
        }
        SettingFragment fragment = tab(3);
        View root = fragment.getView();
        assertEquals("V1.0.1", ((TextView) root.findViewById(R.id.version_name)).getText().toString());
        TextView cache = root.findViewById(R.id.current_cache);
        assertEquals("2 KB", cache.getText().toString());

        root.findViewById(R.id.clear_cache).performClick();
        // The file is checked right after the click, before the dialog's positive button is
        // pressed.
        assertFalse(junk.exists());
        AlertDialog clear = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(clear.isShowing());
        clear.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(clear.isShowing());
        // After confirming, the shown size drops to 0 KB.
        assertEquals("0 KB", cache.getText().toString());

        root.findViewById(R.id.version_check).performClick();
        AlertDialog version = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.is_already_the_latest_version),
                ((TextView) version.findViewById(android.R.id.message)).getText().toString());

        root.findViewById(R.id.setting_private_agreement).performClick();
        // Each click's started screen is read before the next click, since nextStarted removes
        // intents in the order they were started.
        Intent privacy = nextStarted();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        root.findViewById(R.id.setting_opinion).performClick();
        assertEquals(FeedBackActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aTabBarItemInTopViewModeShowsItsTopViewOnlyWhileSelected() {
        // The item is built on its own, outside any tab bar, so only its own state decides which
        // views show.
        TabBarItemView item = new TabBarItemView(activity);
        item.setSelected(true);
        item.showTopViewWhenSelected(true);
        item.setTopViewBgColor(Color.WHITE);
        assertEquals(View.VISIBLE, item.findViewById(R.id.tab_item_top_view).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.tab_item_text).getVisibility());
        // Deselecting hides the top view and shows the text again, so the top view follows the
        // selected state.
        item.setSelected(false);
        assertEquals(View.GONE, item.findViewById(R.id.tab_item_top_view).getVisibility());
        assertEquals(View.VISIBLE, item.findViewById(R.id.tab_item_text).getVisibility());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.home_exit_alert), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Pressed again at once, well inside two seconds, so the screen finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
