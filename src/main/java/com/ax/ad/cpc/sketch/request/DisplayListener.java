package com.ax.ad.cpc.sketch.request;

/**
 * Progress of one image display, called on the main thread.
 */
public interface DisplayListener {

    void onStarted();

    void onCompleted(ImageFrom imageFrom, String mimeType);

    void onFailed(FailedCause failedCause);

    void onCanceled(CancelCause cancelCause);
}
