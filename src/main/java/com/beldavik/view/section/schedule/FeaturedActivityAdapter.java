/*
 * Drives a vertical list of activities in which each row shows a title, an optional group subtitle
 * and a horizontal list of that activity's admissions. Rows come from activityLayers, which add
 * fills and clearAll empties. Each row position owns one FeaturedAdmissionAdapter in adapters. It
 * is created on the first bind and reused on later binds, so admissions already loaded for a
 * position persist when holders are recycled. Admissions are requested on every bind and again
 * when the horizontal list scrolls near its end. Admission clicks reach the listener given to the
 * constructor.
 */
package com.beldavik.view.section.schedule;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.beldavik.R;
import com.beldavik.model.data.layer.ActivityLayer;
import com.beldavik.model.data.layer.AdmissionLayer;
import com.beldavik.model.data.layer.Layer;
import com.beldavik.view.adapters.BaseSimpleAdapter;
import com.beldavik.view.components.EndlessRecyclerViewScrollListener;
import com.beldavik.view.transition.TransitionHolder;

import java.util.ArrayList;
import java.util.List;

public class FeaturedActivityAdapter extends RecyclerView.Adapter<FeaturedActivityAdapter.ViewHolder> {

    /**
     * Rows in display order; an item's index is its adapter position and also its slot in
     * adapters.
     */
    private final ArrayList<ActivityLayer> activityLayers = new ArrayList<>();
    private final Context context;

    /**
     * One inner adapter per row position; slots may be null until bind fills them, and clearAll
     * empties the list so refilled rows get fresh adapters.
     */
    private final List<FeaturedAdmissionAdapter> adapters = new ArrayList<>();

    private final OnAdmissionClickListener listener;

    public FeaturedActivityAdapter(Context context, OnAdmissionClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public FeaturedActivityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_schedule, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FeaturedActivityAdapter.ViewHolder holder, int position) {
        final ActivityLayer activityLayer = activityLayers.get(position);
        holder.bind(activityLayer,
                new OnAdmissionClickListener() {
                    @Override
                    public void onAdmissionClickListener(ActivityLayer activityLayer, AdmissionLayer admissionLayer) {
                        listener.onAdmissionClickListener(activityLayer, admissionLayer);
                    }
                }, position);
    }

    @Override
    public int getItemCount() {
        return activityLayers.size();
    }

    public void add(ArrayList<ActivityLayer> activityLayers) {
        int positionStart = this.activityLayers.size();
        this.activityLayers.addAll(activityLayers);
        // Here activityLayers is the parameter, so the count is the number of new rows: with 3
        // rows shown and 2 added, rows 3 and 4 are reported as inserted.
        notifyItemRangeInserted(positionStart, activityLayers.size());
    }

    public void clearAll() {
        // Taken before clear, since the size is 0 afterwards and the removal notice needs the old
        // count.
        int itemCount = activityLayers.size();
        activityLayers.clear();
        adapters.clear();
        notifyItemRangeRemoved(0, itemCount);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textViewRowFeaturedActivityTitle)
        TextView titleTextView;

        @BindView(R.id.textViewRowFeaturedActivitySubtitle)
        TextView subtitleTextView;

        @BindView(R.id.recyclerViewRowFeaturedActivitySubtitle)
        RecyclerView recyclerView;

        // Activity currently bound to this holder
        private ActivityLayer activityLayer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The scroll listener is built with the same layout manager as the list it watches.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    // While the holder has no row this is NO_POSITION and nothing loads; otherwise
                    // the lookup relies on bind having filled this position's slot.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        onLoadMoreAdmissions(FeaturedActivityAdapter.this.adapters.get(position));
                    }
                }
            });
        }

        /**
         * Bind method to allow refreshing data
         *
         * @param activityLayer data to be refresh
         */
        public void bind(final ActivityLayer activityLayer, final OnAdmissionClickListener listener, final int position) {

            // Kept so onLoadMoreAdmissions asks the activity now shown in this holder.
            this.activityLayer = activityLayer;

            titleTextView.setText(activityLayer.getTitle());
            activityLayer.getActivityGroupName(new Layer.OnRetrieveStringCallback() {
                @Override
                public void onStringRetrieved(String string) {
                    // A null group name hides the subtitle, so a recycled row does not keep the
                    // previous row's text.
                    if (string != null) {
                        subtitleTextView.setVisibility(View.VISIBLE);
                        subtitleTextView.setText(string);
                    } else {
                        subtitleTextView.setVisibility(View.GONE);
                    }
                }
            });


            // A missing adapter for this position (out of range or an empty slot) is created and
            // filled with the initial admissions; then the position's adapter is attached.
            while (FeaturedActivityAdapter.this.adapters.size() <= position) {
                // For example, with 2 slots and position 4, three nulls are appended, so slot 4
                // exists.
                FeaturedActivityAdapter.this.adapters.add(null);
            }
            if (FeaturedActivityAdapter.this.adapters.get(position) == null) {
                // The click handler keeps this bind's activityLayer and listener, and the
                // show-tickets flag is read only here, so a reused adapter keeps the values from
                // its creation.
                FeaturedActivityAdapter.this.adapters.set(position, new FeaturedAdmissionAdapter(context, new BaseSimpleAdapter.OnItemClickListener<AdmissionLayer>() {
                    @Override
                    public void onItemClickListener(AdmissionLayer object, int position, TransitionHolder transitionHolder) {
                        listener.onAdmissionClickListener(activityLayer, object);
                    }
                }, activityLayer.isShowTicketsCount()));

                // The initial admissions fill the list at once, before the request made at the end
                // of bind answers.
                FeaturedActivityAdapter.this.adapters.get(position)
                        .replace(activityLayer.getInitialAdmissions());
            }
            recyclerView.setAdapter(FeaturedActivityAdapter.this.adapters.get(position));
            // Each bind drops the first decoration before adding one, so a rebound holder keeps a
            // single sticky-header decoration tied to its current adapter.
            if (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
            recyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(FeaturedActivityAdapter.this.adapters.get(position)));

            onLoadMoreAdmissions(FeaturedActivityAdapter.this.adapters.get(position));
        }

        /**
         * The answer fills the adapter that asked, which clearAll may meanwhile have dropped from
         * adapters.
         */
        private void onLoadMoreAdmissions(final FeaturedAdmissionAdapter adapter) {
            activityLayer.getAdmissions(new ActivityLayer.OnAdmissionsListener() {
                @Override
                public void onGetAdmissionListener(ArrayList<AdmissionLayer> admissions) {

                    // The answer replaces the adapter's contents; an empty answer triggers another
                    // request straight away, repeating while answers stay empty.
                    adapter.replace(admissions);
                    if (admissions.size() == 0) {
                        onLoadMoreAdmissions(adapter);
                    }
                }
            });

        }
    }

    /**
     * Reports the admission together with the activity whose row it belongs to.
     */
    public interface OnAdmissionClickListener {
        void onAdmissionClickListener(ActivityLayer activityLayer, AdmissionLayer admissionLayer);
    }
}
