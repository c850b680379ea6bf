package app.download.core.model;

/**
 * A download task (only named by the unused download interfaces).
 */
public class DownloadInfo {
}
