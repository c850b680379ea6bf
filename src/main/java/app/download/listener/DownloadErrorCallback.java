/*
 * Single-method callback reporting a failed download with its task, the downloader's BaseException
 * and an int status.
 */
package app.download.listener;

import com.ss.android.socialbase.downloader.exception.BaseException;

import app.download.core.model.DownloadInfo;

public interface DownloadErrorCallback {


    // 下载错误回调
    void onTaskError(DownloadInfo task, BaseException e, int status);
}
