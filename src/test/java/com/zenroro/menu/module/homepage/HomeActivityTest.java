/*
 * Robolectric tests drive the home screen through its top bar, drawer, login and sign-out flow and
 * back key, with the app's requests reaching a running API server. Each test builds its own
 * activity, clicks views and reads what Robolectric's shadows record: started intents, toasts,
 * dialogs and popups. Network answers arrive on other threads, so waitFor alternates main-looper
 * runs with real sleeps until a condition holds or about five seconds pass.
 */
package com.zenroro.menu.module.homepage;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.tabs.TabLayout;
import com.zenroro.menu.R;
import com.zenroro.menu.api.CurrentUserApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's top bar, drawer and back key, against the API server stand-in (scripts/servers.sh start).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void topBarHasTheTwoTabsOpensDrawerMenuAndSearch() {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // attached and respond to performClick.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        assertEquals("书架", tabs.getTabAt(0).getText().toString());
        assertEquals("推荐", tabs.getTabAt(1).getText().toString());

        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        home.findViewById(R.id.home_top_left_view).performClick();
        // No frames are drawn here, so the drawer's slide is stepped as a drawn frame would.
        for (int i = 0; i < 50; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            // Fifty steps of 20 ms move the looper clock 1 s in all, and each computeScroll call
            // advances the drawer's scroller once.
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));

        // Each entry of the top-right menu closes the menu.
        for (int entry = 0; entry < 2; entry++) {
            // The menu is opened again on each pass because the previous pass's click closed it.
            home.findViewById(R.id.home_top_right_view).performClick();
            // The latest popup is the one this pass's click just showed, so each pass checks its
            // own menu.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            ((ViewGroup) popup.getContentView()).getChildAt(entry).performClick();
            assertFalse(popup.isShowing());
        }

        home.findViewById(R.id.search_view).performClick();
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // checked only once.
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerOffersLoginWhenSignedOutAndSignOutAfterSignIn() throws Exception {
        // The controller is kept so pause().resume() can drive the lifecycle again after sign-in;
        // the checks that follow expect the two drawer views to have swapped visibility by then.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        View login = home.findViewById(R.id.login_button_view);
        View signOut = home.findViewById(R.id.sign_out_view);
        assertEquals(View.VISIBLE, login.getVisibility());
        assertEquals(View.GONE, signOut.getVisibility());
        login.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // The login screen is built from the captured intent, so it gets the same extras the
        // drawer sent.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // With the phone field still empty, the click only shows a toast and the screen stays
        // open.
        screen.findViewById(R.id.login_button).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        ((EditText) screen.findViewById(R.id.login_phone)).setText("13800138000");
        screen.findViewById(R.id.login_button).performClick();
        // Sign-in is a network round trip, so the screen finishing is polled rather than checked
        // once.
        waitFor(screen::isFinishing);
        assertTrue(CurrentUserApi.isLogin());
        controller.pause().resume();
        assertEquals(View.GONE, login.getVisibility());
        assertEquals(View.VISIBLE, signOut.getVisibility());

        signOut.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Sign-out finishes asynchronously, so its success toast marks the point where the login
        // state can be read.
        waitFor(() -> "退出成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(CurrentUserApi.isLogin());
        assertEquals(View.VISIBLE, login.getVisibility());
        assertEquals(View.GONE, signOut.getVisibility());
    }

    @Test
    public void backExitsOnlyWhenPressedTwiceWithinTwoSeconds() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onBackPressed();
        assertEquals(home.getString(R.string.home_exit_alert), ShadowToast.getTextOfLatestToast());
        // The screen times the presses with the wall clock.
        Thread.sleep(2100);
        home.onBackPressed();
        // The 2.1 s wait makes this press a first press again: a second toast appears and the
        // screen stays open.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());
        // This press comes within two seconds of the one before, so the screen finishes.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /**
     * Each of up to 100 rounds runs every due main-looper task and then sleeps 50 ms of real time
     * so background threads can post their answers; the final assertion checks the condition once
     * more and fails the test if it still does not hold.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
