package app.download.listener;

import app.download.core.model.DownloadInfo;

// 任务监听回调
public interface DownloadTaskCallback {
    /***
     * @param info 任务
     * @param listener 进度回调
     */
    void attachListener(DownloadInfo info, DownloadProgressListener listener);

}
