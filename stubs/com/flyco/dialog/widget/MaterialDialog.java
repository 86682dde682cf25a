/*
 * Stand-in for FlycoDialog's MaterialDialog (FlycoDialog is not served to this build): title,
 * content and a row of buttons; the n-th button calls the n-th OnBtnClickL.
 */
package com.flyco.dialog.widget;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

public class MaterialDialog extends BaseDialog<MaterialDialog> {

    private final TextView contentView;
    private final LinearLayout buttons;
    private OnBtnClickL[] listeners = {};

    public MaterialDialog(Context context) {
        super(context);
        contentView = new TextView(context);
        contentView.setPadding(40, 20, 40, 20);
        contentView.setTextColor(0xFF383838);
        root.addView(contentView);
        buttons = new LinearLayout(context);
        root.addView(buttons);
    }

    public MaterialDialog content(String content) {
        contentView.setText(content);
        return this;
    }

    public MaterialDialog btnText(String... texts) {
        buttons.removeAllViews();
        for (int i = 0; i < texts.length; i++) {
            int index = i;
            Button button = new Button(getContext());
            button.setText(texts[i]);
            button.setOnClickListener(v -> {
                // A button whose listener is missing does nothing in this stub, unlike
                // FlycoDialog's alert dialogs, which dismiss themselves when no listener was set
                // for that button.
                if (index < listeners.length && listeners[index] != null) {
                    listeners[index].onBtnClick();
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... listeners) {
        this.listeners = listeners;
    }
}
