/*
 * Stand-in for FlycoDialog's button listener (FlycoDialog is not served to this build).
 */
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
