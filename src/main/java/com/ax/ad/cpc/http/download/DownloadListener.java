package com.ax.ad.cpc.http.download;

import com.ax.ad.cpc.http.Headers;

/**
 * Download callbacks, delivered on the main thread with the what given to addDownload.
 */
public interface DownloadListener {

    void onDownloadError(int what, Exception exception);

    /**
     * @param isResume  true when the download continues a partial file of rangeSize bytes
     * @param allCount  total size in bytes, or 0 when the server gives no length
     */
    void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount);

    /**
     * @param progress  0-100
     * @param fileCount bytes in the file so far
     * @param speed     bytes per second
     */
    void onProgress(int what, int progress, long fileCount, long speed);

    void onFinish(int what, String filePath);

    void onCancel(int what);
}
