package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the TastyToast library, which no registry serves: a plain android Toast. The type
 * (success, warning, error, info, …) only styled the real toast and is not used here.
 */
public class TastyToast {
    public static Toast makeText(Context context, String msg, int length, int type) {
        Toast toast = Toast.makeText(context, msg, length);
        toast.show();
        return toast;
    }
}
