/*
 * Lists notification preferences, one row per NotificationSettingsLayer; each row has a title and
 * a logo from a branch building and eight check boxes for push and email alerts. Rows are appended
 * through addNotificationSettings or all dropped at once by clear, and each call notifies the
 * exact range it touched. Binding reads every box's state from the layer, then attaches a listener
 * that writes changes back to the layer along with a callback that asks the adapter to rebind that
 * row. Listeners are detached before each programmatic setChecked, so recycled holders do not
 * write stale values.
 */
package com.beldavik.view.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldavik.R;
import com.beldavik.model.data.layer.BranchBuildingLayer;
import com.beldavik.model.data.layer.Layer;
import com.beldavik.model.data.layer.NotificationSettingsLayer;
import com.beldavik.model.data.repo.ThemeRepository;
import com.beldavik.util.DrawableUtils;

import java.util.ArrayList;

public class NotificationSettingsListAdapter extends RecyclerView.Adapter<NotificationSettingsListAdapter.ViewHolder> {

    /**
     * Kept for image loading and passed to each holder's bind.
     */
    private final Context context;
    /**
     * Private and owned by the adapter, so it changes only through the add and clear methods, and
     * each of those notifies the change.
     */
    private final ArrayList<NotificationSettingsLayer> notificationSettingsLayers = new ArrayList<>();

    public NotificationSettingsListAdapter(Context context) {
        this.context = context;
    }


    @Override
    public NotificationSettingsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification_settings, parent, false);
        return new NotificationSettingsListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final NotificationSettingsListAdapter.ViewHolder holder, int position) {
        NotificationSettingsLayer notificationSettings = notificationSettingsLayers.get(position);
        // All per-row work, including listener setup, happens in the holder.
        holder.bind(context, notificationSettings);
    }

    @Override
    public int getItemCount() {
        return notificationSettingsLayers.size();
    }

    public void addNotificationSettings(NotificationSettingsLayer notificationSettingsLayer) {
        this.notificationSettingsLayers.add(notificationSettingsLayer);
        // The new layer sits at the last index, so that index is the inserted position.
        notifyItemInserted(notificationSettingsLayers.size() - 1);
    }

    public void addNotificationSettings(ArrayList<NotificationSettingsLayer> notificationSettings) {
        this.notificationSettingsLayers.addAll(notificationSettings);
        // Example: with 3 rows, adding 2 makes the size 5, so the range starts at 5 - 2 = 3 with a
        // count of 2. An empty list leaves the size unchanged and notifies a range of length 0.
        notifyItemRangeInserted(notificationSettingsLayers.size() - notificationSettings.size(), notificationSettings.size());
    }

    public void clear() {
        // The size is read before clearing, because getItemCount returns 0 afterwards; an empty
        // list notifies a range of length 0.
        int oldSize = getItemCount();
        notificationSettingsLayers.clear();
        notifyItemRangeRemoved(0, oldSize);
    }

    /**
     * An inner, non-static class, so that its callbacks can call the enclosing adapter's
     * notifyItemChanged.
     */
    public class ViewHolder extends RecyclerView.ViewHolder  {

        @BindView(R.id.textViewProfileNotificationsTilte)
        TextView titleTextView;
        @BindView(R.id.imageViewProfileNotificationsLogo)
        ImageView logoImageView;
        @BindView(R.id.checkBoxProfileNotificationsPurchaseConfirmPush)
        AppCompatCheckBox purchaseConfirmPushCheckBox;
        @BindView(R.id.checkBoxProfileNotificationsPurchaseConfirmEmail)
        AppCompatCheckBox purchaseConfirmEmailCheckBox;
        @BindView(R.id.checkBoxProfileNotificationsQueuePush)
        AppCompatCheckBox queuePushCheckBox;
        @BindView(R.id.checkBoxProfileNotificationsQueueEmail)
        AppCompatCheckBox queueEmailCheckBox;
        @BindView(R.id.checkBoxProfileNotificationsCancelPush)
        AppCompatCheckBox cancelPushCheckBox;
        @BindView(R.id.checkBoxProfileNotificationsCancelEmail)
        AppCompatCheckBox cancelEmailCheckBox;
        @BindView(R.id.checkBoxProfileNotificationsPromoPush)
        AppCompatCheckBox promoPushCheckBox;
        @BindView(R.id.checkBoxProfileNotificationsPromoEmail)
        AppCompatCheckBox promoEmailCheckBox;

        public ViewHolder(View v) {
            super(v);
            // Fills the @BindView fields from the row; every id must exist in
            // row_notification_settings.
            ButterKnife.bind(this, v);

        }

        public void bind(final Context context, final NotificationSettingsLayer notificationSettings) {
            // Title and logo come from the branch building that the layer passes to this callback,
            // not from the layer itself.
            notificationSettings.getBranchBuildingInfo(new NotificationSettingsLayer.OnRetrieveBranchBuilding() {
                @Override
                public void onRetrieveBranchBuilding(BranchBuildingLayer branchBuilding) {
                    titleTextView.setText(branchBuilding.getName());
                    DrawableUtils.loadRoundedImage(context, branchBuilding.getImageUrl(), branchBuilding.getName(), logoImageView);
                }
            });
            // Every box is tinted with the theme's current primary colour on each bind, so rows
            // bound after a theme change show the new colour.
            setCheckBoxColor(purchaseConfirmPushCheckBox, ThemeRepository.getInstance().getCurrentPrimary().getValue());
            setCheckBoxColor(purchaseConfirmEmailCheckBox, ThemeRepository.getInstance().getCurrentPrimary().getValue());
            setCheckBoxColor(queuePushCheckBox, ThemeRepository.getInstance().getCurrentPrimary().getValue());
            setCheckBoxColor(queueEmailCheckBox, ThemeRepository.getInstance().getCurrentPrimary().getValue());
            setCheckBoxColor(cancelPushCheckBox, ThemeRepository.getInstance().getCurrentPrimary().getValue());
            setCheckBoxColor(cancelEmailCheckBox, ThemeRepository.getInstance().getCurrentPrimary().getValue());
            setCheckBoxColor(promoPushCheckBox, ThemeRepository.getInstance().getCurrentPrimary().getValue());
            setCheckBoxColor(promoEmailCheckBox, ThemeRepository.getInstance().getCurrentPrimary().getValue());


            // Each setter gets its own callback built from the position at bind time; a change in
            // any box asks the adapter to rebind that position, which rereads all eight values
            // from the layer.
            setPurchaseConfirmPush(notificationSettings, getDefaultCallback(getAdapterPosition()));
            setPurchaseConfirmEmail(notificationSettings, getDefaultCallback(getAdapterPosition()));
            setQueuePush(notificationSettings, getDefaultCallback(getAdapterPosition()));
            setQueueEmail(notificationSettings, getDefaultCallback(getAdapterPosition()));
            setCancelationPush(notificationSettings, getDefaultCallback(getAdapterPosition()));
            setCancelationEmail(notificationSettings, getDefaultCallback(getAdapterPosition()));
            setPromoPush(notificationSettings, getDefaultCallback(getAdapterPosition()));
            setPromoEmail(notificationSettings, getDefaultCallback(getAdapterPosition()));
        }

        /**
         * The position is fixed when the callback is created, so the callback refreshes the row
         * that this holder showed at bind time.
         */
        private Layer.OnUpdate getDefaultCallback(final int adapterPosition) {
            return new Layer.OnUpdate() {
                @Override
                public void onModelTransformerUpdated() {
                    // notifyItemChanged reruns onBindViewHolder for that row, which resets the
                    // boxes from the layer's current values.
                    notifyItemChanged(adapterPosition);
                }
            };
        }

        /**
         * Applies the theme's current primary colour as the box's background tint, with one colour
         * for every state.
         */
        private void setCheckBoxColor(AppCompatCheckBox checkBox, int color) {
            //Check box backgroundTint color
            ViewCompat.setBackgroundTintList(checkBox, ColorStateList.valueOf(ThemeRepository.getInstance().getCurrentPrimary().getValue()));
        }

        public void setPurchaseConfirmPush(final NotificationSettingsLayer notificationSettings, final Layer.OnUpdate defaultCallback) {
            // Each bind leaves the box enabled, whatever state a reused holder carried.
            purchaseConfirmPushCheckBox.setEnabled(true);
            // The old listener is removed first; otherwise the setChecked below could fire it and
            // write this row's value into the layer the holder was last bound to.
            purchaseConfirmPushCheckBox.setOnCheckedChangeListener(null);
            // Shows the value stored in the layer.
            purchaseConfirmPushCheckBox.setChecked(notificationSettings.getPurchaseConfirmPush());
            purchaseConfirmPushCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only changes made after the listener is attached reach this point; the layer
                    // receives the new state and the callback that refreshes the row.
                    notificationSettings.purchaseConfirmPushCheckBox(isChecked, defaultCallback);
                }
            });
        }

        /**
         * Same steps as setPurchaseConfirmPush for the purchase confirmation email box, reading
         * getPurchaseConfirmEmail and writing through purchaseConfirmEmailCheckBox.
         */
        public void setPurchaseConfirmEmail(final NotificationSettingsLayer notificationSettings, final Layer.OnUpdate defaultCallback) {
            purchaseConfirmEmailCheckBox.setEnabled(true);
            purchaseConfirmEmailCheckBox.setOnCheckedChangeListener(null);
            purchaseConfirmEmailCheckBox.setChecked(notificationSettings.getPurchaseConfirmEmail());
            purchaseConfirmEmailCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    notificationSettings.purchaseConfirmEmailCheckBox(isChecked, defaultCallback);
                }
            });
        }

        /**
         * Same steps for the queue push box; its state comes from getQueueAlertPush and changes go
         * to queuePushCheckBox on the layer.
         */
        public void setQueuePush(final NotificationSettingsLayer notificationSettings, final Layer.OnUpdate defaultCallback) {
            queuePushCheckBox.setEnabled(true);
            queuePushCheckBox.setOnCheckedChangeListener(null);
            queuePushCheckBox.setChecked(notificationSettings.getQueueAlertPush());
            queuePushCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    notificationSettings.queuePushCheckBox(isChecked, defaultCallback);
                }
            });
        }

        /**
         * Same steps for the queue email box, backed by getQueueAlertEmail and queueEmailCheckBox.
         */
        public void setQueueEmail(final NotificationSettingsLayer notificationSettings, final Layer.OnUpdate defaultCallback) {
            queueEmailCheckBox.setEnabled(true);
            queueEmailCheckBox.setOnCheckedChangeListener(null);
            queueEmailCheckBox.setChecked(notificationSettings.getQueueAlertEmail());
            queueEmailCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    notificationSettings.queueEmailCheckBox(isChecked, defaultCallback);
                }
            });
        }

        /**
         * Same steps for the cancel push box, backed by getCancelationAlertPush and
         * cancelPushCheckBox.
         */
        public void setCancelationPush(final NotificationSettingsLayer notificationSettings, final Layer.OnUpdate defaultCallback) {
            cancelPushCheckBox.setEnabled(true);
            cancelPushCheckBox.setOnCheckedChangeListener(null);
            cancelPushCheckBox.setChecked(notificationSettings.getCancelationAlertPush());
            cancelPushCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    notificationSettings.cancelPushCheckBox(isChecked, defaultCallback);
                }
            });
        }

        /**
         * Same steps for the cancel email box, backed by getCancelationAlertEmail and
         * cancelEmailCheckBox.
         */
        public void setCancelationEmail(final NotificationSettingsLayer notificationSettings, final Layer.OnUpdate defaultCallback) {
            cancelEmailCheckBox.setEnabled(true);
            cancelEmailCheckBox.setOnCheckedChangeListener(null);
            cancelEmailCheckBox.setChecked(notificationSettings.getCancelationAlertEmail());
            cancelEmailCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    notificationSettings.cancelEmailCheckBox(isChecked, defaultCallback);
                }
            });
        }

        /**
         * Same steps for the promo push box, backed by getPromoPush and promoPushCheckBox.
         */
        public void setPromoPush(final NotificationSettingsLayer notificationSettings, final Layer.OnUpdate defaultCallback) {
            promoPushCheckBox.setEnabled(true);
            promoPushCheckBox.setOnCheckedChangeListener(null);
            promoPushCheckBox.setChecked(notificationSettings.getPromoPush());
            promoPushCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    notificationSettings.promoPushCheckBox(isChecked, defaultCallback);
                }
            });
        }

        /**
         * Same steps for the promo email box, backed by getPromoEmail and promoEmailCheckBox.
         */
        public void setPromoEmail(final NotificationSettingsLayer notificationSettings, final Layer.OnUpdate defaultCallback) {
            promoEmailCheckBox.setEnabled(true);
            promoEmailCheckBox.setOnCheckedChangeListener(null);
            promoEmailCheckBox.setChecked(notificationSettings.getPromoEmail());
            promoEmailCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    notificationSettings.promoEmailCheckBox(isChecked, defaultCallback);
                }
            });
        }
    }

}
