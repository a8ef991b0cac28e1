/*
 * Starts ad package downloads and receives their callbacks as the single DownloadListener.
 * download() stores each download's URL, bean, title and notification under the URL's hashCode.
 * That is the same value AXHttpUtil.downloadFile passes as what, so every callback finds its
 * entries. onStart shows a notification and onProgress updates it. onFinish reports finish URLs,
 * checks that the file parses as a package, then installs it or falls back to the browser. An
 * error also goes to the browser, and in all cases remove() clears the entries.
 */
package com.ax.ad.cpc.http;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.ax.ad.cpc.file.FileSystem;
import com.ax.ad.cpc.http.download.DownloadListener;
import com.ax.ad.cpc.model.DownloadBean;
import com.ax.ad.cpc.pkg.AppInstaller;
import com.ax.ad.cpc.pkg.AxNotification;
import com.ax.ad.cpc.util.AXAdUtil;
import com.ax.ad.cpc.util.LogUtils;

import java.io.File;
import java.util.Hashtable;
import java.util.List;

public class AXDownloadManager implements DownloadListener {
    /**
     * All four tables share one key, the download URL's hashCode; each Hashtable call is
     * synchronized.
     */
    private Hashtable<Integer, AxNotification> notifiMap = new Hashtable<>();
    private Hashtable<Integer, String> urlMap = new Hashtable<>();
    private Hashtable<Integer, String> titleMap = new Hashtable<>();
    // 每个下载自己的广告信息(上报链接、文件路径), 几个广告同时下载时互不覆盖
    private Hashtable<Integer, DownloadBean> beanMap = new Hashtable<>();
    private static AXDownloadManager instance;

    private AXDownloadManager() {
    }

    /**
     * Checks again under the class lock so that two racing first callers still create a single
     * instance.
     */
    public static AXDownloadManager getInstance() {
        if (null != instance) {
            return instance;
        }
        synchronized (AXDownloadManager.class) {
            if (null != instance) {
                return instance;
            }
            instance = new AXDownloadManager();
        }
        return instance;
    }


    /**
     * 安装
     */
    private void installApp(File file, DownloadBean adBean) {
        // adBean is null when onFinish found no bean for the key; the install still runs, only the
        // start-install report is skipped.
        if (adBean != null) {
            reportUrl(adBean.startInstallUrl);
        }
        AppInstaller.getInstance(NoHttp.getContext()).install(file);
    }


    public void download(DownloadBean adBean) {
        String fileUrl = adBean.url;
        if (AXAdUtil.isEmpty(fileUrl)) return;
        // An URL already being fetched is rejected, so a repeated request neither re-reports nor
        // restarts it.
        if (urlMap.containsValue(fileUrl)) {
            LogUtils.d("已经在下载：" + fileUrl);
            return;
        }
        reportUrl(adBean.startDownloadUrlList);
        // This must equal the what from AXHttpUtil.downloadFile, or the callbacks would miss their
        // notification, title and bean.
        int key = fileUrl.hashCode();
        urlMap.put(key, fileUrl);
        // The chained assignment puts the folder on the bean; onFinish later overwrites it with
        // the full file path.
        String fileFolder = adBean.filePath = FileSystem.getDownloadPath();
        beanMap.put(key, adBean);
        downloadFile(fileUrl, fileFolder);
    }

    void reportUrl(List<String> reportUrl) {
        // A null list does nothing and an empty list sends nothing; results of each report are
        // ignored.
        if (reportUrl == null) return;
        for (int i = 0; i < reportUrl.size(); i++) {
            String url = reportUrl.get(i);
            AXHttpUtil.requestWithoutEnc(url);
        }
    }

    /**
     * 检查文件是否为可解析的安装包，如不是则删除
     */
    private boolean checkFile(String absFilePath) {
        boolean isApplication = false;
        File file = new File(absFilePath);
        try {
            if (!file.exists()) return false;
            PackageManager pm = NoHttp.getContext().getPackageManager();
            // Returns null for a file that cannot be parsed as a package; that, or any exception,
            // leaves isApplication false.
            PackageInfo info = pm.getPackageArchiveInfo(absFilePath, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                isApplication = true;
            }
        } catch (Exception e) {
            Log.e("DRDownloadManager", "package file exception" + e.getMessage());
        }
        // A file that is not an installable package is deleted here, before the browser fallback.
        if (!isApplication && file.exists()) {
            file.delete();
        }
        return isApplication;
    }

    private void browserDownload(String downloadUrl) {
        // Clears the entries and dismisses the notification first, so the same URL can be tried
        // again later.
        int key = downloadUrl.hashCode();
        remove(key);
        AXAdUtil.showToast(NoHttp.getContext(), "下载失败，转到浏览器下载");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Required to start an activity from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(downloadUrl));
        // Skips startActivity when no app can open the URL, which would otherwise throw
        // ActivityNotFoundException.
        if (intent.resolveActivity(NoHttp.getContext().getPackageManager()) != null) {
            NoHttp.getContext().startActivity(intent);
        }
    }

    public void remove(int key) {
        // The notification is read before the maps are cleared so it can still be dismissed; an
        // unknown key changes nothing.
        AxNotification notification = notifiMap.get(key);
        notifiMap.remove(key);
        urlMap.remove(key);
        titleMap.remove(key);
        beanMap.remove(key);
        if (notification != null) {
            notification.removeNotification();
        }
    }

    private void downloadFile(String url, String fileFolder) {
        AXHttpUtil.downloadFile(url, fileFolder, null, false, this);
    }

    //-----------------------以下是下载的回调--------------------------

    @Override
    public void onDownloadError(int what, Exception exception) {
        // what is the URL's hashCode, so urlMap gives back the URL to open.
        browserDownload(urlMap.get(what));
    }

    @Override
    public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
        // The current time in milliseconds is the fallback name; a non-empty filename header
        // replaces it.
        String fileName = Long.toString(System.currentTimeMillis());
        int key = what;
        String defaultName = responseHeaders.getValue("filename", 0);
        if (!TextUtils.isEmpty(defaultName)) {
            fileName = defaultName;
        }
        Intent intent = new Intent();
        PendingIntent pIntent = PendingIntent.getActivity(NoHttp.getContext(), 0, intent, 0);
        //创建通知栏进度显示
        AxNotification notification = new AxNotification(NoHttp.getContext(), pIntent, key);
        notification.sendNotification("" + fileName);
        notifiMap.put(key, notification);
        titleMap.put(key, fileName);
        AXAdUtil.showToast(NoHttp.getContext(), "开始下载");
    }

    @Override
    public void onProgress(int what, int progress, long fileCount, long speed) {
        String currentSize = AXAdUtil.convertFileSize(fileCount);
        String titleString = titleMap.get(what) + "(" + AXAdUtil.convertFileSize(speed) + ")";
        String notificationText = "完成大小：" + currentSize + "，下载进度：" + progress + "%";
        AxNotification notification = notifiMap.get(what);
        // No notification exists when onStart has not run for this key, so the update is skipped.
        if (notification == null) {
            return;
        }
        notification.setTitle(titleString);
        notification.changeNotificationText(notificationText);
    }

    @Override
    public void onFinish(int what, String filePath) {
        // The bean must be read here, before remove(what) at the end drops it.
        DownloadBean adBean = beanMap.get(what);
        if (adBean != null) {
            adBean.filePath = filePath;
            reportUrl(adBean.finishDownloadUrlList);
        }
        LogUtils.d(filePath);
        if (checkFile(filePath)) {
            File file = new File(filePath);
            installApp(file, adBean);
        } else {
            browserDownload(urlMap.get(what));
        }
        // Runs on both branches; after browserDownload it repeats a removal already done, which
        // does nothing further.
        remove(what);
    }

    @Override
    public void onCancel(int what) {

    }
}
