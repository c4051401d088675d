// Stand-in for Android Image Cropper's CropImageView: shows the image with a crop window of the asked
// shape and aspect ratio (the largest that fits, centred at first; a drag moves it) and gives the
// image inside the window. As in the library, an oval shape only changes the window drawn; the image
// given is the rectangle around it.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Extends ImageView in this stub, unlike the library's CropImageView, which is a FrameLayout
 * holding its own image view and crop overlay.
 */
public class CropImageView extends ImageView {
    public enum CropShape { RECTANGLE, OVAL }

    private CropShape cropShape = CropShape.RECTANGLE;
    private int aspectX = 1, aspectY = 1;
    private Bitmap bitmap;
    /** The crop window in image pixels. */
    private final RectF crop = new RectF();
    private final Paint dim = new Paint();
    private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        dim.setColor(0x99000000);
        frame.setColor(Color.WHITE);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
        invalidate();
    }

    public void setAspectRatio(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        resetCrop();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
        resetCrop();
    }

    private void resetCrop() {
        if (bitmap == null) return;
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float cw = Math.min(w, h * aspectX / aspectY), ch = cw * aspectY / aspectX;
        crop.set((w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2);
        invalidate();
    }

    /** The part of the image inside the crop window. */
    public Bitmap getCroppedImage() {
        int left = Math.round(crop.left), top = Math.round(crop.top);
        int width = Math.min(Math.round(crop.width()), bitmap.getWidth() - left);
        int height = Math.min(Math.round(crop.height()), bitmap.getHeight() - top);
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, width), Math.max(1, height));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float scale = getImageMatrix().mapRadius(1f);
            float dx = (event.getX() - lastX) / scale, dy = (event.getY() - lastY) / scale;
            dx = Math.max(-crop.left, Math.min(dx, bitmap.getWidth() - crop.right));
            dy = Math.max(-crop.top, Math.min(dy, bitmap.getHeight() - crop.bottom));
            crop.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        RectF window = new RectF();
        getImageMatrix().mapRect(window, crop);
        window.offset(getPaddingLeft(), getPaddingTop());
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (cropShape == CropShape.OVAL) outside.addOval(window, Path.Direction.CW);
        else outside.addRect(window, Path.Direction.CW);
        canvas.drawPath(outside, dim);
        if (cropShape == CropShape.OVAL) canvas.drawOval(window, frame);
        else canvas.drawRect(window, frame);
    }
}
