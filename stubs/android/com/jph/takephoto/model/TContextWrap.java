// Stand-in for the TakePhoto library (com.jph.takephoto): a small replacement written from the
// app's calls, not the library's code.
package com.jph.takephoto.model;

import android.app.Activity;

/** The activity permission checks and requests run against. */
public class TContextWrap {

    private final Activity activity;

    private TContextWrap(Activity activity) {
        this.activity = activity;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity);
    }

    public Activity getActivity() {
        return activity;
    }
}
