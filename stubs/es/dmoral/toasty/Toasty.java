/*
 * Stand-in for the Toasty library (not served to this build): Android Toasts with the given text,
 * on a background of the kind's colour, with Android's own icon where one is asked for.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

public class Toasty {

    /**
     * This stub uses Android's system drawables and a plain coloured TextView, whereas Toasty
     * draws its own white icons on a rounded, tinted frame.
     */
    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, withIcon ? android.R.drawable.ic_delete : 0, 0xFFD50000, duration);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, withIcon ? android.R.drawable.checkbox_on_background : 0, 0xFF388E3C, duration);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, withIcon ? android.R.drawable.ic_dialog_info : 0, 0xFF3F51B5, duration);
    }

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, withIcon ? android.R.drawable.ic_dialog_alert : 0, 0xFFFFA900, duration);
    }

    public static Toast normal(Context context, CharSequence message, int duration) {
        return custom(context, message, null, 0xFF353A3E, Color.WHITE, duration, false, true);
    }

    public static Toast normal(Context context, CharSequence message, Drawable icon) {
        return custom(context, message, icon, 0xFF353A3E, Color.WHITE, Toast.LENGTH_SHORT, true, true);
    }

    public static Toast custom(Context context, CharSequence message, Drawable icon, int tintColor,
                               int textColor, int duration, boolean withIcon, boolean shouldTint) {
        Toast toast = Toast.makeText(context, message, duration);
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(textColor);
        view.setPadding(32, 16, 32, 16);
        // With shouldTint false this stub paints a flat dark colour, while Toasty falls back to
        // its own toast frame.
        view.setBackgroundColor(shouldTint ? tintColor : 0xFF353A3E);
        view.setCompoundDrawablesWithIntrinsicBounds(withIcon ? icon : null, null, null, null);
        toast.setView(view);
        return toast;
    }

    private static Toast make(Context context, CharSequence message, int iconRes, int tintColor, int duration) {
        Drawable icon = iconRes == 0 ? null : ContextCompat.getDrawable(context, iconRes);
        return custom(context, message, icon, tintColor, Color.WHITE, duration, icon != null, true);
    }
}
