package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the TastyToast library, which no registry serves: a plain android Toast. The type
 * (success, warning, error, info, …) only styled the real toast and is not used here.
 */
public class TastyToast {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;

    public static final int SUCCESS = 1;
    public static final int WARNING = 2;
    public static final int ERROR = 3;
    public static final int INFO = 4;

    public static Toast makeText(Context context, String msg, int length, int type) {
        Toast toast = Toast.makeText(context, msg, length);
        toast.show();
        return toast;
    }
}
