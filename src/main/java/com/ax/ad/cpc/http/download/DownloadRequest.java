package com.ax.ad.cpc.http.download;

/**
 * One file download: where it comes from and where it goes.
 */
public class DownloadRequest {

    public final String url;
    public final String fileFolder;
    /** null: the last segment of the url path names the file */
    public final String fileName;
    /** continue an interrupted download from its partial file */
    public final boolean isRange;
    /** download again even when the file is already there */
    public final boolean isDeleteOld;

    public DownloadRequest(String url, String fileFolder, String fileName, boolean isRange, boolean isDeleteOld) {
        this.url = url;
        this.fileFolder = fileFolder;
        this.fileName = fileName;
        this.isRange = isRange;
        this.isDeleteOld = isDeleteOld;
    }
}
