/*
 * Shows centers and their branch buildings in one RecyclerView list below a fixed header. Position
 * 0 is always the header, and each later position p maps to simpleRows[p-1]. getItemViewType picks
 * a layout from the row's class, onCreateViewHolder inflates it, and onBindViewHolder fills it.
 * Center rows show a plain title. Branch building rows show an avatar and title and report taps to
 * the OnBrancBuildingSelect listener. Rows are only ever appended, through addAll.
 */
package com.beldavik.view.section.center_list;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldavik.R;
import com.beldavik.model.data.layer.BranchBuildingLayer;
import com.beldavik.model.data.layer.CenterLayer;
import com.beldavik.model.data.layer.standard.SimpleRow;
import com.beldavik.model.data.repo.ThemeRepository;
import com.beldavik.util.DrawableUtils;

import java.util.ArrayList;

public class CenterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The header uses -1 so it cannot clash with the row types 0 and 1.
     */
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_CENTER = 0;
    private static final int TYPE_BRANCH_BUILDING = 1;

    private final ArrayList<SimpleRow> simpleRows = new ArrayList<>();
    private final Context context;
    private OnBrancBuildingSelect listener;

    public CenterListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for any view type other than the three constants.
        RecyclerView.ViewHolder itemHolder = null;

        if (viewType == TYPE_HEADER) {
            View itemView = LayoutInflater
                    .from(context)
                    .inflate(R.layout.header_center_list, parent, false);
            itemHolder = new HeaderViewHolder(itemView);
        } else if (viewType == TYPE_CENTER) {
            View itemView = LayoutInflater
                    .from(context)
                    .inflate(R.layout.row_center_swapper_title, parent, false);
            itemHolder = new TitleViewHolder(itemView);
        } else if (viewType == TYPE_BRANCH_BUILDING) {
            View itemView = LayoutInflater
                    .from(context)
                    .inflate(R.layout.row_center_swapper, parent, false);
            itemHolder = new ContentViewHolder(itemView);
        }

        return itemHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TitleViewHolder) {
            // Offset by one because the header occupies position 0.
            final SimpleRow simpleRow = simpleRows.get(position - 1);
            ((TitleViewHolder) holder).titleTextView.setText(simpleRow.getRowTitle());
            // Center title rows take no taps, and clearing the listener keeps any earlier handler
            // off the view.
            holder.itemView.setOnClickListener(null);
        } else if (holder instanceof ContentViewHolder) {
            final SimpleRow simpleRow = simpleRows.get(position - 1);
            DrawableUtils.loadRoundedImage(context, simpleRow.getIconUrl(), simpleRow.getRowTitle(), ((ContentViewHolder) holder).avatarImageView);
            ((ContentViewHolder) holder).titleTextView.setText(simpleRow.getRowTitle());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast holds because only BranchBuildingLayer rows get a
                    // ContentViewHolder. The listener must be set before any row is tapped.
                    listener.onCenterSelected((BranchBuildingLayer) simpleRow);
                }
            });
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).ilustrationImageView.setColorFilter(ThemeRepository.getInstance().getCurrentPrimary().getValue(), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header. Any other row is typed by its class, and CenterLayer is
        // checked first.
        return position == 0 ? TYPE_HEADER :
                simpleRows.get(position - 1) instanceof CenterLayer ? TYPE_CENTER :
                        simpleRows.get(position - 1) instanceof BranchBuildingLayer ? TYPE_BRANCH_BUILDING : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // One extra item for the header, so an empty list still shows it.
        return simpleRows.size() + 1;
    }

    public void addAll(ArrayList<SimpleRow> simpleRows) {
        this.simpleRows.addAll(simpleRows);
        // Here simpleRows is the parameter, not the field. For example, with 3 rows already
        // present and 2 added, the count becomes 6 and the insertion is reported at position 4 for
        // 2 items, which includes the header offset.
        notifyItemRangeInserted(getItemCount() - simpleRows.size(), simpleRows.size());
    }

    public void setOnItemClickListener(OnBrancBuildingSelect onBrancBuildingSelect) {
        listener = onBrancBuildingSelect;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageViewCenterSwapper)
        ImageView ilustrationImageView;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageViewRowCenterSwapper)
        ImageView avatarImageView;
        @BindView(R.id.textViewRowCenterSwapper)
        TextView titleTextView;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {

        /**
         * The inflated row itself is the TextView, so it is cast instead of looked up by id.
         */
        final TextView titleTextView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView;
        }
    }

    /**
     * Receives the branch building row the user tapped.
     */
    public interface OnBrancBuildingSelect {
        void onCenterSelected(BranchBuildingLayer branchBuildingLayer);
    }
}
