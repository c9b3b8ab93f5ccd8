/*
 * Stand-in for the support library's AppCompatActivity (shortened name e): a plain framework
 * activity, themed by the manifest.
 */
package android.support.v7.app;

import android.app.Activity;

public class e extends Activity {
}
