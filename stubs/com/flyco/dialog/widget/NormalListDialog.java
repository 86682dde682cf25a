/*
 * Stand-in for FlycoDialog's NormalListDialog (FlycoDialog is not served to this build): a
 * titled list of items; the corner radius and pressed colour are plain.
 */
package com.flyco.dialog.widget;

import android.content.Context;

import com.flyco.dialog.widget.base.ListBaseDialog;

public class NormalListDialog extends ListBaseDialog<NormalListDialog> {

    public NormalListDialog(Context context, String[] items) {
        super(context, items);
    }

    public NormalListDialog titleBgColor(int color) {
        titleView.setBackgroundColor(color);
        titleView.setTextColor(0xFFFFFFFF);
        return this;
    }

    public NormalListDialog itemPressColor(int color) {
        return this;
    }

    public NormalListDialog cornerRadius(float radius) {
        return this;
    }
}
