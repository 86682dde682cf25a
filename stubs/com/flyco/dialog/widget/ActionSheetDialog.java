/*
 * Stand-in for FlycoDialog's ActionSheetDialog (FlycoDialog is not served to this build): a titled
 * list of items with a 取消 button under it that closes the sheet.
 */
package com.flyco.dialog.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.flyco.dialog.widget.base.ListBaseDialog;

public class ActionSheetDialog extends ListBaseDialog<ActionSheetDialog> {

    private final Button cancelButton;

    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context, items);
        cancelButton = new Button(context);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(v -> dismiss());
        root.addView(cancelButton);
    }

    public ActionSheetDialog titleTextColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    public ActionSheetDialog cancelText(int color) {
        cancelButton.setTextColor(color);
        return this;
    }

    public ActionSheetDialog innerAnimDuration(long duration) {
        return this;
    }
}
