/*
 * Fills one inbox page from its presenter and passes taps upward. newInstance stores the favorites
 * flag in the arguments, onCreate copies it into a field, and createPresenter hands that field to
 * InboxMessageListPresenter. onViewCreated wires the adapter, a divider and a scroll listener that
 * asks the presenter for more data. The presenter then calls the InboxMessageListView methods,
 * which forward to the adapter; single insertions and removals also switch between the list and
 * the empty view.
 */
package com.beldavik.view.section.inbox_message_list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.beldavik.R;
import com.beldavik.model.data.layer.AttachmentLayer;
import com.beldavik.model.data.layer.InboxMessageLayer;
import com.beldavik.view.components.EmptyView;
import com.beldavik.view.components.EndlessRecyclerViewScrollListener;
import com.beldavik.view.decorator.DividerItemDecoration;
import com.beldavik.view.section.BaseFragment;

import java.util.ArrayList;

/**
 * One inbox page, holding either all messages or only favorites. The callback is set through
 * setCallback; clicks on a row, star or attachment are ignored while it is not set.
 */
public class InboxMessageListFragment extends BaseFragment<
    InboxMessageListView,
    InboxMessageListPresenter
>
    implements  InboxMessageListView,
                InboxMessageListAdapter.ItemClickListener,
                InboxMessageListAdapter.StarItemClickListener
{
    /**
     * Bundle key for the favorites flag. Fragment arguments are restored when the fragment is
     * re-created, and onCreate reads the flag back from them.
     */
    private static final String ARG_ONLY_FAVORITES = "onlyFavorites";

    /**
     * Filled from the arguments in onCreate. onCreateView reads it to choose the empty state, and
     * createPresenter passes it to the presenter.
     */
    private Boolean                                                onlyFavorites;
    /**
     * May be null. Every use checks it first, so a tap with no callback set does nothing.
     */
    private InboxMessageListPagerAdapter.InboxPagerAdapterCallback callback;

    @BindView(R.id.recyclerViewInboxList) RecyclerView                         recyclerView;
    private InboxMessageListAdapter                                            adapter;

    /**
     * true gives the favorites page; false gives the page of all messages.
     */
    public static InboxMessageListFragment newInstance(Boolean onlyFavorites) {
        InboxMessageListFragment fragment = new InboxMessageListFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_ONLY_FAVORITES, onlyFavorites);
        fragment.setArguments(args);
        return fragment;
    }

    // region Lifecycle
    @Override
    public InboxMessageListPresenter createPresenter() { return new InboxMessageListPresenter(getContext(), onlyFavorites); }

    @Override protected int          getLayoutRes() {
        return R.layout.fragment_inbox_message_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) { onlyFavorites = getArguments().getBoolean(ARG_ONLY_FAVORITES); }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Picks the empty state that fits this page's type. showModuleDisabled can replace it
        // later.
        if (emptyView != null) {
            if (onlyFavorites) {
                emptyView.setState(EmptyView.Type.no_favorite_mailbox);
            } else {
                emptyView.setState(EmptyView.Type.no_mailbox);
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fragment itself listens for row and star taps. Attachment taps go through this
        // anonymous listener, which also checks callback before using it.
        this.adapter = new InboxMessageListAdapter(
            getContext(),
            this,
            this,
            new InboxAttachmentAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(AttachmentLayer attachmentLayer) {
                    if (callback != null) { callback.onInboxMessageAttachmentClick(attachmentLayer); }
                }
            }
        );

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(
            new DividerItemDecoration(ContextCompat.getDrawable(getContext(), R.drawable.divider_simple))
        );
        // The page number and item count passed in are not used here. The presenter picks the next
        // page from its own pagination state.
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                presenter.onLoadMore();
            }
        });
    }
    // endregion

    // region InboxMessageListView
    @Override
    public void addInboxMessages(ArrayList<InboxMessageLayer> inboxMessages) {
        adapter.addInboxMessages(inboxMessages);
    }

    @Override
    public void insertInboxMessage(InboxMessageLayer inboxMessage) {
        // After addInboxMessage the count is always at least one, so this call hides the empty
        // view.
        adapter.addInboxMessage(inboxMessage);

        if (adapter.getItemCount() > 0) {
            hideEmptyView();
        } else {
            showEmptyView();
        }
    }

    @Override
    public void removeInboxMessage(InboxMessageLayer inboxMessage) {
        adapter.removeInboxMessages(inboxMessage);

        // Removing the last row shows the page's empty view, for example when the only favorite
        // loses its star.
        if (adapter.getItemCount() > 0) {
            hideEmptyView();
        } else {
            showEmptyView();
        }
    }

    @Override
    public void updateInboxMessage(InboxMessageLayer inboxMessage) {
        adapter.update(inboxMessage);
    }

    @Override
    public void showModuleDisabled() {
        // Switches the empty view to the disabled state and stops both loading indicators, so only
        // that message remains.
        emptyView.setState(EmptyView.Type.module_disable_inbox);

        hideLoading();
        hideHardLoading();
        showEmptyView();
    }

    // endregion

    public void setCallback(InboxMessageListPagerAdapter.InboxPagerAdapterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClickListener(InboxMessageLayer inboxMessage) {
        // Row taps are dropped while no callback is set.
        if (this.callback != null) { this.callback.onInboxMessageClick(inboxMessage); }
    }
    @Override
    public void onItemStarClickListener(InboxMessageLayer inboxMessage) {
       if (this.callback != null) { this.callback.onItemStarClickListener(inboxMessage); }
    }
}
