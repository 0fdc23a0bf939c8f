// Stand-in for the IbraToast library (not served here): a toast whose colour tells its type.
package com.ibrahimodeh.ibratoastlib;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

public class IbraToast {
    public static final int SUCCESS = 1;
    public static final int WARNING = 2;
    public static final int ERROR = 3;

    private static final int[] COLORS = {Color.DKGRAY, 0xFF2E7D32, 0xFFEF6C00, 0xFFC62828};

    private final Toast toast;

    private IbraToast(Toast toast) {
        this.toast = toast;
    }

    public static IbraToast makeText(Context context, String text, int duration, int type) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(COLORS[type]);
        view.setPadding(32, 16, 32, 16);
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(view);
        return new IbraToast(toast);
    }

    public void show() {
        toast.show();
    }
}
