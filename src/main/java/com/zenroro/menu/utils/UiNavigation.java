/*
 * Each method builds an explicit Intent for one screen, puts the extras that screen reads under
 * fixed string keys, and starts it from the given context. startActivityWithUri is the exception
 * and routes by the URI's scheme instead.
 */
package com.zenroro.menu.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenroro.menu.module.homepage.LoginActivity;
import com.zenroro.menu.module.homepage.SearchActivity;
import com.zenroro.menu.module.hometab.CategoryProductListActivity;
import com.zenroro.menu.module.hometab.HomeItemDetailActivity;
import com.zenroro.menu.module.hometab.ProductListActivity;
import com.zenroro.menu.module.webview.WebViewActivity;

/**
 * Starts the app's screens with the extras each one reads.
 */
public class UiNavigation {

    public static void startLoginActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static void startSearchActivity(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    public static void startWebViewActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // The "url" and "title" keys must match what WebViewActivity reads in onCreate and
        // initTitleBar.
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void startProductListActivity(Context context, String topicId) {
        Intent intent = new Intent(context, ProductListActivity.class);
        // Ids are put as given; a null is stored as a null extra without any check.
        intent.putExtra("topicId", topicId);
        context.startActivity(intent);
    }

    public static void startDetailActivity(Context context, String id) {
        Intent intent = new Intent(context, HomeItemDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    public static void startCategoryProductListActivity(Context context, String cid, String name) {
        Intent intent = new Intent(context, CategoryProductListActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    /**
     * http(s) addresses open in the web view; any other URI (such as the app's own scheme links)
     * goes out as an ACTION_VIEW intent to the activity that declares it.
     */
    public static void startActivityWithUri(Context context, String uri) {
        Uri data = Uri.parse(uri);
        // The comparison is case-sensitive, so a scheme written in capitals such as "HTTP" takes
        // the ACTION_VIEW branch.
        if ("http".equals(data.getScheme()) || "https".equals(data.getScheme())) {
            // Web addresses get an empty title in the web view screen.
            startWebViewActivity(context, uri, "");
        } else {
            // If no installed activity handles the URI, startActivity throws
            // ActivityNotFoundException.
            context.startActivity(new Intent(Intent.ACTION_VIEW, data));
        }
    }
}
