/*
 * Supplies the horizontal list of one activity's admissions, each drawn as an hour with a status
 * color and an optional capacity bar, grouped under sticky day headers. The base adapter holds the
 * items and click handling; this class picks the layout, binds rows and compares items. An
 * admission whose status is UNKNOWN gets a background refresh: an AsyncTask kept on the holder
 * calls updateSync, writes the result back into items and redraws that row. The task is cancelled
 * when the holder is rebound or recycled.
 */
package com.beldavik.view.section.schedule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.support.v13.view.ViewCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.beldavik.R;
import com.beldavik.model.data.layer.AdmissionLayer;
import com.beldavik.util.Objects;
import com.beldavik.view.adapters.BaseSimpleAdapter;
import com.beldavik.view.adapters.viewholders.BaseViewHolder;
import com.beldavik.view.transition.TransitionHolder;

import java.util.Locale;

import org.joda.time.DateTime;

public class FeaturedAdmissionAdapter extends BaseSimpleAdapter<AdmissionLayer, FeaturedAdmissionAdapter.ViewHolder> implements StickyRecyclerHeadersAdapter<FeaturedAdmissionAdapter.ViewHolderHeader> {

    /**
     * Read on every row bind; the capacity bar can appear only when it is true.
     */
    private Boolean shouldShowCapacity = false;


    public FeaturedAdmissionAdapter(Context context, OnItemClickListener<AdmissionLayer> onItemClickListener, Boolean shouldShowCapacity) {
        super(context, onItemClickListener);
        this.shouldShowCapacity = shouldShowCapacity;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.row_featured_admission;
    }

    @Override
    protected FeaturedAdmissionAdapter.ViewHolder createBinding(View view, int viewType) {
        return new ViewHolder(view);
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    protected void bind(Context context, final FeaturedAdmissionAdapter.ViewHolder holder, final AdmissionLayer admissionLayer, int position, TransitionHolder transitionHolder) {

        // Cancelling the previous item's task sends a result still pending for it to onCancelled
        // instead of onPostExecute.
        if(holder.task != null) {
            holder.task.cancel(true);
        }
        holder.bind(context, admissionLayer, position, transitionHolder);

        // If updateSync returns an item still marked UNKNOWN, the rebind from notifyItemChanged
        // starts another task for it.
        if(admissionLayer.getStatus() == AdmissionLayer.STATUS.UNKNOWN) {
            holder.task = new AsyncTask<AdmissionLayer, Void, AdmissionLayer>() {
                @Override
                protected AdmissionLayer doInBackground(AdmissionLayer... params) {
                    return params[0].updateSync();
                }

                @Override
                protected void onPostExecute(AdmissionLayer newAdmissionLayer) {
                    super.onPostExecute(newAdmissionLayer);
                    // The list may have changed while the task ran, so the original item is found
                    // again: if it is gone the result is dropped; if it sits at index 2, the new
                    // item replaces it there and only row 2 is redrawn.
                    int index = items.indexOf(admissionLayer);
                    if(index != -1) {
                        items.set(index, newAdmissionLayer);
                        notifyItemChanged(index);
                    }
                }
            }.execute(admissionLayer);
        }
    }

    @Override
    protected boolean areItemsTheSame(AdmissionLayer oldItem, AdmissionLayer newItem) {
        // Two admissions count as the same item when their phantom ids match, whatever their other
        // fields.
        return Objects.equals(oldItem.getPhantomId(), newItem.getPhantomId());
    }

    @Override
    protected boolean areContentsTheSame(AdmissionLayer oldItem, AdmissionLayer newItem) {
        // Every matched pair is reported as changed.
        return false;
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        // A recycled holder no longer shows the task's item, so its pending update is cancelled.
        if(holder != null && holder.task != null) {
            holder.task.cancel(true);
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Admissions with equal getDateDay values share this id, and the decoration draws one
        // header over each run of them.
        return getItem(position).getDateDay().getMillis();
    }

    @Override
    public ViewHolderHeader onCreateHeaderViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_featured_admission_header, viewGroup, false);
        return new ViewHolderHeader(view);
    }

    @Override
    public void onBindHeaderViewHolder(ViewHolderHeader viewholder, int position) {
        viewholder.bind(getItem(position).getDateDay());
    }

    public class ViewHolderHeader extends RecyclerView.ViewHolder {

        @BindView(R.id.textViewRowFeaturedAdmissionHeaderDay)
        TextView dayTextView;

        @BindView(R.id.textViewRowFeaturedAdmissionHeaderMonth)
        TextView monthTextView;

        public ViewHolderHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(DateTime date) {
            dayTextView.setText(String.valueOf(date.getDayOfMonth()));
            // The day is shown unpadded, for example 5 rather than 05, and the month as its short
            // name in the default locale, upper-cased.
            monthTextView.setText(date.monthOfYear().getAsShortText(Locale.getDefault()).toUpperCase());
        }
    }

    public class ViewHolder extends BaseViewHolder<AdmissionLayer> {

        @BindView(R.id.textViewRowFeaturedAdmissionHour)
        TextView hourTextView;

        @BindView(R.id.progressBarRowFeaturedAdmissionCapacity)
        ProgressBar progressBar;

        /**
         * The status refresh started for the item bound here; null until an UNKNOWN item is first
         * bound.
         */
        public AsyncTask<AdmissionLayer, Void, AdmissionLayer> task;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Context context, @Nullable AdmissionLayer object, int position, TransitionHolder transitionHolder) {

            hourTextView.setText(object.getHour());
            int color;
            // FULL and UNKNOWN use normal weight with their own colors; any other status counts as
            // available and is bold.
            if(object.getStatus() == AdmissionLayer.STATUS.FULL) {
                color = ContextCompat.getColor(context, R.color.status_full);
                hourTextView.setTypeface(null, Typeface.NORMAL);
            } else if(object.getStatus() == AdmissionLayer.STATUS.UNKNOWN) {
                color = ContextCompat.getColor(context, R.color.black_26);
                hourTextView.setTypeface(null, Typeface.NORMAL);

            } else {
                color = ContextCompat.getColor(context, R.color.status_available);
                hourTextView.setTypeface(null, Typeface.BOLD);
            }
            // The one color goes to the text, the bar's background tint and a 3-pixel row border;
            // mutate keeps the border change on this row's background rather than on a drawable
            // shared with other views.
            hourTextView.setTextColor(color);
            ViewCompat.setBackgroundTintList(progressBar, ColorStateList.valueOf(color));
            ((GradientDrawable) itemView.getBackground().mutate()).setStroke(3, color);
            // The bar shows only when capacity is enabled and both cached counts exist; with a
            // total of 20 and 15 valid tickets it is 15 of 20 full.
            if(shouldShowCapacity && object.getCapacityTotalCache() != null && object.getValidLinkedTicketsCache() != null) {
                progressBar.setMax(object.getCapacityTotalCache());
                progressBar.setProgress(object.getValidLinkedTicketsCache().intValue());
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
            // The progress color is set on every bind and is the same for every status.
            progressBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(context, R.color.black_54), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
