/*
 * Both public entry points lead into send. send reads the base URL on the calling thread, runs
 * load on a shared thread pool and hands the outcome to deliver. load builds the key/value string,
 * opens an HttpURLConnection with fixed timeouts, writes the body for POST and parses the UTF-8
 * JSON into the requested type. deliver posts to the main looper and calls exactly one of failure,
 * success or error, then always calls onRequestFinish.
 */
package com.zenroro.menu.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.zenroro.menu.R;
import com.zenroro.menu.application.MyApplication;
import com.zenroro.menu.dto.BaseDTO;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one request helper of the api classes: sends a request to the API server (R.string.api_base_url)
 * on a worker thread, parses the answer with Gson and reports it to the delegate on the main thread.
 * Parameters are key/value pairs: the query of a GET, the form body of a POST.
 */
public class HttpRequest {

    /**
     * A cached pool starts a thread for each concurrent request and reuses idle ones, so requests
     * run in parallel and their callbacks can arrive in any order.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Gson GSON = new Gson();

    public static <T extends BaseDTO> void get(String path, Class<T> type, HttpDelegate<T> delegate, String... params) {
        send("GET", path, type, delegate, params);
    }

    public static <T extends BaseDTO> void post(String path, Class<T> type, HttpDelegate<T> delegate, String... params) {
        send("POST", path, type, delegate, params);
    }

    private static <T extends BaseDTO> void send(final String method, final String path, final Class<T> type,
                                                 final HttpDelegate<T> delegate, final String... params) {
        final String baseUrl = MyApplication.getInstance().getString(R.string.api_base_url);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Any exception from load, including one for a null parse, becomes failure and
                // reaches onNetworkFailure; in that case result stays null.
                T result = null;
                Exception failure = null;
                try {
                    result = load(method, baseUrl + path, type, params);
                } catch (Exception e) {
                    failure = e;
                }
                deliver(result, failure, delegate);
            }
        });
    }

    private static <T extends BaseDTO> T load(String method, String url, Class<T> type, String... params) throws IOException {
        StringBuilder query = new StringBuilder();
        // Pairs are read two at a time, and a final key with no value is dropped. For example
        // ("a","1","b",null) yields a=1&b= because a null value is encoded as empty. Keys are not
        // encoded.
        for (int i = 0; i + 1 < params.length; i += 2) {
            query.append(i == 0 ? "" : "&").append(params[i]).append('=')
                    .append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
        }
        boolean post = "POST".equals(method);
        // A GET appends ?query only when there are pairs; a POST keeps the bare URL and sends the
        // same string as its body.
        HttpURLConnection connection = (HttpURLConnection) new URL(post || query.length() == 0 ? url : url + "?" + query).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod(method);
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(query.toString().getBytes("UTF-8"));
                } finally {
                    out.close();
                }
            }
            Reader in = new InputStreamReader(connection.getInputStream(), "UTF-8");
            try {
                T result = GSON.fromJson(in, type);
                // Gson returns null for an empty body. Turning that into an IOException sends it
                // down the failure path, so deliver never calls isSucceeded on null.
                if (result == null) {
                    throw new IOException("empty answer from " + url);
                }
                return result;
            } finally {
                in.close();
            }
        } finally {
            // disconnect runs even when writing, reading or parsing throws.
            connection.disconnect();
        }
    }

    private static <T extends BaseDTO> void deliver(final T result, final Exception failure, final HttpDelegate<T> delegate) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    delegate.onNetworkFailure(failure);
                } else if (result.isSucceeded()) {
                    delegate.onRequestSuccess(result);
                } else {
                    delegate.onRequestError(result);
                }
                delegate.onRequestFinish();
            }
        });
    }
}
