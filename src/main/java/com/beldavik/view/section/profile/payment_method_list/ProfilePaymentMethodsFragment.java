/*
 * Shows the user's payment-method rows in a RecyclerView and passes row actions to
 * ProfileCreditCardPresenter, which answers through the ProfileCreditCardView methods. Removing a
 * row asks for confirmation before the presenter deletes the card. Adding a card opens a
 * scan-or-type choice and launches the card.io activity. When the activity returns, its card
 * fields go to the presenter's onSaveClick, matched by the request code.
 */
package com.beldavik.view.section.profile.payment_method_list;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beldavik.R;
import com.beldavik.model.data.layer.CreditCardLayer;
import com.beldavik.view.adapters.viewholders.PaymentMethodViewHolder;
import com.beldavik.view.section.BaseFragment;
import com.beldavik.view.section.credit_card.CreditCardAdapter;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Payment methods of current user
 */
public class ProfilePaymentMethodsFragment extends BaseFragment<ProfileCreditCardView, ProfileCreditCardPresenter> implements ProfileCreditCardView, PaymentMethodViewHolder.PaymentMethodAction{
    /**
     * Used only to recognise this fragment's own scan result in onActivityResult.
     */
    private static final int MY_SCAN_REQUEST_CODE = 1; // arbitrary int
    @BindView(R.id.appBarLayoutProfileCreditCard) AppBarLayout appBarLayout;
    @BindView(R.id.recyclerViewProfileCreditCard) RecyclerView recyclerView;
    private CreditCardAdapter adapter;

    public static ProfilePaymentMethodsFragment newInstance() {
        return new ProfilePaymentMethodsFragment();
    }

    @Override
    public ProfileCreditCardPresenter createPresenter() {
        return new ProfileCreditCardPresenter(getContext());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_profile_credit_card;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created before the view exists and receives this fragment as its
        // PaymentMethodAction, whose methods forward row actions to the presenter.
        adapter =  new CreditCardAdapter(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbarManager.setToolbarWithBackButton(getToolbar());
        getToolbar().setTitle(getString(R.string.profile_section_payment_method));
        // Attached here because the bound RecyclerView exists only once the view has been created.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onColorCurrentPrimary(Integer color) throws NullPointerException {
        super.onColorCurrentPrimary(color);
        // After the base handling, the toolbar is tinted with the colour passed in.
        toolbarManager.setToolbarColor(color);
    }

    @Override
    public void setCards(ArrayList<CreditCardLayer> creditCardLayers) {
        // The layers go straight to the adapter's addAll.
        adapter.addAll(creditCardLayers);
    }

    @Override
    public void showRemoveDialog(final String paymentMethodId) {
        // Confirming calls the presenter's onDeleteCardClick with the same id; cancelling only
        // closes the dialog.
        final AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.DialogTheme)
                .setMessage(R.string.profile_section_payment_method_remove_alert_message)
                .setPositiveButton(R.string.action_confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ((ProfileCreditCardPresenter)ProfilePaymentMethodsFragment.this.presenter).onDeleteCardClick(paymentMethodId);
                    }
                })
                .setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismiss dialog
                    }
                })
                .create();
        dialog.show();
    }

    @Override
    public void showCreditCardRequester() {
        // The presenter calls this only for PAYLANDS or STRIPE buildings, and it simply reuses
        // onScanPress.
        onScanPress();
    }

    @Override
    public void onCardUnlinkClick(CreditCardLayer creditCard) {
        // The row's layer id is passed on as the id of the payment method to remove.
        presenter.onRemoveClick(creditCard.getId());
    }

    @Override
    public void onCardAddClick(CreditCardLayer creditCard) {
        presenter.onAddClick(creditCard);
    }

    /**
     * The intent is filled before the dialog opens and gets its camera flag only once the user
     * picks an option, so every other extra applies to both scanning and typing.
     */
    public void onScanPress() {
        final Intent scanIntent = new Intent(getContext(), CardIOActivity.class);

        // Customize the Scan Options
        scanIntent.putExtra("io.card.payment.languageOrLocale", Locale.getDefault().getLanguage());

        // Expiry, CVV and cardholder name are required because onActivityResult passes all of them
        // to onSaveClick; postal code is not asked for.
        scanIntent.putExtra("io.card.payment.requireExpiry", true);
        scanIntent.putExtra("io.card.payment.scanExpiry", true);
        scanIntent.putExtra("io.card.payment.requireCVV", true);
        scanIntent.putExtra("io.card.payment.requirePostalCode", false);
        scanIntent.putExtra("io.card.payment.requireCardholderName", true);

        // Keep the app theme styling instead of CardIO default theming
        scanIntent.putExtra("io.card.payment.keepApplicationTheme", true);

        scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false);
        scanIntent.putExtra("io.card.payment.scanInstructions", true);
        scanIntent.putExtra("io.card.payment.suppressManual", false);
        scanIntent.putExtra("io.card.payment.hideLogo", true);
        new MaterialDialog.Builder(getContext())
                .title(R.string.profile_section_payment_method_add_card)
                .content(R.string.profile_section_payment_method_add_card_hint)
                .items(R.array.profile_section_payment_method_add_card_method)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Second option means manual entry without camera
                        scanIntent.putExtra("io.card.payment.noCamera", which == 1);
                        dialog.dismiss();
                        // The result comes back to onActivityResult under MY_SCAN_REQUEST_CODE.
                        ProfilePaymentMethodsFragment.this.startActivityForResult(scanIntent, MY_SCAN_REQUEST_CODE);
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == MY_SCAN_REQUEST_CODE) {

            // Any result without a scanResult extra, null data included, shows a short unavailable
            // message instead of saving.
            if (data != null && data.hasExtra("io.card.payment.scanResult")) {
                CreditCard scanResult = data.getParcelableExtra("io.card.payment.scanResult");

                // Never log a raw card number. Avoid displaying it, but if necessary use getFormattedCardNumber()
                presenter.onSaveClick(scanResult.cardholderName, scanResult.cardNumber, scanResult.expiryMonth, scanResult.expiryYear, scanResult.cvv);
            }
            else {
                Snackbar.make(getView(), R.string.profile_section_payment_method_unavailable, Snackbar.LENGTH_SHORT).show();
            }
        }
    }
}
