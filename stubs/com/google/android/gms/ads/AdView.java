// Stand-in for the Google Mobile Ads SDK, an ad service that no registry here serves: just the
// members that the activities call, so that the app runs and both of its ad branches can be taken.
// A banner is a plain View, so layouts can hold it; loading one shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing here, unlike the SDK, which requests a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
