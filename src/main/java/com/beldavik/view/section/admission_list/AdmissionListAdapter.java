/*
 * Shows a list of admissions as rows, each with a schedule, an optional professional name, a
 * status icon and text, and an optional remaining-capacity count. onBindViewHolder hands each
 * admission to ViewHolder.bind. When an admission's status is UNKNOWN, it also starts a background
 * refresh. The refreshed admission then replaces the original in the list and that row is redrawn.
 * The display setters change flags that bind reads and redraw every row. Row clicks are forwarded
 * to the listener given at construction.
 */
package com.beldavik.view.section.admission_list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldavik.R;
import com.beldavik.model.data.layer.AdmissionLayer;
import com.beldavik.model.data.layer.ProfessionalLayer;

import java.util.ArrayList;

public class AdmissionListAdapter extends RecyclerView.Adapter<AdmissionListAdapter.ViewHolder> {


    /**
     * Receives the admission of the row that was tapped.
     */
    public interface OnItemClickListener {
        void onItemClickListener(AdmissionLayer admissionLayer);
    }

    private final Context context;
    private final OnItemClickListener listener;
    /**
     * The list is held by reference: setAll swaps in the caller's list as-is, and finished
     * refreshes overwrite entries in it.
     */
    private ArrayList<AdmissionLayer> admissionLayers;
    private boolean shouldShowProgress;
    private boolean shouldShowProfessional;
    /**
     * This stays 0 until setMaxHoursLimit is called, and bind passes it to isDisabled.
     */
    private int maxHoursLimit;

    public AdmissionListAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.admissionLayers = new ArrayList<>();
    }

    @Override
    public AdmissionListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_admission,
                        parent,
                        false);
        return new AdmissionListAdapter.ViewHolder(view);
    }

    /**
     * Any refresh still running for this holder's previous row is cancelled first, because
     * cancel(true) stops onPostExecute from writing a stale result.
     */
    @Override
    @SuppressLint("StaticFieldLeak")
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AdmissionLayer admission = admissionLayers.get(position);

        if (holder.task != null) {
            holder.task.cancel(true);
        }

        holder.bind(admission);

        if (admission.getStatus() == AdmissionLayer.STATUS.UNKNOWN) {
            // updateSync runs off the main thread; onPostExecute runs back on the UI thread, where
            // the list and the adapter notifications are touched.
            holder.task = new AsyncTask<AdmissionLayer, Void, AdmissionLayer>() {
                protected AdmissionLayer doInBackground(AdmissionLayer... params) {
                    return params[0].updateSync();
                }

                protected void onPostExecute(AdmissionLayer admissionLayer) {
                    super.onPostExecute(admissionLayer);
                    // The admission is found by indexOf, which compares with equals. If setAll
                    // replaced the list meanwhile and the admission is gone, index is -1 and the
                    // result is dropped.
                    int index = admissionLayers.indexOf(admission);
                    if (index != -1) {
                        admissionLayers.set(index, admissionLayer);
                        notifyItemChanged(index);
                    }
                }
            }.execute(admission);

        }
    }

    @Override
    public void onViewRecycled(AdmissionListAdapter.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder != null) {
            if (holder.task != null) {
                holder.task.cancel(true);
            }
        }
    }

    /**
     * Each setter triggers notifyDataSetChanged, so every visible row is rebound with the new flag
     * value.
     */
    void setShouldShowProgress(boolean shouldShowProgress) {
        this.shouldShowProgress = shouldShowProgress;
        notifyDataSetChanged();
    }

    void setMaxHoursLimit(int maxHoursLimit) {
        this.maxHoursLimit = maxHoursLimit;
        notifyDataSetChanged();
    }

    void setShouldShowProfessional(boolean shouldShowProfessional) {
        this.shouldShowProfessional = shouldShowProfessional;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return admissionLayers.size();
    }

    public void setAll(ArrayList<AdmissionLayer> newRows) {
        this.admissionLayers = newRows;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageViewRowAdmissionIcon)
        ImageView statusImageView;

        @BindView(R.id.textViewRowAdmissionStatus)
        TextView statusTextView;

        @BindView(R.id.textViewRowAdmissionCapacity)
        TextView capacityTextView;

        @BindView(R.id.textViewRowAdmissionSchedule)
        TextView scheduleTextView;

        @BindView(R.id.textViewRowAdmissionProfessional)
        TextView professionalTextView;
        /**
         * This is the refresh started by the latest binding of this holder, or null if that
         * binding did not need one.
         */
        AsyncTask<AdmissionLayer, Void, AdmissionLayer> task;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Reads the adapter's shouldShowProfessional, maxHoursLimit and shouldShowProgress flags,
         * so changing one requires a rebind.
         */
        public void bind(@NonNull final AdmissionLayer admission) {
            scheduleTextView.setText(admission.getSchedule());
            if (shouldShowProfessional) {
                admission.getProfessional(new ProfessionalLayer.ProfessionalListener() {
                    @Override
                    public void onRetrieve(ProfessionalLayer professional) {
                        // A null professional makes getName throw, and the catch then hides the
                        // name view instead.
                        try {
                            professionalTextView.setText(professional.getName());
                            professionalTextView.setVisibility(View.VISIBLE);
                        } catch (NullPointerException e) {
                            professionalTextView.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                professionalTextView.setVisibility(View.GONE);
            }

            // These defaults apply only when no branch below matches: a disabled icon and color
            // with the available text.
            @DrawableRes int statusResourceId = R.drawable.ic_event_busy_black_24dp;
            @ColorInt int statusColor = ContextCompat.getColor(context, R.color.status_disable);
            @StringRes int statusTextId = R.string.booking_status_available;
            float alpha = 1;
            Typeface statusTypeFace = Typeface.defaultFromStyle(Typeface.NORMAL);

            // The checks run in priority order: confirmed, then in queue, then disabled for
            // maxHoursLimit, then the raw status. A confirmed admission therefore shows as booked
            // even if it is FULL.
            if (admission.isConfirmed()) {
                statusColor = ContextCompat.getColor(context, R.color.status_booked);
                statusResourceId = R.drawable.ic_done_all_white_24dp;
                statusTextId = R.string.booking_status_booked;
                statusTypeFace = Typeface.defaultFromStyle(Typeface.BOLD);
            } else if (admission.isInQueue()) {
                statusResourceId = R.drawable.ic_hourglass_empty_white_24dp;
                statusColor = ContextCompat.getColor(context, R.color.status_full);
                statusTextId = R.string.booking_status_at_queue;
                statusTypeFace = Typeface.defaultFromStyle(Typeface.BOLD);
            } else if (admission.isDisabled(maxHoursLimit)) {
                statusResourceId = R.drawable.ic_event_busy_black_24dp;
                statusColor = ContextCompat.getColor(context, R.color.status_disable);
                statusTextId = R.string.booking_status_past;
                statusTypeFace = Typeface.defaultFromStyle(Typeface.NORMAL);
            } else if (admission.getStatus() == AdmissionLayer.STATUS.AVAILABLE) {
                statusResourceId = R.drawable.ic_event_available_black_24dp;
                statusColor = ContextCompat.getColor(context, R.color.status_available);
                statusTextId = R.string.booking_status_available;
                statusTypeFace = Typeface.defaultFromStyle(Typeface.NORMAL);
            } else if (admission.getStatus() == AdmissionLayer.STATUS.FULL) {
                statusResourceId = R.drawable.ic_event_black_24dp;
                statusColor = ContextCompat.getColor(context, R.color.status_full);
                statusTextId = R.string.generic_queue;
                statusTypeFace = Typeface.defaultFromStyle(Typeface.NORMAL);
                // Only the FULL case dims the row, to 54% opacity; every other case keeps alpha 1.
                alpha = .54f;
            } else if (admission.getStatus() == AdmissionLayer.STATUS.UNKNOWN) {
                statusResourceId = R.drawable.ic_search_black_24dp;
                statusColor = ContextCompat.getColor(context, R.color.black_26);
                statusTextId = R.string.booking_status_unknown;
                statusTypeFace = Typeface.defaultFromStyle(Typeface.NORMAL);
            }

            statusImageView.setImageResource(statusResourceId);
            // The same color is applied as background tint and as an SRC_ATOP color filter, so the
            // icon and its background both take the status color.
            ViewCompat.setBackgroundTintList(statusImageView, ColorStateList.valueOf(statusColor));
            statusImageView.setColorFilter(statusColor, PorterDuff.Mode.SRC_ATOP);
            statusImageView.setVisibility(View.VISIBLE);
            statusTextView.setText(statusTextId);
            // Passing null keeps the text view's font family and only applies the bold or normal
            // style.
            statusTextView.setTypeface(null, statusTypeFace.getStyle());
            statusTextView.setTextColor(statusColor);
            statusTextView.setAlpha(alpha);
            statusImageView.setAlpha(alpha);

            // The count is shown only when progress display is on and both cached numbers are
            // present.
            if (!shouldShowProgress || admission.getCapacityTotalCache() == null || admission.getValidLinkedTicketsCache() == null) {
                capacityTextView.setVisibility(View.GONE);
            } else {
                capacityTextView.setVisibility(View.VISIBLE);
                // The count is total capacity minus valid tickets, floored at 0. For example, 10
                // and 3 give 7, while 10 and 12 give 0 rather than -2; that number picks the
                // plural form.
                int capacity = Math.max(0, admission.getCapacityTotalCache() - admission.getValidLinkedTicketsCache());
                capacityTextView.setText(context.getResources().getQuantityString(R.plurals.booking_details_capacity_resume, capacity, capacity));
            }

            // The listener is replaced on every bind, so a tap always reports the admission this
            // holder was last bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClickListener(admission);
                }
            });
        }
    }
}
