/*
 * Stand-in for FlycoDialog's BubblePopup (FlycoDialog is not served to this build): a PopupWindow
 * the size of the anchor view, shown under it as a bubble of the given colour and corner radius.
 */
package com.flyco.dialog.widget.popup;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.flyco.animation.BaseAnimatorSet;

public class BubblePopup {

    private final View anchor;
    private final GradientDrawable bubble = new GradientDrawable();
    private final PopupWindow popup;

    public BubblePopup(Context context, View anchor) {
        this.anchor = anchor;
        View content = new View(context);
        content.setBackground(bubble);
        popup = new PopupWindow(content, Math.max(anchor.getWidth(), 1), Math.max(anchor.getHeight(), 1), true);
    }

    public BubblePopup cornerRadius(float radius) {
        bubble.setCornerRadius(radius);
        return this;
    }

    public BubblePopup bubbleColor(int color) {
        bubble.setColor(color);
        return this;
    }

    public BubblePopup showAnim(BaseAnimatorSet animation) {
        return this;
    }

    public BubblePopup dismissAnim(BaseAnimatorSet animation) {
        return this;
    }

    public void show() {
        popup.showAsDropDown(anchor);
    }
}
