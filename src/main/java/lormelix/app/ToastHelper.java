package lormelix.app;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    /**
     * Shows text using the short toast duration.
     */
    public static void showToast (Context context, String text) {
        int duration = Toast.LENGTH_SHORT;
        Toast toast = Toast.makeText(context,text, duration);
        toast.show();
    }
}
