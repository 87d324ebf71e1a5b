package imageeffects.bitmap.transform.core;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Stand-in for an image-effects library that no registry serves. Which effect the original
 * applied can't be known, so this one returns the image as it is.
 */
public class ImageEffect extends BitmapTransformation {

    public ImageEffect(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return toTransform;
    }

    @Override
    public String getId() {
        return "ImageEffect(unchanged)";
    }
}
