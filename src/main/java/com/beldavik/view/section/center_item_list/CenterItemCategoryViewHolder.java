/*
 * Renders one category chip. The image is hidden, the text shows either the category name in
 * uppercase or the "All" string, and the chip gets white text on a translucent white tint.
 * setSelected, which the adapter calls right after bind, then switches a selected chip to the
 * theme's primary text color on an opaque white tint.
 */
package com.beldavik.view.section.center_item_list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.beldavik.R;
import com.beldavik.model.data.model.CenterItemCategory;
import com.beldavik.model.data.repo.ThemeRepository;
import com.beldavik.view.adapters.viewholders.BaseViewHolder;
import com.beldavik.view.transition.TransitionHolder;

public class CenterItemCategoryViewHolder extends BaseViewHolder<CenterItemCategory>
{
    @BindView(R.id.viewChipContainer)
    public View containerView;

    @BindView(R.id.imageViewChipPhoto)
    public ImageView imageView;

    @BindView(R.id.textViewChipName)
    public TextView textView;

    public CenterItemCategoryViewHolder(View view)
    {
        super(view);
    }

    @Override
    public void bind(Context context, @Nullable CenterItemCategory object, int position, TransitionHolder transitionHolder)
    {
        // Category chips never show a photo.
        imageView.setVisibility(View.GONE);

        textView.setAllCaps(true);
        // A null id marks the "All" entry created by the adapter at position 0.
        if (object.getId() == null) {
            textView.setText(R.string.store_category_all);
        } else {
            textView.setText(object.getName().toUpperCase());
        }
        // bind always restores the unselected colors, so a recycled chip that was selected before
        // loses its highlight. setSelected(false) changes nothing, so it depends on this reset.
        textView.setTextColor(ContextCompat.getColor(context, R.color.white));

        // On API 21 exactly, the view's own setter is used; on every other version the tint goes
        // through ViewCompat.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            containerView.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white_26)));
        } else {
            ViewCompat.setBackgroundTintList(containerView, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white_26)));
        }
    }

    /**
     * Must run after bind, because bind resets the colors. Passing false leaves bind's unselected
     * style in place.
     */
    public void setSelected(Context context, Boolean selected)
    {
        if (selected) {
            // The text color is read from the theme's current primary color at bind time, so a
            // theme change shows only on the next rebind.
            textView.setTextColor(ThemeRepository.getInstance().getCurrentPrimary().getValue());

            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                containerView.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)));
            } else {
                ViewCompat.setBackgroundTintList(containerView, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)));
            }
        }
    }
}
