/*
 * Binds a list of CenterItem into RecyclerView rows. All rows use either a square layout or a line
 * layout, depending on the orientation fixed at construction. Binding is delegated to
 * CenterItemViewHolder. Diffing treats items with equal ids as the same row and redraws a row only
 * when its updatedAt changes.
 */
package com.beldavik.view.section.center_item_list;

import android.content.Context;
import android.view.View;

import com.beldavik.R;
import com.beldavik.model.data.model.CenterItem;
import com.beldavik.util.Objects;
import com.beldavik.view.adapters.BaseSimpleAdapter;
import com.beldavik.view.transition.TransitionHolder;

public class CenterItemAdapter extends BaseSimpleAdapter<CenterItem, CenterItemViewHolder>
{
    public enum ORIENTATION
    {
        HORIZONTAL, VERTICAL;
    }

    /**
     * getItemViewType maps the orientation to these view types, and getLayoutId maps each type
     * back to a layout. For example, VERTICAL gives 0, which gives row_center_item_line.
     */
    private final int ITEM_VIEW_VERTICAL = 0;
    private final int ITEM_VIEW_HORIZONTAL = 1;

    private final ORIENTATION orientation;

    public CenterItemAdapter(Context context, ORIENTATION orientation, OnItemClickListener<CenterItem> onItemClickListener)
    {
        super(context, onItemClickListener);

        this.orientation = orientation;
    }

    @Override
    protected int getLayoutId(int viewType)
    {
        int layout;
        switch (viewType) {
            case ITEM_VIEW_HORIZONTAL:
                layout = R.layout.row_center_item_square;
                break;
            case ITEM_VIEW_VERTICAL:
                layout = R.layout.row_center_item_line;
                break;
            default:
                // Any view type other than the two constants, such as one returned by the
                // superclass default branch, cannot be inflated and throws.
                throw new UnsupportedOperationException();
        }

        return layout;
    }

    @Override
    protected CenterItemViewHolder createBinding(View view, int viewType)
    {
        return new CenterItemViewHolder(view);
    }

    @Override
    public int getItemViewType(int position)
    {
        // The type depends only on the adapter's orientation, so every position returns the same
        // value.
        switch (orientation) {
            case HORIZONTAL:
                return ITEM_VIEW_HORIZONTAL;

            case VERTICAL:
                return ITEM_VIEW_VERTICAL;

            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    protected void bind(Context context, CenterItemViewHolder viewHolder, CenterItem object, int position, TransitionHolder transitionHolder)
    {
        viewHolder.bind(context, object, position, transitionHolder);
    }

    @Override
    protected boolean areItemsTheSame(CenterItem oldItem, CenterItem newItem)
    {
        // Row identity is the item id, so a reloaded item keeps its row.
        return Objects.equals(oldItem.getId(), newItem.getId());
    }

    @Override
    protected boolean areContentsTheSame(CenterItem oldItem, CenterItem newItem)
    {
        // Only updatedAt decides whether a row is rebound; edits that leave updatedAt unchanged
        // are not redrawn.
        return Objects.equals(oldItem.getUpdatedAt(), newItem.getUpdatedAt());
    }
}
