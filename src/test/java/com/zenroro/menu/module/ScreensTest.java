/*
 * Follows taps from a starting screen to the screen they open, and checks what that screen shows
 * or sends to the API server. Each test builds its start with homeTab or homeActivity and taps a
 * row or button. tapToOpen then turns the intent started by the tap into a live activity. Data
 * comes from background requests, so waitFor polls a condition while running the main looper, for
 * up to about 10 s. Where empty input is refused, the test checks the latest toast text before
 * sending valid input.
 */
package com.zenroro.menu.module;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.zenroro.menu.R;
import com.zenroro.menu.model.home.HomeItemInfo;
import com.zenroro.menu.module.homepage.HomeActivity;
import com.zenroro.menu.module.homepage.TabFragmentPagerAdapter;
import com.zenroro.menu.module.hometab.HomeTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens reached from the settings tab, the category tab and the book home, against the API
 * stand-in (stubs/apiserver.py) on 127.0.0.1:18080.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void agreementRowOpensItsPageInTheWebView() throws Exception {
        Activity web = tapToOpen(homeTab(3).findViewById(R.id.setting_user_server));
        assertEquals("用户协议", title(web));
        WebView webView = web.findViewById(R.id.web_view);
        // getLastLoadedUrl is the URL last passed to the web view's loadUrl.
        assertEquals("http://static.example/app/agreement/user_server_agreement.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void categoryChildOpensTheRecipesOfItsClass() throws Exception {
        Activity tabs = homeTab(1);
        RecyclerView children = tabs.findViewById(R.id.two_list_view);
        // The category tab loads its child rows over the network, so the test waits until 3 rows
        // are laid out before tapping the first.
        waitFor(() -> children.getChildCount() == 3);
        Activity list = tapToOpen(children.getChildAt(0));
        assertEquals("川菜", title(list));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((PullToRefreshRecyclerView)
                list.findViewById(R.id.product_recycler_view)).getRefreshableView().getAdapter();
        // 4 rows are expected, each with classid 11, which shows the list was filtered by the
        // tapped child's class.
        waitFor(() -> adapter.getData().size() == 4);
        for (Object row : adapter.getData()) {
            assertEquals("11", ((HomeItemInfo) row).classid);
        }
    }

    @Test
    public void searchShowsMatchingRecipesAndRefusesAnEmptyKeyword() throws Exception {
        Activity search = tapToOpen(homeActivity().findViewById(R.id.search_view));
        // With no keyword the tap must only show a toast; the result list is read only after a
        // real search.
        search.findViewById(R.id.search_button).performClick();
        assertEquals("请输入菜名", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.search_keyword)).setText("豆腐");
        search.findViewById(R.id.search_button).performClick();
        RecyclerView rows = search.findViewById(R.id.search_list);
        // Counts rows laid out in the RecyclerView, not adapter items; each of the 3 must have the
        // keyword in its title.
        waitFor(() -> rows.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            assertTrue(((TextView) rows.getChildAt(i).findViewById(R.id.title_view)).getText().toString().contains("豆腐"));
        }
    }

    @Test
    public void feedbackReachesTheServerAndEmptyTextIsRefused() throws Exception {
        Activity feedback = tapToOpen(homeTab(3).findViewById(R.id.setting_opinion));
        feedback.findViewById(R.id.feedback_send).performClick();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());

        // nanoTime makes the text unique per run, so finding it on the server shows that this
        // run's post arrived.
        String text = "反馈 " + System.nanoTime();
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText(text);
        feedback.findViewById(R.id.feedback_send).performClick();
        // The feedback screen finishes itself after a successful send, which is the signal to read
        // the toast.
        waitFor(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        try (InputStream in = new URL("http://127.0.0.1:18080/feedback").openStream()) {
            // The \A delimiter makes the Scanner return the whole response as one token.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains(text));
        }
    }

    @Test
    public void bookshelfAndRecommendTabsShowBooks() throws Exception {
        HomeActivity home = homeActivity();
        ViewPager pager = home.findViewById(R.id.page_view);
        TabFragmentPagerAdapter adapter = (TabFragmentPagerAdapter) pager.getAdapter();
        // findFragment(0) is the bookshelf page; its list must reach 3 items before the first
        // row's name and type are checked.
        RecyclerView shelf = adapter.findFragment(0).getView().findViewById(R.id.book_list);
        waitFor(() -> shelf.getAdapter().getItemCount() == 3);
        assertEquals("家常菜谱大全", ((TextView) shelf.getChildAt(0).findViewById(R.id.book_name)).getText().toString());
        assertEquals("菜谱 / 家常", ((TextView) shelf.getChildAt(0).findViewById(R.id.book_type)).getText().toString());

        // The pager is moved to page 1 before that page's fragment and list are read.
        pager.setCurrentItem(1);
        RecyclerView recommend = adapter.findFragment(1).getView().findViewById(R.id.book_list);
        // Two groups of three books, shown as one list.
        waitFor(() -> recommend.getAdapter().getItemCount() == 6);
    }

    private static HomeActivity homeActivity() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** HomeTabActivity showing tab index (1 categories, 3 settings). */
    private static Activity homeTab(int index) {
        Activity tabs = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        ((TabHost) tabs.findViewById(android.R.id.tabhost)).setCurrentTab(index);
        // Running the looper after the tab switch lets the chosen tab create its content before
        // the test looks up views.
        shadowOf(getMainLooper()).idle();
        return tabs;
    }

    /** Taps the view and starts the activity that the tap asked for. */
    @SuppressWarnings("unchecked")
    private static Activity tapToOpen(View view) throws Exception {
        view.performClick();
        // The intent started by the tap; if the tap started nothing, next is null and the test
        // fails with a NullPointerException.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        // The started intent is passed to buildActivity, so the new activity receives its extras
        // as it would on a device.
        Activity activity = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static String title(Activity activity) {
        return ((CommonHeader) activity.findViewById(R.id.header)).getTitleTextView().getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 s, each of which first runs queued main-looper
        // tasks; the loop stops as soon as the condition holds.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The condition is checked once more, so a wait that ran out fails the test here.
        assertTrue(condition.getAsBoolean());
    }
}
