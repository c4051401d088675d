// Stand-in for Android Image Cropper's CropImageActivity: the crop screen. It shows the picked image in
// a CropImageView; "OK" saves the image inside the crop window, scaled down to fit the requested size,
// as a JPEG in the cache folder and hands its file back as the result; "Cancel" hands back nothing.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CropImageActivity extends Activity {
    private static final int MAX_SIDE = 2048;

    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        cropImageView = new CropImageView(this);
        cropImageView.setCropShape(CropImageView.CropShape.valueOf(in.getStringExtra(CropImage.EXTRA_SHAPE)));
        cropImageView.setAspectRatio(in.getIntExtra(CropImage.EXTRA_ASPECT_X, 1), in.getIntExtra(CropImage.EXTRA_ASPECT_Y, 1));
        try {
            cropImageView.setImageBitmap(decode((Uri) in.getParcelableExtra(CropImage.EXTRA_SOURCE)));
        } catch (IOException | RuntimeException e) {
            Log.w("CropImageActivity", "Cannot read the image", e);
            // A failed load ends with RESULT_CANCELED and no error, whereas the library's activity
            // returns result code 204 carrying the exception, so a caller cannot tell the failure
            // from a cancel.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        LinearLayout buttons = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(cropImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) options.inSampleSize *= 2;
        in = getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        if (bitmap == null) throw new IOException("Not an image: " + uri);
        return bitmap;
    }

    private void crop() {
        Bitmap cropped = cropImageView.getCroppedImage();
        int width = getIntent().getIntExtra(CropImage.EXTRA_WIDTH, 0);
        int height = getIntent().getIntExtra(CropImage.EXTRA_HEIGHT, 0);
        if (width > 0 && height > 0 && (cropped.getWidth() > width || cropped.getHeight() > height)) {
            float scale = Math.min((float) width / cropped.getWidth(), (float) height / cropped.getHeight());
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * scale)),
                    Math.max(1, Math.round(cropped.getHeight() * scale)), true);
        }
        try {
            File file = File.createTempFile("cropped", ".jpg", getCacheDir());
            FileOutputStream out = new FileOutputStream(file);
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT, Uri.fromFile(file)));
        } catch (IOException e) {
            Log.w("CropImageActivity", "Cannot save the cropped image", e);
            // As with a failed load, a failed save looks like a cancel to the caller, where the
            // library returns its error result code.
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
