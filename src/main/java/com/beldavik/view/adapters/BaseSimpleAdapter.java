/*
 * Base RecyclerView adapter that owns the item list, click dispatch and list replacement, and
 * leaves layout choice, holder creation and row binding to subclasses. Each row goes through
 * getLayoutId, then createBinding, then bind. A click reports the bound item, the row's current
 * position and the TransitionHolder that bind received. replace swaps lists on the main thread:
 * the null cases apply at once, while a change from one non-null list to another is diffed on an
 * AsyncTask and applied only if no later replace has run meanwhile, which dataVersion tracks.
 */
package com.beldavik.view.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldavik.view.adapters.viewholders.BaseViewHolder;
import com.beldavik.view.transition.TransitionHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSimpleAdapter<T, V extends BaseViewHolder> extends RecyclerView.Adapter<V> {

    private Context context;
    @Nullable
    protected ArrayList<T> items;
    /**
     * Counts replace calls; a background diff applies its result only if this still equals the
     * value it captured when it started.
     */
    private int dataVersion = 0;

    @Nullable
    private final OnItemClickListener<T> onItemClickListener;
    public interface OnItemClickListener<T> {
        void onItemClickListener(T item, int position, TransitionHolder transitionHolder);
    }

    public BaseSimpleAdapter(Context context, @Nullable OnItemClickListener<T> onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public final V onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to parent, because RecyclerView attaches it
        // itself.
        return createBinding(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType),
                parent, false), viewType);
    }

    @Override
    public final void onBindViewHolder(final V holder, int position) {
        final T object = getItem(position);
        // A fresh holder for each bind; the same instance that bind fills is later handed to the
        // click listener.
        TransitionHolder transitionHolder = new TransitionHolder();
        bind(context, holder, object, position, transitionHolder);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time, so it reflects moves since binding,
                    // while the item is the one captured when the row was bound.
                    onItemClickListener.onItemClickListener(object, holder.getAdapterPosition(), transitionHolder);
                }
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    @MainThread
    public void replace(final ArrayList<T> update) {
        // Bumped on every call, including the null cases, so a diff still running from an earlier
        // call is discarded.
        dataVersion++;
        if (items == null) {
            if (update != null) {
                // The caller's list is kept by reference, not copied.
                items = update;
                notifyDataSetChanged();
            }
        } else if (update == null) {
            int oldSize = items.size();
            items = null;
            // oldSize is taken before nulling, since getItemCount returns 0 once items is null.
            notifyItemRangeRemoved(0, oldSize);
        } else {
            final int startVersion = dataVersion;
            // Both lists are read on the background thread, so neither may be changed until the
            // diff has been applied.
            final List<T> oldItems = items;
            // Compute the diff off the main thread
            new AsyncTask<Void, Void, DiffUtil.DiffResult>() {
                @Override
                protected DiffUtil.DiffResult doInBackground(Void... params) {
                    return DiffUtil.calculateDiff(new DiffUtil.Callback() {
                        @Override
                        public int getOldListSize() {
                            return oldItems.size();
                        }

                        @Override
                        public int getNewListSize() {
                            return update.size();
                        }

                        @Override
                        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                            T oldItem = oldItems.get(oldItemPosition);
                            T newItem = update.get(newItemPosition);
                            return BaseSimpleAdapter.this.areItemsTheSame(oldItem, newItem);
                        }

                        @Override
                        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                            T oldItem = oldItems.get(oldItemPosition);
                            T newItem = update.get(newItemPosition);
                            return BaseSimpleAdapter.this.areContentsTheSame(oldItem, newItem);
                        }
                    });
                }

                @Override
                protected void onPostExecute(DiffUtil.DiffResult diffResult) {
                    // Example: replace(A) starts the diff with version 1; replace(B) arrives
                    // before that diff ends and makes the version 2; A's result sees 1 != 2 and is
                    // dropped, and only B's result applies.
                    if (startVersion == dataVersion) {
                        // ignore update if startVersion != dataVersion
                        BaseSimpleAdapter.this.items = update;
                        diffResult.dispatchUpdatesTo(BaseSimpleAdapter.this);
                    }
                }
            }.execute();
        }
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted, to decide whether the
     * matched row must be rebound.
     */
    protected abstract boolean areContentsTheSame(T t, T newItem);

    /**
     * Tells DiffUtil whether two entries are the same item, so that it can report a move or change
     * instead of a removal and an insertion.
     */
    protected abstract boolean areItemsTheSame(T item, T newItem);

    @Override
    public int getItemCount() {
        // A null list shows as an empty adapter.
        return items == null ? 0 : items.size();
    }

    protected T getItem(int position) {
        // Valid only while items is non-null, which holds for any position below getItemCount.
        return items.get(position);
    }

    protected abstract int getLayoutId(int viewType);

    protected abstract void bind(Context context, V binding, T item, int position, TransitionHolder transitionHolder);

    protected abstract V createBinding(View view, int viewType);

}
