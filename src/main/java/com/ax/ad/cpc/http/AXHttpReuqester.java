/*
 * Singleton that runs HTTP requests and file downloads on a cached thread pool with
 * HttpURLConnection and posts every listener callback to the main-thread handler. addRequest wraps
 * execute, which turns any failure into a Response holding the exception instead of throwing.
 * addDownload runs download, which writes to a ".tmp" file, may resume it with a Range header, and
 * renames it into place once the stream ends. Both paths share open and checkCode, so every
 * connection gets the same timeouts and User-Agent, and any status of 400 or more becomes an
 * IOException.
 */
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

    /**
     * In milliseconds, used for both the connect timeout and the read timeout.
     */
    private static final int TIMEOUT = 10 * 1000;
    private static AXHttpReuqester instance;

    /**
     * Cached pool: each job gets an idle or a new thread, so requests and downloads never queue
     * behind each other.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler handler = CommonConstants.MAIN_HANDLER;

    private AXHttpReuqester() {
    }

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized AXHttpReuqester getInstance() {
        if (instance == null) {
            instance = new AXHttpReuqester();
        }
        return instance;
    }

    public <T> void addRequest(final int what, final Request<T> request, final HttpListener<T> listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Posted through the same handler before the request runs, so onStart always
                // reaches the listener before the result.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStart(what);
                    }
                });
                final Response<T> response = execute(request);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null exception is the only test for success; a parsed result of null
                        // still counts as success.
                        if (response.getException() == null) {
                            listener.onSuccess(what, response);
                        } else {
                            listener.onFailure(what, response);
                        }
                        listener.onFinish(what);
                    }
                });
            }
        });
    }

    public void addDownload(final int what, final DownloadRequest request, final DownloadListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(what, request, listener);
            }
        });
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
        // Codes below 400, including 206, pass and are returned for the caller to inspect.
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
            // Whether a body is present, not the request method, decides whether output is written
            // with a JSON Content-Type.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                } finally {
                    out.close();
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

    /**
     * Ends with exactly one onFinish or onDownloadError. onStart comes only when a connection is
     * opened.
     */
    private void download(final int what, DownloadRequest request, final DownloadListener listener) {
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
            final File file = new File(request.fileFolder, fileName);
            // An existing finished file is reused unless isDeleteOld is set; in that case onFinish
            // comes with no onStart and no network access.
            if (file.exists()) {
                if (!request.isDeleteOld) {
                    postFinish(what, file, listener);
                    return;
                }
                file.delete();
            }
            // The bytes go to a partial file first; it becomes the file once complete.
            File temp = new File(request.fileFolder, fileName + ".tmp");
            // The resume offset is the partial file's length only when isRange is set and the file
            // exists; otherwise it is 0 and no Range header is sent.
            long rangeSize = request.isRange && temp.exists() ? temp.length() : 0;
            connection = open(request.url);
            if (rangeSize > 0) {
                connection.setRequestProperty("Range", "bytes=" + rangeSize + "-");
            }
            final boolean isResume = checkCode(connection) == HttpURLConnection.HTTP_PARTIAL;
            final long startSize = isResume ? rangeSize : 0;
            long length = connection.getContentLengthLong();
            // A 206 Content-Length covers only the remaining bytes, so the resumed part is added
            // back: 4000 bytes on disk plus 6000 sent gives 10000. An unknown length (-1) gives 0,
            // which keeps progress at 0.
            final long allCount = length < 0 ? 0 : startSize + length;
            final Headers headers = new Headers(connection.getHeaderFields());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart(what, isResume, startSize, headers, allCount);
                }
            });

            long startTime = System.currentTimeMillis();
            long count = startSize;
            // Starting at -1 makes the first chunk always post a progress callback.
            int lastProgress = -1;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(temp, isResume);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    count += len;
                    // With 2500 of 10000 bytes this gives 25. A callback is posted only when the
                    // whole percent changes, so there are at most 101 progress posts.
                    final int progress = allCount > 0 ? (int) (count * 100 / allCount) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        final long fileCount = count;
                        // Counts only the bytes fetched in this run, over the elapsed time (at
                        // least 1 ms), per second. For example, 500000 bytes in 2000 ms gives
                        // 250000.
                        final long speed = (count - startSize) * 1000 / Math.max(1, System.currentTimeMillis() - startTime);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(what, progress, fileCount, speed);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            // The file appears only after the whole stream is written, so the exists check above
            // never finds a half-written download.
            if (!temp.renameTo(file)) {
                throw new IOException("cannot move " + temp + " to " + file);
            }
            postFinish(what, file, listener);
        } catch (final Exception e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDownloadError(what, e);
                }
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void postFinish(final int what, final File file, final DownloadListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(what, file.getAbsolutePath());
            }
        });
    }
}
