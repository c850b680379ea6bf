/*
 * Two-column breakdown of one test record. Every per-eye entry becomes an EyesightResultNumberItem
 * row showing its score with its correct and wrong counts, with left entries in one group and
 * right entries in the other.
 */
package com.raldator.pocketmedical.eyesight.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.raldator.pocketmedical.eyesight.bean.EyesightItemBean;
import com.raldator.pocketmedical.util.DataDB;
import com.ngx.vtojv.epsg.R;

import java.util.ArrayList;

public class EyesightTestResultDetail extends LinearLayout {
    public LinearLayout leftGroup;
    public LinearLayout rightGroup;

    public EyesightTestResultDetail(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_eyesight_test_result_detail, this);
        leftGroup=findViewById(R.id.llt_date_group_left);
        rightGroup=findViewById(R.id.llt_date_group_right);
    }

    public void fillResults(Context context, DataDB data){
        // Argument 0 gives the entries placed in leftGroup and argument 1 those placed in
        // rightGroup; rows follow list order.
        ArrayList<EyesightItemBean> left=DataDB.changeTestDataFormat(data, 0);
        ArrayList<EyesightItemBean> right=DataDB.changeTestDataFormat(data, 1);
        EyesightResultNumberItem leftItem;
       // An empty list adds no rows. Earlier rows are cleared, so a reload shows each entry once.
       leftGroup.removeAllViews();
       rightGroup.removeAllViews();
       if (left.size()!=0&&left!=null){
           // A fresh row is created for each entry, at full width with wrapped height. The counts
           // are turned into text with +"" before setNumbers adds the correct and wrong labels.
           for (int i=0;i<left.size();i++){
               leftItem = new EyesightResultNumberItem(context);
               leftItem.setLayoutParams(new LayoutParams(LayoutParams .MATCH_PARENT,LayoutParams.WRAP_CONTENT));
               leftItem.setNumbers(left.get(i).getIndex(),left.get(i).getRightTimes()+"",left.get(i).getErrorTimes()+"");
               leftGroup.addView(leftItem);
           }
       }
        EyesightResultNumberItem rightItem ;
       // The same steps fill rightGroup from the right-eye list.
       if (right.size()!=0&&right!=null){
           for (int i=0;i<right.size();i++){
               rightItem = new EyesightResultNumberItem(context);
               rightItem.setLayoutParams(new LayoutParams(LayoutParams .MATCH_PARENT,LayoutParams.WRAP_CONTENT));
               rightItem.setNumbers(right.get(i).getIndex(),right.get(i).getRightTimes()+"",right.get(i).getErrorTimes()+"");
               rightGroup.addView(rightItem);
           }
       }
    }
}
