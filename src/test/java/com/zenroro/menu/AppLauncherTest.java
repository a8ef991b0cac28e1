/*
 * Launches one activity chosen by the launch.activity system property, lets its main looper and
 * background work run for about three seconds, and then reports what the screen shows.
 * activityClass turns a simple name into a class by trying three module packages before treating
 * the name as fully qualified. collectTexts walks the decor view and gathers the non-empty texts
 * of shown TextViews. savePicture draws the same view into a bitmap and writes it as a PNG,
 * printing a note instead of failing when drawing is not possible. The default activity must show
 * its four tab labels; any other activity only has to show some text.
 */
package com.zenroro.menu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts an activity of the app as a user does (default the launcher), against the stubs/ servers, prints the texts the
 * screen shows and saves a picture of it as target/screen-NAME.png. scripts/start.sh runs it with -Dlaunch.activity=NAME.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncherTest {

    @Test
    public void launcherShowsTheMainScreen() throws Exception {
        String name = System.getProperty("launch.activity", "HomeTabActivity");
        Activity activity = Robolectric.buildActivity(activityClass(name)).setup().get();
        settle();
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen " + name + " shows: " + texts);
        savePicture(activity.getWindow().getDecorView(), new File("target/screen-" + name + ".png"));
        if (name.equals("HomeTabActivity")) {
            // The four tab labels must all appear among the collected texts, in any order.
            assertTrue(texts.containsAll(java.util.Arrays.asList("首页", "分类", "特卖", "我的")));
        } else {
            assertTrue(!texts.isEmpty());
        }
    }

    /**
     * 30 rounds of idle followed by 100 ms of real sleep give background threads about 3 s to post
     * results, and each later idle runs what they posted.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(100);
        }
        // The final idle runs whatever was posted during the last sleep.
        shadowOf(getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) throws ClassNotFoundException {
        // For HomeTabActivity the first try is com.zenroro.menu.module.hometab.HomeTabActivity; a
        // miss moves on to the next package.
        for (String pkg : new String[]{"module.hometab", "module.homepage", "module.webview"}) {
            try {
                return (Class<? extends Activity>) Class.forName("com.zenroro.menu." + pkg + "." + name);
            } catch (ClassNotFoundException ignored) {
            }
        }
        // If every package missed, the name must be fully qualified; otherwise
        // ClassNotFoundException escapes and fails the test.
        return (Class<? extends Activity>) Class.forName(name);
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is not visible, so the whole subtree is
        // skipped.
        if (!view.isShown()) {
            return;
        }
        // Texts are added in depth-first order, parents before children, and empty texts are left
        // out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void savePicture(View root, File file) {
        try {
            // A view that was never laid out has width or height 0, and createBitmap then throws;
            // the catch below turns that into a printed note.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: " + file.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("No picture (native graphics not available here): " + e);
        }
    }
}
