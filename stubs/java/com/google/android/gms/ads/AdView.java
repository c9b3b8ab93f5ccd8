/*
 * Stand-in for the ads library's banner view: a plain placeholder that serves no real ad. Loading
 * a request shows the placeholder's text at once.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    public void loadAd(AdRequest request) {
        setText("Publicité");
    }
}
