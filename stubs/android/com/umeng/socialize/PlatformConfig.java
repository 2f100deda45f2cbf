// Stand-in for the Umeng share SDK (com.umeng.socialize): a plain replacement written from the
// app's calls, not the library's code. It takes the platform keys it is given and does nothing.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String id, String secret) {
    }

    public static void setQQZone(String id, String key) {
    }
}
