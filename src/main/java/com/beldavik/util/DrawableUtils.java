/*
 * Builds images for views. It rasterizes a drawable resource, optionally tinted, into a bitmap,
 * and makes round letter avatars. It also loads circle-cropped remote images through Glide, with a
 * letter avatar shown while loading, on error and for a null URL.
 */
package com.beldavik.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.ImageView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class DrawableUtils {

    private static final ColorGenerator colorGenerator = ColorGenerator.MATERIAL;

    public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        return getBitmapFromVectorDrawable(context, drawableId, null);
    }

    private static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId, Integer tintColor) {

        Drawable drawable = ContextCompat.getDrawable(context, drawableId);

        if (Build.VERSION.SDK_INT < 21) {
            // Below API 21 the drawable is wrapped and mutated, so a color filter changes only
            // this instance and not state shared with other users of the resource.
            drawable = (DrawableCompat.wrap(drawable)).mutate();
        }

        if (tintColor != null) {
            drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        }

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bitmap has the drawable's intrinsic size and the bounds match it, so the drawable
        // fills it at its natural scale.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;

    }

    public static TextDrawable getDefaultImage(String content) {

        TextDrawable textDrawable;

        if (content != null && !content.isEmpty()) {
            // Only the first character is shown, uppercased. The color comes from the full string,
            // so the same text always gets the same color.
            textDrawable = TextDrawable.builder().buildRound(content.substring(0, 1).toUpperCase(), colorGenerator.getColor(content));
        } else {
            textDrawable = TextDrawable.builder().buildRound("", colorGenerator.getColor(""));
        }

        return textDrawable;

    }

    public static void loadRoundedImage(Context context, String imageURL, String imageContent, ImageView imageView) {
        // A URL under "/uploads/defaults/" is dropped to null, so Glide shows the letter-avatar
        // fallback instead of that picture.
        String imageUrl = imageURL != null && imageURL.contains("/uploads/defaults/") ? null : imageURL;
        RequestOptions options = new RequestOptions().circleCrop().placeholder(DrawableUtils.getDefaultImage(imageContent)).fallback(DrawableUtils.getDefaultImage(imageContent)).error(DrawableUtils.getDefaultImage(imageContent));
        Glide.with(context).load(imageUrl).apply(options).into(imageView);
    }

    public static void loadRoundedImage(Context context, int integer, int color, ImageView imageView) {
        // This overload skips Glide and shows a local resource tinted with the given color.
        imageView.setImageResource(integer);
        imageView.setColorFilter(color);

    }

}
