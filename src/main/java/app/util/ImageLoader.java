/*
 * Starts Glide loads of a URL into an ImageView. Every request is centre-cropped, unanimated and
 * caches its transformed result on disk. The four entry points differ in placeholder, bitmap
 * transform and memory caching: the rounded and placeholder loads use the memory cache, and the
 * effect and blur loads skip it.
 */
package app.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import imageeffects.bitmap.transform.core.BlurEffect;
import imageeffects.bitmap.transform.core.ImageEffect;

import java.lang.ref.WeakReference;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public final class ImageLoader {

    /**
     * The placeholder resource is shown until the image arrives, and the corners are rounded
     * through RoundedCornersTransformation.
     */
    public static final void loadRoundedImage(Context context, ImageView imageView, String url, int placeholder) {
        DrawableTypeRequest<String> request = Glide.with(context).load(url);
        request.skipMemoryCache(false);
        // RESULT stores the transformed image on disk rather than the source, so a later identical
        // request can skip decoding and transforming.
        request.diskCacheStrategy(DiskCacheStrategy.RESULT);
        request.dontAnimate();
        request.centerCrop();
        request.placeholder(placeholder);
        request.bitmapTransform(new RoundedCornersTransformation(context, 6, 6));
        // The view is wrapped in a WeakReference and read back at once, so into() receives the
        // ImageView itself.
        request.into(new WeakReference<>(imageView).get());
    }

    public static final void loadPlaceholderImage(Context context, ImageView imageView, String url, int placeholder) {
        DrawableTypeRequest<String> request = Glide.with(context).load(url);
        request.centerCrop();
        request.skipMemoryCache(false);
        request.diskCacheStrategy(DiskCacheStrategy.RESULT);
        request.dontAnimate();
        request.placeholder(placeholder);
        request.into(new WeakReference<>(imageView).get());
    }

    public static final void loadEffectImage(Context context, ImageView imageView, String url) {
        DrawableTypeRequest<String> request = Glide.with(context).load(url);
        request.centerCrop();
        request.dontAnimate();
        // With the memory cache skipped, each call is served from disk or network.
        request.skipMemoryCache(true);
        request.diskCacheStrategy(DiskCacheStrategy.RESULT);
        request.bitmapTransform(new ImageEffect(context));
        request.into(new WeakReference<>(imageView).get());
    }

    public static final void loadBlurredImage(Context context, ImageView imageView, String url) {
        DrawableTypeRequest<String> request = Glide.with(context).load(url);
        request.centerCrop();
        request.dontAnimate();
        request.skipMemoryCache(true);
        request.diskCacheStrategy(DiskCacheStrategy.RESULT);
        request.bitmapTransform(new BlurEffect(context, 25));
        request.into(new WeakReference<>(imageView).get());
    }
}
