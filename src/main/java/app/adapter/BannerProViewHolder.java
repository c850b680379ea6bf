/*
 * Builds one page of a banner carousel from a ProBean, inflating a fresh layout on every call and
 * filling its icon, bottom background, current price and struck-through original price from the
 * bean. The page index then picks a colour set: price and unit get a full-strength colour and the
 * original price a paler variant of it. Positions 0 and 2 share one palette, and no state is kept
 * between calls.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.pocketmedical.bean.ProBean;
import com.ms.banner.holder.BannerViewHolder;
import com.ngx.vtojv.epsg.R;

import com.bumptech.glide.Glide;

/**
 * The banner calls createView with each page's index and data, and every call builds a new view,
 * so nothing is reused across pages.
 */
public class BannerProViewHolder implements BannerViewHolder<ProBean> {
    @Override
    public View createView(Context context, int position, ProBean data) {
        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // any container here; attaching the returned view is left to the caller.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pro_pro, null);
        ConstraintLayout bottomLayout = view.findViewById(R.id.cl_bottom);
        ImageView icon = view.findViewById(R.id.iv_icon);

        TextView price = view.findViewById(R.id.tv_price);
        TextView original_price = view.findViewById(R.id.tv_original_price);
        TextView unit = view.findViewById(R.id.tv_unit);
        // getBackgroud must return a drawable resource id, since setBackgroundResource takes an
        // int resource.
        bottomLayout.setBackgroundResource(data.getBackgroud());
        Glide.with(context).load(data.getSrc()).into(icon);
        price.setText(data.getPrice());
        original_price.setText(data.getOriginal_price());
        // setPaintFlags replaces the whole flag set with strike-through alone, rather than OR-ing
        // it into the TextView's current flags.
        original_price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Only indices 0 to 4 are styled; a sixth page or later matches no case and keeps the
        // colours declared in the layout.
        switch (position) {
            case 0:
                unit.setTextColor(context.getResources().getColor(R.color.color_ff770e_100));
                price.setTextColor(context.getResources().getColor(R.color.color_ff770e_100));
                original_price.setTextColor(context.getResources().getColor(R.color.color_ff770e_40));
                break;
            case 1:
                unit.setTextColor(context.getResources().getColor(R.color.color_ff3838_100));
                price.setTextColor(context.getResources().getColor(R.color.color_ff3838_100));
                original_price.setTextColor(context.getResources().getColor(R.color.color_ff3838_40));
                break;
            case 2:
                unit.setTextColor(context.getResources().getColor(R.color.color_ff770e_100));
                price.setTextColor(context.getResources().getColor(R.color.color_ff770e_100));
                original_price.setTextColor(context.getResources().getColor(R.color.color_ff770e_40));
                break;
            case 3:
                unit.setTextColor(context.getResources().getColor(R.color.color_00c274_100));
                price.setTextColor(context.getResources().getColor(R.color.color_00c274_100));
                original_price.setTextColor(context.getResources().getColor(R.color.color_00c274_40));
                break;
            case 4:
                unit.setTextColor(context.getResources().getColor(R.color.color_4174f9_100));
                price.setTextColor(context.getResources().getColor(R.color.color_4174f9_100));
                original_price.setTextColor(context.getResources().getColor(R.color.color_4174f9_40));
                break;
        }
        return view;
    }


}
