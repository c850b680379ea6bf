/*
 * Butter Knife binding for EyesightResultActivity. The constructor resolves each of the seven
 * annotated fields from the source view and throws if an id is missing or the view has the wrong
 * type, so every field is set once the constructor returns. unbind nulls all seven fields and
 * drops the target. A second call to unbind throws IllegalStateException.
 */
package com.raldator.pocketmedical.eyesight;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.pocketmedical.eyesight.view.EyesightResultTestInfo;
import com.raldator.pocketmedical.eyesight.view.EyesightResultUserInfoView;
import com.raldator.pocketmedical.eyesight.view.EyesightResultVIPView;
import com.raldator.pocketmedical.eyesight.view.EyesightTestResultDetail;
import com.raldator.pocketmedical.eyesight.view.EyesightTestResultTotal;
import com.ngx.vtojv.epsg.R;

public class EyesightResultActivity_ViewBinding implements Unbinder {
    public EyesightResultActivity target;

    @UiThread
    public EyesightResultActivity_ViewBinding(EyesightResultActivity target, View source) {
        // The target is kept so that unbind clears the fields of the same activity that was bound.
        this.target = target;

        // Each lookup names its field in the quoted text, which appears in the exception message
        // when that view is missing or of the wrong type.
        target.eru_result_user_info = Utils.findRequiredViewAsType(source, R.id.eru_result_user_info, "field 'eru_result_user_info'", EyesightResultUserInfoView.class);
        target.ert_test_result_title = Utils.findRequiredViewAsType(source, R.id.ert_test_result_title, "field 'ert_test_result_title'", EyesightResultTestInfo.class);
        target.id_test_result_vip = Utils.findRequiredViewAsType(source, R.id.id_test_result_vip, "field 'id_test_result_vip'", EyesightResultVIPView.class);
        target.etr_test_result_total = Utils.findRequiredViewAsType(source, R.id.etr_test_result_total, "field 'etr_test_result_total'", EyesightTestResultTotal.class);
        target.etr_test_result_detail = Utils.findRequiredViewAsType(source, R.id.etr_test_result_detail, "field 'etr_test_result_detail'", EyesightTestResultDetail.class);
        target.sl_scroll = Utils.findRequiredViewAsType(source, R.id.sl_scroll, "field 'sl_scroll'", ScrollView.class);
        target.llt_result = Utils.findRequiredViewAsType(source, R.id.llt_result, "field 'llt_result'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EyesightResultActivity target = this.target;
        // A null target means unbind already ran, so a repeated call fails instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.eru_result_user_info = null;
        target.ert_test_result_title = null;
        target.id_test_result_vip = null;
        target.etr_test_result_total = null;
        target.etr_test_result_detail = null;
        target.sl_scroll = null;
        target.llt_result = null;
    }
}
