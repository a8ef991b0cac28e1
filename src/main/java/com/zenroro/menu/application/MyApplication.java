/*
 * Initialises services for the whole process in onCreate, in a fixed order, and exposes them
 * through getters. The static getters give the application instance and the leak watcher, and
 * getDaoSession gives the greenDAO session on the writable menu.db. The static getters return null
 * until onCreate has run.
 */
package com.zenroro.menu.application;

import android.app.Application;

import com.ax.ad.cpc.sdk.AxAdSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.mia.commons.MiaCommons;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.zenroro.menu.R;
import com.zenroro.menu.model.DaoMaster;
import com.zenroro.menu.model.DaoSession;

/**
 * The application: sets up images, leak watching, the database session and the ad SDK once per
 * process, and gives static helpers the application context.
 */
public class MyApplication extends Application {

    private static MyApplication sInstance;
    private static RefWatcher sRefWatcher;
    private DaoSession mDaoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the other setup steps, so getInstance returns this instance from this point
        // on.
        sInstance = this;
        MiaCommons.init(this);
        sRefWatcher = LeakCanary.install(this);
        // Java-only pipeline: no native memory chunks, transcoder or codecs.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build());
        // The session is opened once here and shared through getDaoSession. DevOpenHelper's
        // onUpgrade drops and recreates both tables, so raising SCHEMA_VERSION clears their rows.
        mDaoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "menu.db").getWritableDatabase()).newSession();
        AxAdSdk.initialize(this, getString(R.string.ad_base_url));
    }

    public static MyApplication getInstance() {
        return sInstance;
    }

    public static RefWatcher getRefWatcher() {
        return sRefWatcher;
    }

    /**
     * This instance getter has no null state after onCreate, because the session is created there
     * exactly once.
     */
    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
