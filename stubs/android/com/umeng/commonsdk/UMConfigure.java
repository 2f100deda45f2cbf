// Stand-in for the Umeng common SDK (com.umeng.commonsdk): a plain replacement written from the
// app's calls, not the library's code. It takes the values it is given; nothing is sent.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
