/*
 * Shows a chip made of a round image and an optional title. The title and image come from XML
 * attributes, from a constructor or from setters. They are stored in fields and only applied to
 * the child views in onDraw(). A drawable set with setImageDrawable takes priority over the image
 * URL, which is loaded through DrawableUtils only when no drawable is set.
 */
package com.beldavik.view.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavik.R;
import com.beldavik.util.DrawableUtils;

public class ChipView extends LinearLayout {

    private final Context context;

    private String title;
    private String imageUrl;
    private Drawable drawable;

    private ImageView photoImageView;
    private TextView titleTextView;

    public ChipView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attributes are read before init(), so title and imageUrl are already set when the first
        // draw applies them.
        setAttributes(attrs);
        init();
    }

    public ChipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setAttributes(attrs);
        init();
    }

    public ChipView(Context context, String title, String imageUrl) {
        super(context);
        this.context = context;
        this.title = title;
        this.imageUrl = imageUrl;
        init();
    }

    private void setAttributes(AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChipView, 0, 0);

        try {
            // Index 0 is the image URL and index 1 is the title; these indices must follow the
            // order of attributes in R.styleable.ChipView.
            this.imageUrl = a.getString(0);
            this.title = a.getString(1);
        } finally {
            // The TypedArray is recycled even if a read throws, because it is a pooled resource.
            a.recycle();
        }
    }

    private void init() {
        // LinearLayout skips onDraw by default; the state below is applied in onDraw, so without
        // this call the title and image would never update.
        this.setWillNotDraw(false);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_chip, this, true);
        this.photoImageView = (ImageView)view.findViewById(R.id.imageViewChipPhoto);
        this.titleTextView = (TextView)view.findViewById(R.id.textViewChipName);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A null or empty title hides the text view entirely, so the chip shrinks to just its
        // image.
        if (this.title != null && this.title.length() != 0) {
            this.titleTextView.setVisibility(View.VISIBLE);
            this.titleTextView.setText(this.title);
        } else {
            this.titleTextView.setVisibility(View.GONE);
        }

        if (this.drawable != null) {
            photoImageView.setImageDrawable(this.drawable);
        } else {
            // With no drawable set, the image is loaded from imageUrl on every draw, and the title
            // is passed along to the loader as well.
            DrawableUtils.loadRoundedImage(this.context, this.imageUrl, this.title, this.photoImageView);
        }
    }

    /**
     * postInvalidate can be called from any thread and only asks for a redraw, which is enough
     * because onDraw reads the new drawable.
     */
    public void setImageDrawable(Drawable d) {
        this.drawable = d;
        postInvalidate();
    }

    public void setImageUrl(String url) {
        this.imageUrl = url;
        // The new URL is read in onDraw; requestLayout is what triggers the next draw here.
        requestLayout();
    }

    public void setTitle(String title) {
        this.title = title;
        requestLayout();
    }

    /**
     * Sets both values before asking for layout, so a single draw shows the new title and image
     * together.
     */
    public void setData(String title, String url) {
        this.title = title;
        this.imageUrl = url;
        requestLayout();
    }
}
