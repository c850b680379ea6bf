package com.raldator.pocketmedical.util;

/**
 * Answer of a two-button dialog.
 */
public interface OnClickCallBack {
    void OnConfirm();

    void OnRejection();
}
