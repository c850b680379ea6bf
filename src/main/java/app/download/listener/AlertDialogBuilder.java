/*
 * Fluent contract for building an alert dialog: each setter returns the builder so calls can
 * chain, and build() ends the chain by returning a DialogWrapper.
 */
package app.download.listener;

import android.content.DialogInterface;

public interface AlertDialogBuilder {
    AlertDialogBuilder setTitleRes(int titleRes);

    AlertDialogBuilder setMessage(String message);

    AlertDialogBuilder setCancelable(boolean cancelable);

    AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener onClickListener);

    AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener onClickListener);

    AlertDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener);

    DialogWrapper build();
}
