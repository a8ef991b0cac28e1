package com.ax.ad.cpc.http;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.ax.ad.cpc.contract.CommonConstants;
import com.ax.ad.cpc.http.download.DownloadListener;
import com.ax.ad.cpc.http.download.DownloadRequest;
import com.ax.ad.cpc.http.rest.Request;
import com.ax.ad.cpc.http.rest.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests and downloads on worker threads (HttpURLConnection) and delivers every callback on
 * the main thread.
 */
public class AXHttpReuqester {

    private static final int TIMEOUT = 10 * 1000;
    private static AXHttpReuqester instance;

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler handler = CommonConstants.MAIN_HANDLER;

    private AXHttpReuqester() {
    }

    public static synchronized AXHttpReuqester getInstance() {
        if (instance == null) {
            instance = new AXHttpReuqester();
        }
        return instance;
    }

    public <T> void addRequest(int what, Request<T> request, HttpListener<T> listener) {
        executor.execute(() -> {
            handler.post(() -> listener.onStart(what));
            Response<T> response = execute(request);
            handler.post(() -> {
                if (response.getException() == null) {
                    listener.onSuccess(what, response);
                } else {
                    listener.onFailure(what, response);
                }
                listener.onFinish(what);
            });
        });
    }

    public void addDownload(int what, DownloadRequest request, DownloadListener listener) {
        executor.execute(() -> download(what, request, listener));
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        connection.setRequestProperty("User-Agent", UserAgent.instance());
        return connection;
    }

    private static int checkCode(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        if (code >= 400) {
            throw new IOException("HTTP " + code + " " + connection.getURL());
        }
        return code;
    }

    private static <T> Response<T> execute(Request<T> request) {
        HttpURLConnection connection = null;
        try {
            connection = open(request.getUrl());
            connection.setRequestMethod(request.getRequestMethod().name());
            String body = request.getRequestBody();
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            checkCode(connection);
            String text = AXHttpUtil.getStringContent(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
            return new Response<>(request.parseResponse(text), null);
        } catch (Exception e) {
            return new Response<>(null, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void download(int what, DownloadRequest request, DownloadListener listener) {
        HttpURLConnection connection = null;
        try {
            String fileName = request.fileName;
            if (TextUtils.isEmpty(fileName)) {
                fileName = Uri.parse(request.url).getLastPathSegment();
            }
            if (TextUtils.isEmpty(fileName)) {
                fileName = Integer.toHexString(request.url.hashCode());
            }
            new File(request.fileFolder).mkdirs();
            File file = new File(request.fileFolder, fileName);
            if (file.exists()) {
                if (!request.isDeleteOld) {
                    handler.post(() -> listener.onFinish(what, file.getAbsolutePath()));
                    return;
                }
                file.delete();
            }
            // The bytes go to a partial file first; it becomes the file once complete.
            File temp = new File(request.fileFolder, fileName + ".tmp");
            long rangeSize = request.isRange && temp.exists() ? temp.length() : 0;
            connection = open(request.url);
            if (rangeSize > 0) {
                connection.setRequestProperty("Range", "bytes=" + rangeSize + "-");
            }
            boolean isResume = checkCode(connection) == HttpURLConnection.HTTP_PARTIAL;
            long startSize = isResume ? rangeSize : 0;
            long length = connection.getContentLengthLong();
            long allCount = length < 0 ? 0 : startSize + length;
            Headers headers = new Headers(connection.getHeaderFields());
            handler.post(() -> listener.onStart(what, isResume, startSize, headers, allCount));

            long startTime = System.currentTimeMillis();
            long count = startSize;
            int lastProgress = -1;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(temp, isResume)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    count += len;
                    int progress = allCount > 0 ? (int) (count * 100 / allCount) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        long fileCount = count;
                        long speed = (count - startSize) * 1000 / Math.max(1, System.currentTimeMillis() - startTime);
                        handler.post(() -> listener.onProgress(what, progress, fileCount, speed));
                    }
                }
            }
            if (!temp.renameTo(file)) {
                throw new IOException("cannot move " + temp + " to " + file);
            }
            handler.post(() -> listener.onFinish(what, file.getAbsolutePath()));
        } catch (Exception e) {
            handler.post(() -> listener.onDownloadError(what, e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
