/*
 * Shows the given text to the user as a short Android toast in one static call.
 */
package com.bytedance.sdk.openadsdk.touch;

import android.content.Context;
import android.widget.Toast;

public class TipUtils {
    /**
     * Shows tip to the user as a short toast.
     */
    public static void showTip(Context context, String tip) {
        Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
    }
}
