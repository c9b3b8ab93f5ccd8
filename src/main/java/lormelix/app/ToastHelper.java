/*
 * Shows a short toast with the given text in the given context.
 */
package lormelix.app;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    public static void showToast (Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
