// Stand-in for the Google Mobile Ads SDK, an ad service that no registry here serves: just the
// members that the activities call, so that the app runs and both of its ad branches can be taken.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
