/* Stand-in for the ms Banner library (not served): told which page was tapped. */
package com.ms.banner.listener;

import java.util.List;

public interface OnBannerClickListener {
    void onBannerClick(List datas, int position);
}
