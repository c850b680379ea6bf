/*
 * Callback contract a download host implements to hear about added tasks, mobile-network
 * permission, notices, finished results and per-task info, with results and info keyed by list
 * position.
 */
package app.download.listener;

import android.content.Context;

import app.download.core.model.DownloadInfo;

public interface DownloadConfigCallback {

    void onTaskAdded(DownloadInfo task);


    boolean setAllowMobile(boolean allow);


    void showNotice(Context context, String title);

    // 下载完成信息
    void onDownloadResult(int position, String name, int status, long downloadSize);




    String getTaskName();

    //下载信息
    void onDownloadInfo(final int position, final String status,final String url,final String file);

}
