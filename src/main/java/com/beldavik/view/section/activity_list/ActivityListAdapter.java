/*
 * Shows a RecyclerView list of rows of one kind fixed at construction: groups, activities or
 * recent items. The kind picks the row layout when holders are created and the icon and caption
 * handling when they are bound. Each click passes its row model and a fresh TransitionHolder to
 * the listener. Rows only accumulate through the add methods until clearAll empties them.
 */
package com.beldavik.view.section.activity_list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldavik.R;
import com.beldavik.model.data.layer.ActivityGroupLayer;
import com.beldavik.model.data.layer.ActivityLayer;
import com.beldavik.model.data.repo.ThemeRepository;
import com.beldavik.model.helper.BaseRowModelTransformer;
import com.beldavik.view.transition.TransitionHolder;

import java.util.ArrayList;

public class ActivityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<BaseRowModelTransformer> rowList = new ArrayList<>();
    private final TYPE type;
    private final OnItemClickListener onItemClickListener;

    public ActivityListAdapter(OnItemClickListener onItemClickListener, TYPE type) {
        this.type = type;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // RECENT gets the two-line layout and ItemDoubleViewHolder, and any other type gets the
        // single-line one; viewType is ignored.
        if (type == TYPE.RECENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_simple_double_line, parent, false);
            holder = new ItemDoubleViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_simple_line, parent, false);
            holder = new ItemViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both holder classes created above are ItemViewHolder, so this check passes for either.
        if (holder instanceof ItemViewHolder) {
            final BaseRowModelTransformer row = rowList.get(position);
            final TransitionHolder transitionHolder = new TransitionHolder();

            // The RECENT cast matches the holder made for that type. Its icon is tinted with the
            // theme's current accent at full alpha, and its caption is shown only when non-null.
            if (type == TYPE.GROUP) {
                ((ItemViewHolder) holder).iconImageView.setImageResource(R.drawable.ic_folder_special_black_24dp);
            } else if (type == TYPE.ACTIVITY) {
                ((ItemViewHolder) holder).iconImageView.setImageResource(R.drawable.ic_local_play_black_24dp);
            } else if (type == TYPE.RECENT) {
                ((ItemDoubleViewHolder) holder).iconImageView.setImageResource(R.drawable.ic_timer_black_24dp);
                ((ItemDoubleViewHolder) holder).iconImageView.setColorFilter(ThemeRepository.getInstance().getCurrentAcent().getValue());
                ((ItemDoubleViewHolder) holder).iconImageView.setAlpha(1.0f);

                ((ItemDoubleViewHolder) holder).captionTextView.setText(row.getCaption());
                ((ItemDoubleViewHolder) holder).captionTextView.setVisibility(row.getCaption() != null ? View.VISIBLE : View.GONE);
            }

            ((ItemViewHolder) holder).titleTextView.setText(row.getTitle());

            // Each bind sets a new listener that captures that bind's row and transitionHolder, so
            // a recycled view reports its latest row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The constructor's listener is called without a null check.
                    onItemClickListener.onItemClickListener(row, transitionHolder);
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        return rowList.size();
    }

    public void addActivityGroupRows(ArrayList<ActivityGroupLayer> newRows) {
        rowList.addAll(newRows);
        notifyDataSetChanged();
    }

    public void addActivityRows(ArrayList<ActivityLayer> newRows) {
        rowList.addAll(newRows);
        notifyDataSetChanged();
    }

    public void clearAll() {
        // The size is read before clearing, since getItemCount returns 0 afterwards.
        final int size = getItemCount();
        rowList.clear();
        notifyItemRangeRemoved(0, size);
    }

    public interface OnItemClickListener {
        void onItemClickListener(BaseRowModelTransformer row, TransitionHolder transitionHolder);
    }

    public enum TYPE {
        GROUP(),
        ACTIVITY(),
        RECENT();

        TYPE() {
        }
    }

    /**
     * Each holder keeps a reference to its adapter; ButterKnife.bind fills the annotated fields
     * from itemView.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageViewRowSimpleLineIcon)
        ImageView iconImageView;
        @BindView(R.id.textViewRowSimpleLineText)
        TextView titleTextView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ItemDoubleViewHolder extends ItemViewHolder {

        @BindView(R.id.textViewRowSimpleLineCaption)
        TextView captionTextView;

        /**
         * The parent's bind call runs on this subclass instance, so the caption field is bound as
         * well.
         */
        public ItemDoubleViewHolder(View itemView) {
            super(itemView);
        }
    }

}
