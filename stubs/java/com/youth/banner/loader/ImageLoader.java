/* Stand-in for Banner 1.4 (not on Maven Central): the app shows each banner image itself. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
