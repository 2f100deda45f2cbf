// Stand-in for Banner 1.4 (com.youth.banner): a small replacement written from the app's
// calls, not the library's code.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Loads one list item (a URL, path or resource) into a page's ImageView. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
