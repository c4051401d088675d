/*
 * Fills one payment-method row for a branch building's card from a CreditCardLayer. The static
 * inflate builds the row, and the constructor binds the views and hides the remove button and
 * warning icon. bind then shows exactly one of three blocks: disabled, linked card, or empty "add
 * card". Which one depends on the branch's payment service and on whether the card is empty. bind
 * also tints the icons and add label with the theme's current primary color and routes the remove
 * and add clicks to a PaymentMethodAction.
 */
package com.beldavik.view.adapters.viewholders;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldavik.R;
import com.beldavik.model.data.layer.BranchBuildingLayer;
import com.beldavik.model.data.layer.CreditCardLayer;
import com.beldavik.model.data.repo.ThemeRepository;
import com.beldavik.util.DrawableUtils;

public class PaymentMethodViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imageViewRowPaymentMethodLogo)
    ImageView logoImageView;
    @BindView(R.id.textViewRowPaymentMethodTitle)
    TextView titleTextView;
    @BindView(R.id.viewRowPaymentMethodCardEmptyBlock)
    View emptyCardBlockView;
    @BindView(R.id.imageViewRowPaymentMethodEmptyCardIcon)
    ImageView emptyCardIcon;
    @BindView(R.id.textViewRowPaymentMethodEmptyCardAdd)
    TextView emptyTextView;
    @BindView(R.id.viewRowPaymentMethodCardBlock)
    View cardBlockView;
    @BindView(R.id.imageViewRowPaymentMethodCardIcon)
    ImageView cardIconImageView;
    @BindView(R.id.textViewRowPaymentMethodCardTitle)
    TextView cardTitleTextView;
    @BindView(R.id.textViewRowPaymentMethodCardSubtitle)
    TextView cardSubtitleTextView;
    @BindView(R.id.textViewRowPaymentMethodCardCaption)
    TextView cardCaptionTextView;
    @BindView(R.id.viewRowPaymentMethodCardDisableBlock)
    View disableBlickView;
    @BindView(R.id.textViewRowPaymentMethodDebitWarning)
    TextView warningTextView;
    @BindView(R.id.imageButtonRowPaymentMethodRemove)
    ImageButton removeImageButton;
    @BindView(R.id.imageViewRowPaymentMethodWarning)
    ImageView warningImageView;

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the row itself; the parent
     * is still passed so the row's layout params come from it.
     */
    public static PaymentMethodViewHolder inflate(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_payment_method, parent, false);
        return new PaymentMethodViewHolder(itemView);
    }

    public PaymentMethodViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Both start hidden. bind shows the remove button only for a linked card, and bind never
        // makes the warning icon visible.
        removeImageButton.setVisibility(View.GONE);
        warningImageView.setVisibility(View.GONE);
    }

    /**
     * Every view whose visibility changes is set in all three branches, so a recycled row never
     * keeps the block of the card it showed before. The theme color is read again on each call, so
     * a theme change shows up the next time the row is bound.
     */
    public void bind(final Context context, final CreditCardLayer creditCard, final PaymentMethodAction callback) {
        titleTextView.setText(creditCard.getBranchBuildingName());
        DrawableUtils.loadRoundedImage(context, creditCard.getBranchBuildingImage(), creditCard.getBranchBuildingName(), logoImageView);
        emptyCardIcon.setColorFilter(ThemeRepository.getInstance().getCurrentPrimary().getValue());
        cardIconImageView.setColorFilter(ThemeRepository.getInstance().getCurrentPrimary().getValue());
        emptyTextView.setTextColor(ThemeRepository.getInstance().getCurrentPrimary().getValue());

        // The invoice text is built only when both the invoice name and the VAT number are
        // non-null and non-empty. For example, name "North" and VAT "123" give "North (123)". If
        // either is missing, an empty string goes into the warning text.
        String branchBuildingInvoice = "";
        if (creditCard.getBranchBuildingInvoiceName() != null && !creditCard.getBranchBuildingInvoiceName().isEmpty()
                && creditCard.getBranchBuildingInvoiceVatNumber() != null && !creditCard.getBranchBuildingInvoiceVatNumber().isEmpty()) {
            branchBuildingInvoice = creditCard.getBranchBuildingInvoiceName() + " (" + creditCard.getBranchBuildingInvoiceVatNumber() + ")";
        }
        warningTextView.setText(context.getString(R.string.profile_card_warning, branchBuildingInvoice));

        removeImageButton.setColorFilter(ContextCompat.getColor(context, R.color.black_54));
        // The NONE check comes first, so a branch with no payment service shows the disabled block
        // even when a card is linked.
        if (creditCard.getBranchBuildingPaymentMethodService() == BranchBuildingLayer.PaymentMethodService.NONE) {
            disableBlickView.setVisibility(View.VISIBLE);
            cardBlockView.setVisibility(View.GONE);
            emptyCardBlockView.setVisibility(View.GONE);
            removeImageButton.setVisibility(View.GONE);
        } else if (!creditCard.isEmpty()) {
            disableBlickView.setVisibility(View.GONE);
            cardBlockView.setVisibility(View.VISIBLE);
            emptyCardBlockView.setVisibility(View.GONE);
            cardTitleTextView.setText(creditCard.getName());
            cardSubtitleTextView.setText(creditCard.getNumber());
            cardCaptionTextView.setText(creditCard.getDate());
            removeImageButton.setVisibility(View.VISIBLE);
        } else {
            disableBlickView.setVisibility(View.GONE);
            cardBlockView.setVisibility(View.GONE);
            emptyCardBlockView.setVisibility(View.VISIBLE);
            removeImageButton.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind and capture the card being bound, so a recycled row
        // reports the card it shows now. The empty block can only be clicked while it is visible,
        // which is in the empty-card branch.
        removeImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCardUnlinkClick(creditCard);
            }
        });
        emptyCardBlockView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCardAddClick(creditCard);
            }
        });
    }

    /**
     * Receives row clicks; each call gets the CreditCardLayer the row was last bound with.
     */
    public interface PaymentMethodAction {
        void onCardAddClick(CreditCardLayer creditCard);

        void onCardUnlinkClick(CreditCardLayer creditCard);
    }
}
