/*
 * Callback that delivers the loaded DownloadInfo list and reports a task's completion, flagged
 * when it ended in error.
 */
package app.download.listener;

import app.download.core.model.DownloadInfo;

import java.util.List;

public interface DownloadListCallback {

    // 任务加载回调
    void onTasksLoaded(List<DownloadInfo> list);

    // 任务下载完成回调
    void onTaskCompleted(DownloadInfo task, boolean error);
}
