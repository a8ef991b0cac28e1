/*
 * Shows a full-screen video ad: a SurfaceView that stays hidden until showAd fades it in, a close
 * button at the top right, and a corner badge at the top left. The constructor builds the views
 * and calls showAd. showAd starts a thread that waits for the surface to exist, and that thread
 * starts a PlayMovie thread, which sets up the shared MediaPlayer and calls prepareAsync.
 * onPrepared fits the surface to the screen, reports the impression once, starts playback and
 * seeks to any saved position. surfaceDestroyed saves the position and stops the player, and
 * surfaceCreated restarts from that position. onDestroy calls stop, which releases the player
 * while holding the same lock that PlayMovie takes.
 */
package com.ax.ad.cpc.view;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ax.ad.cpc.contract.CommonConstants;
import com.ax.ad.cpc.contract.ViewIDConstants;
import com.ax.ad.cpc.drawable.CommonIcons;
import com.ax.ad.cpc.model.AxNativeModel;
import com.ax.ad.cpc.sdk.AdSlot;
import com.ax.ad.cpc.sdk.AxFullVideoAd;
import com.ax.ad.cpc.util.DeviceUtils;
import com.ax.ad.cpc.util.Dips;
import com.ax.ad.cpc.util.LogUtils;

public class VideoViewAbstract extends AbstractAxView implements MediaPlayer.OnCompletionListener, SurfaceHolder.Callback, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, AxFullVideoAd {
    private RelativeLayout content;
    /**
     * May be null; every use except onPrepared's own work checks it. Playback starts in the
     * constructor, so callbacks that fire before setFullVideoListener reach no one.
     */
    private AdInteractionListener mAdInteractionListener;

    private ImageView cornerImg;

    /**
     * Sizes in dp, converted with Dips.asIntPixels.
     */
    private static final float CLOSE_BUTTON_SIZE = 25f;

    private static final float CLOSE_CORNER_WIDTH = 50f;
    private static final float CLOSE_CORNER_HEIGHT = 12.3f;

    /**
     * Created once in addAllView and set to null by stop; PlayMovie returns early once it is null.
     */
    private MediaPlayer mediaPlayer;

    private SurfaceView surfaceView;

    /**
     * Playback position in milliseconds, saved by surfaceDestroyed and reset to 0 by whichever
     * path resumes from it.
     */
    private int position;

    // Set on the UI thread and read by the playback thread, so it is volatile.
    private volatile boolean isCreate;

    // 展示只上报一次, 视频恢复播放时再次准备不再上报
    private boolean isImpReported;

    public VideoViewAbstract(Activity context, AdSlot adSlot, AxNativeModel dataModel) {
        super(context, adSlot, dataModel);
        addAllView();
        // Playback is requested right away, before any listener can be attached.
        showAd();
    }

    private void addAllView() {
        RelativeLayout.LayoutParams params;
        content = new RelativeLayout(context);
        content.setClickable(true);
        content.setId(ViewIDConstants.ID_VIDEO_CONTENT);
        mediaPlayer = new MediaPlayer();
        // 显示视频
        surfaceView = new SurfaceView(context);
        surfaceView.setOnTouchListener(mClickTouchUtils);
        surfaceView.setOnClickListener(this);
        surfaceView.setId(ViewIDConstants.ID_VIDEO_VIEW);
        SurfaceHolder holder = surfaceView.getHolder();
        if (holder != null) {
            holder.setFormat(PixelFormat.TRANSPARENT);
            holder.setKeepScreenOn(true);
            holder.addCallback(this);
        }
        // The surface stays hidden until hideProgress shows it with a fade.
        surfaceView.setVisibility(View.GONE);
        content.addView(surfaceView);

        // 关闭按钮
        ImageView closeBtn = new ImageView(context);
        params = new RelativeLayout.LayoutParams(Dips.asIntPixels(CLOSE_BUTTON_SIZE), Dips.asIntPixels(CLOSE_BUTTON_SIZE));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeBtn.setId(ViewIDConstants.ID_VIDEO_CLOSE);
        viewCloseId = ViewIDConstants.ID_VIDEO_CLOSE;
        closeBtn.setLayoutParams(params);
        closeBtn.setImageBitmap(CommonIcons.CLOSE.getBitmap());
        closeBtn.setOnClickListener(this);
        content.addView(closeBtn);

        // 添加左上角图片
        cornerImg = new ImageView(context);
        cornerImg.setId(ViewIDConstants.ID_VIDEO_LOGO);
        viewLogoId = ViewIDConstants.ID_VIDEO_LOGO;
        params = new RelativeLayout.LayoutParams(Dips.asIntPixels(CLOSE_CORNER_WIDTH), Dips.asIntPixels(CLOSE_CORNER_HEIGHT));
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Raw-pixel margins: the badge sits 10 px past the left edge and 10 px down.
        params.setMargins(-10, 10, 0, 0);
        cornerImg.setLayoutParams(params);
        cornerImg.setImageBitmap(CommonIcons.CORNER.getBitmap());
        cornerImg.setVisibility(View.VISIBLE);
        content.addView(cornerImg);
    }

    /**
     * 停止播放视频，可在离开此页面时调用，防止资源浪费
     */
    private synchronized void stop() {
        if (mediaPlayer != null) {
            // reset() is allowed in every state (stop() is not after an error or during setup), and
            // the lock waits for a playback thread that is still setting the player up.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // delete has an empty body, so this call has no effect.
        delete();
    }

    private void delete() {
    }

    /**
     * 以渐显动画显示视频区域
     */
    private void hideProgress() {
        AlphaAnimation aa = new AlphaAnimation(0.0F, 1.0F);
        aa.setDuration(500);
        // The view must be visible before the fade starts, or the animation would have nothing to
        // show.
        surfaceView.setVisibility(View.VISIBLE);
        surfaceView.startAnimation(aa);
    }

    public void showAd() {
        if (data != null && data.videoInfo != null && data.videoInfo.videoUrl != null) {
            hideProgress();
            // This background thread polls every 50 ms until surfaceCreated sets isCreate, or until
            // the ad is closed.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The loop also ends if the ad is closed first; PlayMovie then still starts,
                    // but it finds no player once stop has run.
                    while (!isCreate && !isCloseContent) {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // A saved position is used once and cleared, so a later start begins at 0.
                    if (position > 0) {
                        new PlayMovie(position).start();
                        position = 0;
                    } else {
                        new PlayMovie(0).start();
                    }
                }
            });
            thread.start();
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == ViewIDConstants.ID_VIDEO_VIEW) {
            if (data == null) {
                LogUtils.e("VideoView data is empty");
                return;
            }
            if (data.clickUrls == null) {
                LogUtils.e("VideoView click url is empty");
                return;
            }
            // 上报广告点击链接
            reportUrl(data.clickUrls,mClickTouchUtils.getClickTouchBean());
            // The click is reported with the recorded touch data, then the landing page is
            // handled; unlike the close button, this path does not destroy the view.
            parseShowType(ViewIDConstants.ID_VIDEO_WEB_CONTENT);
        } else if (vid == ViewIDConstants.ID_VIDEO_CLOSE) {
            // 销毁
            onDestroy();
        }
    }

    /**
     * <h1>自定义播放大小</h1>
     * 用来修改抖动、改变surfaceView大小适应视频的比例, 如果mediaPlayer为空会抛出异常。<br/>
     * <p/>
     * <b>注意：</b><br/>
     * 该方法必须在OnPrepared方法被调用之后调用，用来获取视频数据。
     *
     * @param width   需求宽度
     * @param height  需求高度
     * @param reverse 倒转
     */
    private void changeVideoSize(int width, int height, boolean reverse) {
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        RelativeLayout.LayoutParams rl;
        if (reverse) {
            rl = new RelativeLayout.LayoutParams(width, height);
        } else {
            // When the video is larger than the box, both sides are divided by the larger overflow
            // ratio: a 2000x1000 video in a 1000x2000 box gives ratios 2 and 0.5, so max is 2 and
            // the result is 1000x500.
            if (videoWidth > width || videoHeight > height) {
                // 如果视频的分辨率超过了指定的范围，则根据最大的那个值进行全屏
                float max = Math.max((float) videoWidth / (float) width, (float) videoHeight / (float) height);
                videoWidth = (int) Math.ceil((float) videoWidth / max);
                videoHeight = (int) Math.ceil((float) videoHeight / max);
                rl = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
            } else {
                // 根据高度重新设置值的大小
                if (height < width) {
                    float growth = (float) (height - videoHeight) / videoHeight;
                    videoWidth = (int) (videoWidth * (1 + growth));
                    videoHeight = height;
                } else {// 根据宽度
                    float growth = (float) (width - videoWidth) / videoWidth;
                    videoHeight = (int) (videoHeight * (1 + growth));
                    videoWidth = width;
                }
                rl = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
            }
        }
        // 设置正中间
        rl.addRule(RelativeLayout.CENTER_IN_PARENT);
        surfaceView.setLayoutParams(rl);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mAdInteractionListener != null) {
            // The end of playback is signalled through onAdShow, with the root view and 1 as
            // arguments.
            mAdInteractionListener.onAdShow(content, 1);
            delete();
        }
    }

    // 预处理
    @Override
    public void onPrepared(MediaPlayer mp) {
        LogUtils.d("onPrepared");
        // The target box is the screen.
        changeVideoSize(DeviceUtils.getScreenWidthPx(context), DeviceUtils.getScreenHeightPx(context), false);
        // The impression is reported on the first prepare only, not on the one after a resume.
        if (!isImpReported) {
            isImpReported = true;
            reportUrl(data.impUrls);
        }
        // Playback starts first, and the seek to the saved resume point follows.
        if (mp != null) {
            mp.start();
            LogUtils.d("onPrepared position ：" + position);
            if (position > 0) {
                Log.i("listener", "seekTo:" + position);
                mp.seekTo(position);
                position = 0;
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // msg starts out empty. The extra code is checked after the what code, so a matching extra
        // overrides the text chosen from what, and when neither matches the listener receives an
        // empty message.
        String msg = "";
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                msg = "视频播放器不正确";
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                msg = "媒体服务器不正确";
                break;
        }
        switch (extra) {
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                msg = "不支持该视频";
                break;
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                msg = "视频不符合规范";
                break;
            case MediaPlayer.MEDIA_ERROR_IO:
                msg = "视频读取失败";
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                msg = "视频读取超时";
                break;
        }
        if (mAdInteractionListener != null) {
            // Playback errors reach the listener through onLoadImgError.
            mAdInteractionListener.onLoadImgError(msg);
        }
        // The error is handled here: returning true keeps MediaPlayer from calling onCompletion,
        // which would report onAdShow.
        return true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtils.d("surfaceCreated");
        isCreate = true;
        // Only a resume with a saved position starts playback here; the first playback comes from
        // the thread in showAd.
        if (position > 0) {
            new PlayMovie(position).start();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // 可以用来在视频关闭时保存状态。需要应付的场景：来电，home等等
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            position = mediaPlayer.getCurrentPosition();  //保存
            mediaPlayer.stop();
        }
    }

    private class PlayMovie extends Thread {
        int startPosition = 0;

        PlayMovie(int startPosition) {
            this.startPosition = startPosition;
        }

        @Override
        public void run() {
            // Under the view's lock, so stop() cannot release the player halfway through; after
            // stop() there is no player left to set up.
            synchronized (VideoViewAbstract.this) {
                if (mediaPlayer == null) {
                    return;
                }
                try {
                    mediaPlayer.reset();
                    // showAd already checked that data, videoInfo and videoUrl are non-null before
                    // any PlayMovie could run.
                    mediaPlayer.setDataSource(data.videoInfo.videoUrl);
                    mediaPlayer.setLooping(false);
                    mediaPlayer.setDisplay(surfaceView.getHolder());
                    mediaPlayer.setOnPreparedListener(VideoViewAbstract.this);
                    mediaPlayer.setOnErrorListener(VideoViewAbstract.this);
                    mediaPlayer.setOnCompletionListener(VideoViewAbstract.this);
                    // prepareAsync returns at once; onPrepared, onError and onCompletion arrive
                    // later on the looper of the thread that created the player in addAllView.
                    mediaPlayer.prepareAsync();    //prepare之后自动播放
                } catch (Exception e) {
                    LogUtils.e("listener", e.toString());
                    // A source that cannot be set is reported to the listener like a playback error.
                    CommonConstants.MAIN_HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            // The error is posted to the main handler so the listener is called on
                            // the main thread; onError never uses its player argument, so null is
                            // passed.
                            onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
                        }
                    });
                }
            }
            super.run();
        }
    }

    @Override
    public View getFullVideoView() {
        return content;
    }

    @Override
    public void setFullVideoListener(AxFullVideoAd.AdInteractionListener listener) {
        // Unlike the splash view, a null listener is stored as given, and setting a listener does
        // not start playback.
        this.mAdInteractionListener = listener;
    }

    @Override
    public void onDestroy() {
        // The base class teardown runs first, and then stop releases the player.
        super.onDestroy();
        stop();
    }
}
