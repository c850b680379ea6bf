/*
 * Callback contract for live download events: running state, enabling a task by position,
 * messages, progress updates, task changes and status notices. Progress and status notices
 * identify the task by its list position.
 */
package app.download.listener;

import android.content.Context;

import app.download.core.model.DownloadInfo;

public interface DownloadEventCallback {
    
    boolean isRunning();

    boolean setTaskEnabled(int position, boolean isEnabled);

    // 显示消息
    void showMessage(Context context, String message);

    // 下载进度回调
    void notifyDownloadProgress(final int position, final int status,final String path, final int progress,final long downloadedSize);

    //修改任务信息
    void onTaskChanged(DownloadInfo info);

    //提示消息
    void notifyTaskStatus(final int type,final int position, final String title,final String message,final String path);
}
