package app.download.listener;

/**
 * A built download dialog (only named by the unused download interfaces).
 */
public interface DialogWrapper {
}
