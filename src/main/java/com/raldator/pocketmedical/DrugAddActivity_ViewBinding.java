/*
 * Looks up thirteen views by id in the given root view and stores each into the matching public
 * field of a DrugAddActivity; unbind() later sets those same fields back to null. The constructor
 * needs the activity's layout to be inflated already, because every lookup requires its view to
 * exist in source. unbind() is meant to be called once and cuts the link between this binding and
 * the activity.
 */
package com.raldator.pocketmedical;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ngx.vtojv.epsg.R;

/**
 * Fills the DrugAddActivity fields marked @BindView; unbind() clears them.
 */
public class DrugAddActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind(), so a null value here means the bindings are
     * already gone.
     */
    public DrugAddActivity target;

    @UiThread
    public DrugAddActivity_ViewBinding(DrugAddActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source has no view with this id or the view is not of
        // the given class. The quoted field name only appears in that error message, and a failure
        // stops the constructor before any later field is bound.
        target.csl_add_total = Utils.findRequiredViewAsType(source, R.id.csl_add_total, "field 'csl_add_total'", ConstraintLayout.class);
        target.ibtn_add_remind_return = Utils.findRequiredViewAsType(source, R.id.ibtn_add_remind_return, "field 'ibtn_add_remind_return'", ImageButton.class);
        target.ibtn_kind_select = Utils.findRequiredViewAsType(source, R.id.ibtn_kind_select, "field 'ibtn_kind_select'", ImageButton.class);
        target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
        target.tv_medicine_kind = Utils.findRequiredViewAsType(source, R.id.tv_medicine_kind, "field 'tv_medicine_kind'", TextView.class);
        target.et_medicine_kind = Utils.findRequiredViewAsType(source, R.id.et_medicine_kind, "field 'et_medicine_kind'", EditText.class);
        target.tv_medicine_name_m = Utils.findRequiredViewAsType(source, R.id.tv_medicine_name_m, "field 'tv_medicine_name_m'", TextView.class);
        target.et_medicine_name = Utils.findRequiredViewAsType(source, R.id.et_medicine_name, "field 'et_medicine_name'", EditText.class);
        target.tv_medicine_usage = Utils.findRequiredViewAsType(source, R.id.tv_medicine_usage, "field 'tv_medicine_usage'", TextView.class);
        target.et_medicine_usage = Utils.findRequiredViewAsType(source, R.id.et_medicine_usage, "field 'et_medicine_usage'", EditText.class);
        target.tv_drug_remand_time = Utils.findRequiredViewAsType(source, R.id.tv_drug_remand_time, "field 'tv_drug_remand_time'", TextView.class);
        // The class passed here must match both the view declared in the layout and the field's
        // declared type in DrugAddActivity, or binding fails at runtime.
        target.rtl_add_drug_quality = Utils.findRequiredViewAsType(source, R.id.rtl_add_drug_quality, "field 'rtl_add_drug_quality'", RelativeLayout.class);
        target.csl_name = Utils.findRequiredViewAsType(source, R.id.csl_name, "field 'csl_name'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DrugAddActivity target = this.target;
        // A second unbind() throws instead of passing silently, because the first call has already
        // nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references into its view tree. Any activity
        // code that touches these fields after unbind() sees null.
        target.csl_add_total = null;
        target.ibtn_add_remind_return = null;
        target.ibtn_kind_select = null;
        target.tv_save = null;
        target.tv_medicine_kind = null;
        target.et_medicine_kind = null;
        target.tv_medicine_name_m = null;
        target.et_medicine_name = null;
        target.tv_medicine_usage = null;
        target.et_medicine_usage = null;
        target.tv_drug_remand_time = null;
        target.rtl_add_drug_quality = null;
        target.csl_name = null;
    }
}
