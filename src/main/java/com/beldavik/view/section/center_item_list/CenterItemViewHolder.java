/*
 * Fills one center item row with title, price, optional description, stock status, highlight badge
 * and the main image loaded through Glide. Each view gets a transition name built from the adapter
 * position and is registered with a TransitionHolder for shared-element transitions. Views marked
 * @Nullable may be absent from a row layout, and they are filled only when present.
 */
package com.beldavik.view.section.center_item_list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.beldavik.R;
import com.beldavik.model.data.model.CenterItem;
import com.beldavik.model.data.repo.ThemeRepository;
import com.beldavik.view.adapters.viewholders.BaseViewHolder;
import com.beldavik.view.transition.TransitionHolder;

public class CenterItemViewHolder extends BaseViewHolder<CenterItem> {

    @BindView(R.id.imageViewRowCenterItemImage)
    ImageView imageView;
    @Nullable
    @BindView(R.id.imageViewRowCenterItemHihglighted)
    ImageView highlightedImageView;

    @BindView(R.id.textViewRowCenterItemTitle)
    TextView titleTextView;
    @Nullable
    @BindView(R.id.textViewCenterItemSubtitle)
    TextView subtitleTextView;
    @BindView(R.id.textViewRowCenterItemPrice)
    TextView priceTextView;
    @Nullable
    @BindView(R.id.textViewRowCenterItemStatus)
    TextView statusTextView;

    public CenterItemViewHolder(View v) {
        super(v);
    }

    @Override
    public void bind(Context context, @Nullable CenterItem object, int position, TransitionHolder transitionHolder) {
        // The position prefix keeps names distinct across rows, so position 4 gives
        // 4_centerItemTitle.
        ViewCompat.setTransitionName(itemView, String.valueOf(position) + "_centerItemContainer");
        ViewCompat.setTransitionName(titleTextView, String.valueOf(position) + "_centerItemTitle");
        ViewCompat.setTransitionName(priceTextView, String.valueOf(position) + "_centerItemPrice");
        ViewCompat.setTransitionName(imageView, String.valueOf(position) + "_centerItemImage");

        // Views are registered under fixed keys taken from string resources, while their
        // transition names carry the position.
        transitionHolder.put(context.getString(R.string.transition_names_container), itemView);
        transitionHolder.put(context.getString(R.string.transition_names_title), titleTextView);
        transitionHolder.put(context.getString(R.string.transition_names_image), imageView);
        transitionHolder.put(context.getString(R.string.transition_names_price), priceTextView);

        titleTextView.setText(object.getCaptionForCustomers());
        if (subtitleTextView != null) {
            ViewCompat.setTransitionName(subtitleTextView, String.valueOf(position) + "_centerItemDescription");
            transitionHolder.put(context.getString(R.string.transition_names_description), subtitleTextView);
            subtitleTextView.setText(object.getDescription());
            // A null or empty description hides the subtitle so it takes no space.
            subtitleTextView.setVisibility(object.getDescription() == null || object.getDescription().isEmpty() ? View.GONE : View.VISIBLE);
        }

        priceTextView.setText(object.getDisplayPrice());

        if (statusTextView != null) {
            // The status shows when stock is null or 0 and stays hidden for any other value.
            statusTextView.setVisibility(object.getStock() != null && object.getStock() != 0 ? View.GONE : View.VISIBLE);
            ViewCompat.setTransitionName(statusTextView, String.valueOf(position) + "_centerItemStatus");
            transitionHolder.put(context.getString(R.string.transition_names_status), statusTextView);
        }

        if (highlightedImageView != null) {
            // The badge background is tinted with the current accent color from ThemeRepository,
            // and its icon is tinted white.
            ViewCompat.setBackgroundTintList(highlightedImageView, ColorStateList.valueOf(ThemeRepository.getInstance().getCurrentAcent().getValue()));
            highlightedImageView.setColorFilter(ContextCompat.getColor(context, R.color.white));
            highlightedImageView.setVisibility(!object.isHighlighted() ? View.GONE : View.VISIBLE);
        }

        // Clears any pending Glide request and the old drawable first, so a reused row does not
        // show the previous item's image.
        Glide.with(context).clear(imageView);
        imageView.setImageDrawable(null);

        try {
            // Loads a half-size thumbnail first and center-crops the result. A null URL shows the
            // fallback drawable and a failed load shows the error drawable.
            Glide.with(context).load(object.getMainImage().getUrl()).thumbnail(0.5f)
                    .apply(RequestOptions.bitmapTransform(new CenterCrop())
                            .error(R.drawable.ic_no_photo_placeholder)
                            .fallback(R.drawable.ic_no_photo_placeholder))
                    .into(imageView);
        } catch (NullPointerException e) {
            // Reached when getMainImage() returns null and getUrl() throws, so an item without an
            // image gets the placeholder directly.
            imageView.setImageResource(R.drawable.ic_no_photo_placeholder);
        }
    }
}
