/* Stand-in for the Heyzap ad network's native banner: a solid bar naming the ad it shows. */
package com.heyzap.sdk.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.TextView;

public class NativeBannerView extends TextView {
    public NativeBannerView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(230, 81, 0));
    }

    public void load(String tag) {
        Log.d(HeyzapAds.TAG, "banner " + tag);
        setText("AD " + tag);
    }
}
