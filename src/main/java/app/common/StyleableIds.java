package app.common;

import com.ngx.vtojv.epsg.R;

/**
 * Attribute arrays of the custom views (res/values/attrs.xml); index 0 is the view's integer
 * attribute.
 */
public final class StyleableIds {

    public static final int[] DetailVipView = {R.attr.vipStyle};
    public static final int[] HeartRateSelectStatusView = {R.attr.statusType};
    public static final int[] SelectHealthInfoView = {R.attr.healthType};
}
