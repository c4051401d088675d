/*
 * Fills one payment row either from a subscription payment or from a purchase, with one bind
 * overload for each. Each overload first resets the status icon and the action container. A paid
 * row then shows a colored status icon and a subtitle combining price and date. An unpaid row
 * shows the action container and the date alone. Resources are read through Timp.getContext(). The
 * click handler for the action container is supplied separately through setOnPayClickListener.
 */
package com.beldavik.view.adapters.viewholders;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldavik.R;
import com.beldavik.Timp;
import com.beldavik.model.data.layer.PurchaseLayer;
import com.beldavik.model.data.layer.SuscriptionPaymentLayer;
import com.beldavik.model.data.repo.ThemeRepository;

public class PaymentViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.textViewRowPaymentTitle)
    TextView titleTextView;
    @BindView(R.id.textViewRowPaymentSubtitle)
    TextView subtitleTextView;
    @BindView(R.id.textViewRowPaymentPrice)
    TextView priceTextView;
    @BindView(R.id.viewRowPaymentActionContainer)
    View actionContainer;
    @BindView(R.id.imageViewRowPaymentStatus)
    ImageView statusImageView;
    @BindView(R.id.textViewRowPaymentAction)
    TextView payButtonTextView;

    public static PaymentViewHolder inflate(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_payment, parent, false);
        return new PaymentViewHolder(itemView);
    }

    public PaymentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(SuscriptionPaymentLayer suscriptionPaymentLayer) {
        // Resets the visibility a recycled row may carry over from an earlier payment.
        statusImageView.setVisibility(View.GONE);
        actionContainer.setVisibility(View.VISIBLE);
        if (suscriptionPaymentLayer.isPaid()) {
            actionContainer.setVisibility(View.GONE);
            statusImageView.setVisibility(View.VISIBLE);
            // The separator_point_spaces string formats the price first and the date second.
            subtitleTextView.setText(Timp.getContext().getString(R.string.separator_point_spaces, suscriptionPaymentLayer.getStringPrice(), suscriptionPaymentLayer.getStringDate()));
            // Refunds are checked only for paid payments. A refunded one gets the clear icon in
            // the canceled color; any other paid one gets the done-all icon in the booked color.
            if (suscriptionPaymentLayer.isRefunded()) {
                statusImageView.setImageResource(R.drawable.ic_clear_black_24dp);
                statusImageView.setColorFilter(ContextCompat.getColor(Timp.getContext(), R.color.status_canceled));
            } else {
                statusImageView.setImageResource(R.drawable.ic_done_all_white_24dp);
                statusImageView.setColorFilter(ContextCompat.getColor(Timp.getContext(), R.color.status_booked));
            }
        } else {
            statusImageView.setVisibility(View.GONE);
            actionContainer.setVisibility(View.VISIBLE);
            subtitleTextView.setText(suscriptionPaymentLayer.getStringDate());
        }
        titleTextView.setText(suscriptionPaymentLayer.getCaption());
        priceTextView.setText(suscriptionPaymentLayer.getStringPrice());
        payButtonTextView.setTextColor(ThemeRepository.getInstance().getCurrentPrimary().getValue());
    }

    /**
     * isAutopurchase is a boxed Boolean used in a conditional, so passing null throws a
     * NullPointerException on unboxing. When it is true, the autopurchase price is shown in place
     * of the regular price.
     */
    public void bind(PurchaseLayer purchaseLayer, Boolean isAutopurchase) {
        statusImageView.setVisibility(View.GONE);
        // Unlike the subscription overload, the action container starts hidden here and is shown
        // only for unpaid purchases.
        actionContainer.setVisibility(View.GONE);
        if (purchaseLayer.isPaid()) {
            actionContainer.setVisibility(View.GONE);
            statusImageView.setImageResource(R.drawable.ic_done_all_white_24dp);
            statusImageView.setColorFilter(ContextCompat.getColor(Timp.getContext(), R.color.status_booked));
            statusImageView.setVisibility(View.VISIBLE);

            subtitleTextView.setText(Timp.getContext().getString(R.string.separator_point_spaces, isAutopurchase ? purchaseLayer.getStringAutopurchasePrice() : purchaseLayer.getStringPrice(), purchaseLayer.getStringDate()));
        } else {
            actionContainer.setVisibility(View.VISIBLE);
            // The container is shown with its pay label hidden and clicking turned off, so an
            // unpaid purchase displays its price and date without a pay action.
            actionContainer.setClickable(false);
            payButtonTextView.setVisibility(View.GONE);
            statusImageView.setVisibility(View.GONE);
            subtitleTextView.setText(purchaseLayer.getStringDate());
            priceTextView.setText(isAutopurchase ? purchaseLayer.getStringAutopurchasePrice() : purchaseLayer.getStringPrice());
        }
        titleTextView.setText(purchaseLayer.getCaption());
        payButtonTextView.setTextColor(ThemeRepository.getInstance().getCurrentPrimary().getValue());
    }

    /**
     * View.setOnClickListener makes the view clickable again. Calling it after bind(PurchaseLayer)
     * therefore re-enables the container that the unpaid branch made non-clickable.
     */
    public void setOnPayClickListener(View.OnClickListener onClickListener) {
        actionContainer.setOnClickListener(onClickListener);
    }
}
