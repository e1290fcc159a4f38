// Stand-in for AppUpdate 4.x (com.azhon.appupdate): the download progress bar, a horizontal ProgressBar out of 100.
package com.azhon.appupdate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class NumberProgressBar extends ProgressBar {
    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
