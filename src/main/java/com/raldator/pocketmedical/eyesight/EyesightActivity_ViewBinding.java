/*
 * Butter Knife binding for EyesightActivity. The constructor looks up tv_distance in the source
 * view and throws if the view is missing or has the wrong type. unbind clears the field and may
 * run only once, because a second call throws IllegalStateException.
 */
package com.raldator.pocketmedical.eyesight;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ngx.vtojv.epsg.R;

public class EyesightActivity_ViewBinding implements Unbinder {
    public EyesightActivity target;

    @UiThread
    public EyesightActivity_ViewBinding(EyesightActivity target, View source) {
        this.target = target;

        // The quoted field description is used only in the exception message when the lookup
        // fails.
        target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EyesightActivity target = this.target;
        // target is nulled below, so this check rejects a second call to unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_distance = null;
    }
}
