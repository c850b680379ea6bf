package app.download.listener;

/**
 * Progress callback of a download task (only named by the unused download interfaces).
 */
public interface DownloadProgressListener {
}
