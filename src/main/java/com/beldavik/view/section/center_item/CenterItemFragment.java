/*
 * Shows one store item chosen by id, lets the user buy it through a confirmation bottom sheet, and
 * reports how the purchase went. newInstance stores the id in the arguments and onCreate reads it
 * back. onCreateView builds the view holder, and onViewCreated wires the confirm button to a
 * credentials check that starts the purchase. onActivityCreated passes the id to the view model
 * and observes its item, branch building, VAT name and purchase streams. Every update is routed to
 * the holder, which fills in texts, visibility, stock state and dialogs.
 */
package com.beldavik.view.section.center_item;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.beldavik.R;
import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.model.data.Resource;
import com.beldavik.model.data.ResourceError;
import com.beldavik.model.data.model.BranchBuilding;
import com.beldavik.model.data.model.CenterItem;
import com.beldavik.model.data.model.Purchase;
import com.beldavik.model.manager.Status;
import com.beldavik.util.NameUtils;
import com.beldavik.util.SecurityUtils;
import com.beldavik.view.helper.AutoClearedValue;
import com.beldavik.view.helper.ToolbarManager;
import com.beldavik.view.section.FragmentViewHolder;
import com.beldavik.view.section.LiveFragment;
import com.beldavik.view.section.gallery.GalleryFragment;

public class CenterItemFragment extends LiveFragment {

    /**
     * Bundle key under which newInstance stores the item id and onCreate reads it back.
     */
    private static final String ARG_CENTER_ITEM_ID = "argCenterItemId";

    /**
     * Stays null when the fragment has no arguments, and is handed to the view model as it is.
     */
    private String selectedCenterItemId;
    /**
     * Recreated in every onCreateView. All callbacks reach the current holder through get().
     */
    private AutoClearedValue<CenterItemFragmentViewHolder> viewHolder;
    /**
     * Assigned in onActivityCreated. The pay listener set in onViewCreated reads it only at click
     * time, so the later assignment is fine.
     */
    private CenterItemViewModel centerItemViewModel;

    /**
     * Passing the id through arguments instead of a constructor lets the framework restore it when
     * it recreates the fragment.
     */
    public static CenterItemFragment newInstance(String centerItemId) {
        CenterItemFragment fragment = new CenterItemFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CENTER_ITEM_ID, centerItemId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, selectedCenterItemId keeps its previous value, which is null on a
        // fresh instance.
        if (getArguments() != null) {
            selectedCenterItemId = getArguments().getString(ARG_CENTER_ITEM_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new holder is built from the item layout on each view creation, and its root is
        // returned to the framework.
        viewHolder = new AutoClearedValue<>(
                this,
                new CenterItemFragmentViewHolder(
                        this,
                        inflater,
                        container,
                        R.layout.fragment_center_item
                )
        );

        return viewHolder.get().getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title starts as the generic empty string until bind puts in the item caption.
        viewHolder.get().setTitle(getString(R.string.generic_empty));
        // The holder's confirm button first collapses the sheet and then calls this listener. The
        // listener requires credentials, and only a granted result starts the purchase. A revoked
        // result does nothing.
        viewHolder.get().setOnPayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SecurityUtils.checkCredentials(CenterItemFragment.this, new SecurityUtils.OnCreentialsResult() {
                    @Override
                    public void onCredentialsGranted() {
                        // Progress and the outcome come back through the purchase stream observed
                        // in onActivityCreated.
                        centerItemViewModel.purchaseCenterItem();
                    }

                    @Override
                    public void onCredentialsRevoked() {

                    }
                });
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // ViewModelProviders scopes the view model to this fragment, so the same instance survives
        // configuration changes.
        centerItemViewModel =
                ViewModelProviders.of(this).get(CenterItemViewModel.class);
        // The id is handed over before any stream below is read or observed.
        centerItemViewModel.setCenterItemId(selectedCenterItemId);
        // Removing this fragment's earlier observers before observing means repeated runs of this
        // method leave one observer per stream rather than several.
        centerItemViewModel.getCenterItem().removeObservers(this);
        centerItemViewModel.getCenterItem().observe(this, new Observer<Resource<CenterItem>>() {
            @Override
            public void onChanged(@Nullable Resource<CenterItem> centerItemResource) {
                // SUCCESS and LOADING both bind the data. During loading the data may be null, and
                // bind ignores null. Any other status shows the resource error.
                if (centerItemResource.status == Status.SUCCESS) {
                    viewHolder.get().bind(centerItemResource.data);
                } else if (centerItemResource.status == Status.LOADING) {
                    viewHolder.get().bind(centerItemResource.data);
                } else {
                    viewHolder.get().showError(centerItemResource.resourceError);
                }
            }
        });
        centerItemViewModel.getBranchBuilding().removeObservers(this);
        centerItemViewModel.getBranchBuilding().observe(this, new Observer<Resource<BranchBuilding>>() {
            @Override
            public void onChanged(@Nullable Resource<BranchBuilding> resource) {
                // Same routing as the item stream. setBranchBuilding also ignores null data, so
                // loading without data leaves the address lines unchanged.
                if (resource.status == Status.SUCCESS) {
                    viewHolder.get().setBranchBuilding(resource.data);
                } else if (resource.status == Status.LOADING) {
                    viewHolder.get().setBranchBuilding(resource.data);
                } else {
                    viewHolder.get().showError(resource.resourceError);
                }
            }
        });
        centerItemViewModel.getVatName().removeObservers(this);
        centerItemViewModel.getVatName().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String vatName) {
                // A null name leaves the price details as they were, because setVatName skips
                // null.
                viewHolder.get().setVatName(vatName);
            }
        });

        centerItemViewModel.getPurchaseCenterItem().removeObservers(this);
        centerItemViewModel.getPurchaseCenterItem().observe(this, new Observer<Resource<Purchase>>() {
            @Override
            public void onChanged(@Nullable Resource<Purchase> purchaseResource) {
                // Each branch checks for null first, so a null value shows nothing. On success the
                // stored result is cleared, the loading indicator is hidden, and the success
                // dialog opens.
                if (purchaseResource != null && purchaseResource.status == Status.SUCCESS) {
                    centerItemViewModel.clearPurchaseCenterItem();
                    viewHolder.get().hideLoading();
                    viewHolder.get().showPurchaseSuccess(purchaseResource.data);
                    // A reload is requested after a successful purchase so the item, including its
                    // stock state, can be bound again.
                    centerItemViewModel.reload();
                } else if (purchaseResource != null && purchaseResource.status == Status.LOADING) {
                    // While loading, the stream is left as it is and only the progress indicator
                    // is shown.
                    viewHolder.get().showLoading();
                } else if (purchaseResource != null && purchaseResource.status == Status.ERROR) {
                    // On error the result is cleared and loading is hidden, then showPurchaseError
                    // picks a dialog by error type.
                    centerItemViewModel.clearPurchaseCenterItem();
                    viewHolder.get().hideLoading();
                    viewHolder.get().showPurchaseError(purchaseResource.resourceError);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A true return means SecurityUtils consumed the result of its credential check. Only
        // other results reach the default handling.
        if (!SecurityUtils.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void unbindViewHolder() {
        // Hook called by LiveFragment. It forwards to the holder's unbind, which nulls the bound
        // views.
        viewHolder.get().unbind();
    }

    /**
     * Holds the item screen's views. Its constructor sets up the buy bottom sheet, button colours
     * and icon tints, and its methods turn view model data into texts, visibility and dialogs.
     */
    protected class CenterItemFragmentViewHolder extends FragmentViewHolder {

        @BindView(R.id.coordinatorLayoutCenterItem)
        CoordinatorLayout coordinatorLayout;

        @BindView(R.id.appBarCenterItem)
        AppBarLayout appBarLayout;

        @BindView(R.id.viewCenterItemGallery)
        View view;

        @BindView(R.id.textViewCenterItemDescription)
        TextView descriptionTextView;

        @BindView(R.id.textViewCenterItemTitle)
        TextView titleTextView;

        @BindView(R.id.textViewCenterItemBook)
        TextView priceTextView;

        @BindView(R.id.buttonCenterItemBuy)
        Button payButton;

        @BindView(R.id.viewCenterItemHighlightedContainer)
        View highlightedContainer;

        @BindView(R.id.imageViewCenterItemHighlighted)
        ImageView highlightedImageView;

        @BindView(R.id.imageViewCenterItemInfoDeliverIcon)
        ImageView deliverIconImageView;

        @BindView(R.id.textViewCenterItemDeliverMethods)
        TextView deliverMethodTextView;

        @BindView(R.id.frameLayoutCenterItemMainButtonContainer)
        View buyBottonSheetContainerView;

        @BindView(R.id.viewCenterItemConfirmContainer)
        View confirmContainerView;

        @BindView(R.id.viewCenterItemConfirmSeparator)
        View confirmContainerSeparatorView;

        @BindView(R.id.textViewCenterItemDeliverAddressLine1)
        TextView textViewDeliverAddressLine1;

        @BindView(R.id.textViewCenterItemDeliverAddressLine2)
        TextView textViewDeliverAddressLine2;

        @BindView(R.id.textViewCenterItemPriceDetails)
        TextView textViewCenterItemPriceDetails;

        @BindView(R.id.buttomCenterItemConfirmBuy)
        Button buttomConfirmBuy;

        /**
         * Taken from the sheet container, so that container must be a direct child of a
         * CoordinatorLayout. BottomSheetBehavior.from rejects any other view.
         */
        BottomSheetBehavior bottomSheetBehavior;
        /**
         * Looked up once in the constructor. bind passes it the item's main image and gallery.
         */
        GalleryFragment galleryFragment;

        public CenterItemFragmentViewHolder(Fragment fragment, LayoutInflater inflater, ViewGroup container, int layoutId) {
            super(fragment, inflater, container, layoutId);

            // The bound views are used right after super returns, so they must already be bound by
            // then.
            bottomSheetBehavior = BottomSheetBehavior.from(buyBottonSheetContainerView);

            // A ColorStateList uses the first state set that matches, and row i pairs with entry i
            // of each colour array. Enabled gives a green background with white text. Disabled,
            // the negated attribute, gives a transparent background with red text. This is what
            // the pay button shows when setStockStatus disables it.
            final  int[][] states = new int[][]{
                    new int[]{android.R.attr.state_enabled}, // enabled
                    new int[]{-android.R.attr.state_enabled}, // disabled
            };

            final int[] backgroundColors = new int[]{
                    ContextCompat.getColor(getContext(), R.color.green),
                    ContextCompat.getColor(getContext(), R.color.transperent)
            };

            final int[] textColors = new int[]{
                    ContextCompat.getColor(getContext(), R.color.white),
                    ContextCompat.getColor(getContext(), R.color.red)
            };

            // The gallery is a child fragment hosted in the view with the gallery id, so it is
            // found through the child fragment manager.
            galleryFragment = (GalleryFragment)getChildFragmentManager().findFragmentById(R.id.viewCenterItemGallery);
            payButton.setTextColor(new ColorStateList(states, textColors));
            ViewCompat.setBackgroundTintList(
                    payButton,
                    new ColorStateList(states, backgroundColors)
            );
            // The confirm button gets only the background tint. Its text colour is left to the
            // layout.
            ViewCompat.setBackgroundTintList(
                    buttomConfirmBuy,
                    new ColorStateList(states, backgroundColors)
            );
            // Icons are tinted in code: white on the highlighted badge, 54% black on the delivery
            // icon.
            highlightedImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
            deliverIconImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.black_54));

            // Ties the pay button's opacity to how far the sheet is open. For example, an offset
            // of 0.25 gives alpha 0.75, and a fully expanded sheet at 1 hides it.
            bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {

                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    payButton.setAlpha(1 - slideOffset);
                }
            });

            // The pay button only opens the sheet. The purchase itself starts from the confirm
            // button inside it.
            payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            });
        }

        @Override
        protected ToolbarManager.ActionType getToolbarActionType() {
            // Gives this screen a back action in the toolbar.
            return ToolbarManager.ActionType.BACK;
        }

        @Override
        public void onColorCurrentPrimary(Integer primaryColor) throws NullPointerException {
            super.onColorCurrentPrimary(primaryColor);
            // Uses the outer fragment's toolbarManager, so the toolbar follows the current primary
            // colour.
            CenterItemFragment.this.toolbarManager.setToolbarColor(primaryColor);
        }

        @Override
        public void onColorCurrentAccent(Integer accentColor) throws NullPointerException {
            super.onColorCurrentAccent(accentColor);

            // valueOf gives the same accent colour in every state, so the highlighted badge keeps
            // one tint.
            ViewCompat.setBackgroundTintList(
                    highlightedContainer,
                    ColorStateList.valueOf(accentColor)
            );
        }

        /**
         * Null is ignored, so a loading update without cached data leaves the screen unchanged.
         * The customer caption fills both the toolbar and the title.
         */
        public void bind(CenterItem centerItemResource) {
            if (centerItemResource != null) {
                toolbar.setTitle(centerItemResource.getCaptionForCustomers());
                titleTextView.setText(centerItemResource.getCaptionForCustomers());
                descriptionTextView.setText(centerItemResource.getDescription());
                // The description is hidden when it is null or empty, so an item with description
                // "" leaves no blank gap. The price below follows the same rule.
                descriptionTextView.setVisibility(
                        centerItemResource.getDescription() != null &&
                                !centerItemResource.getDescription().isEmpty() ?
                                View.VISIBLE :
                                View.GONE
                );
                priceTextView.setText(centerItemResource.getDisplayPrice());
                priceTextView.setVisibility(
                        centerItemResource.getDisplayPrice() != null &&
                                !centerItemResource.getDisplayPrice().isEmpty() ?
                                View.VISIBLE :
                                View.GONE
                );

                highlightedContainer.setVisibility(
                        centerItemResource.isHighlighted() ?
                                View.VISIBLE :
                                View.GONE
                );

                // The gallery receives the main image together with the gallery list.
                galleryFragment.setGallery(centerItemResource.getImage(), centerItemResource.getGallery());

                // The delivery method text is a fixed resource, whatever the item is.
                deliverMethodTextView.setText(R.string.store_deliver_selector_center);
                setStockStatus(centerItemResource);
            }
        }

        /**
         * Only a stock of exactly 0 disables the pay button, shows the out-of-stock text and hides
         * the confirm area and its separator. Any other value enables buying and shows both again.
         */
        private void setStockStatus(CenterItem centerItemResource) {
            if (centerItemResource != null) {
                if (centerItemResource.getStock() == 0) {
                    payButton.setEnabled(false);
                    payButton.setText(R.string.generic_out_of_stock);
                    confirmContainerView.setVisibility(View.GONE);
                    confirmContainerSeparatorView.setVisibility(View.GONE);
                } else {
                    payButton.setEnabled(true);
                    payButton.setText(R.string.action_buy);
                    confirmContainerView.setVisibility(View.VISIBLE);
                    confirmContainerSeparatorView.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Clicking confirm first collapses the sheet and then calls the given listener. The
         * fragment passes its credential check here.
         */
        public void setOnPayClickListener(@NonNull final View.OnClickListener listener) {
            buttomConfirmBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    listener.onClick(view);
                }
            });
        }

        public void setBranchBuilding(BranchBuilding data) {
            if (data != null) {
                textViewDeliverAddressLine1.setText(data.getName());
                String addressLine2 = NameUtils.getAddressLine(getContext(), data.getAddress(), data.getLatitude(), data.getLongitude());
                textViewDeliverAddressLine2.setVisibility(
                        addressLine2 != null &&
                                !addressLine2.isEmpty() ?
                                View.VISIBLE :
                                View.GONE
                );
                textViewDeliverAddressLine2.setText(addressLine2);
            }
        }

        /**
         * A null name leaves the text and its visibility as they were. Any other name, including
         * an empty one, is formatted into the VAT string and shown.
         */
        public void setVatName(String vatName) {
            if (vatName != null) {
                textViewCenterItemPriceDetails.setText(getString(R.string.store_vat_include, vatName));
                textViewCenterItemPriceDetails.setVisibility(
                    vatName == null ?
                            View.GONE :
                            View.VISIBLE
                );
            }
        }

        /**
         * REQUIERES_ACTION opens the email dialog and PAYMENT_METHOD_ERROR opens the payment
         * method dialog. Every other type falls back to the inherited showError. All three calls
         * go through the fragment's current holder.
         */
        public void showPurchaseError(ResourceError resourceError) {
            if (resourceError.getErrorType() == ResourceError.Type.REQUIERES_ACTION) {
                viewHolder.get().showRequiresActionError();
            } else if (resourceError.getErrorType() == ResourceError.Type.PAYMENT_METHOD_ERROR) {
                viewHolder.get().showPaymentMethodError();
            } else {
                viewHolder.get().showError(resourceError);
            }
        }

        /**
         * Accept switches to the profile payment method screen through a ScreenSwitchEvent. Close
         * only dismisses the dialog.
         */
        public void showPaymentMethodError() {
            AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.DialogTheme)
                    .setTitle(R.string.profile_section_payment_method)
                    .setMessage(R.string.profile_section_payment_method_should_add_alert_message)
                    .setPositiveButton(R.string.action_accept, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.PROFILE_PAYMENT_METHOD).show();
                        }
                    })
                    .setNegativeButton(R.string.generic_close, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create();

            alertDialog.show();
        }

        /**
         * Accept opens a chooser, titled from action_go_mail, listing apps that handle the main
         * action in the email category. Close only dismisses the dialog.
         */
        public void showRequiresActionError() {
            AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.DialogTheme)
                    .setMessage(R.string.profile_section_payment_method_requires_action_message)
                    .setPositiveButton(R.string.action_accept, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent selectorIntent = new Intent(Intent.ACTION_MAIN);
                            selectorIntent.addCategory(Intent.CATEGORY_APP_EMAIL);

                            startActivity(Intent.createChooser(selectorIntent, getString(R.string.action_go_mail)));
                        }
                    })
                    .setNegativeButton(R.string.generic_close, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create();

            alertDialog.show();
        }

        /**
         * data is final so the receipt listener can read it. The neutral button opens the web view
         * screen with the purchase caption, the id and the resource type "Purchase".
         */
        public void showPurchaseSuccess(final Purchase data) {
            AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.DialogTheme)
                    .setTitle(R.string.store_purchase_success_title)
                    .setMessage(R.string.store_purchase_success_message)
                    .setNeutralButton(R.string.store_purchase_success_show_receipt, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.WEB_VIEW)
                                    .setStringObject(data.getCaption())
                                    .setId(data.getId())
                                    .setResourceType("Purchase")
                                    .show();
                        }
                    })
                    .setPositiveButton(R.string.generic_close, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create();

            alertDialog.show();
        }
    }
}
