/*
 * Screen that lists auto tickets with endless scrolling and lets the user cancel one. The fragment
 * is the view side of AutoTicketListPresenter: scrolling asks the presenter for more, and the
 * presenter pushes results back through addAutoTickets or clearAllAutoTickets. A row click goes to
 * the presenter, which decides which dialog to show. The list's scroll position is saved in the
 * instance state and restored when the view is rebuilt.
 */
package com.beldavik.view.section.auto_ticket_list;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.beldavik.R;
import com.beldavik.model.data.layer.AutoTicketLayer;
import com.beldavik.view.components.EndlessRecyclerViewScrollListener;
import com.beldavik.view.section.BaseFragment;

import java.util.ArrayList;

public class AutoTicketListFragment extends BaseFragment<AutoTicketListView, AutoTicketListPresenter> implements AutoTicketListView, AutoTicketListAdapter.OnItemClickListener {

    /**
     * Bundle key for the layout manager's saved scroll state.
     */
    private static final String LIST_STATE_KEY  = "LIST_STATE_KEY";
    private AutoTicketListAdapter adapter;

    @BindView(R.id.recyclerViewAutoTicketList) RecyclerView recyclerView;
    private LinearLayoutManager manager;

    public static AutoTicketListFragment newInstance() {
        return new AutoTicketListFragment();
    }

    @Override
    public AutoTicketListPresenter createPresenter() {
        return new AutoTicketListPresenter(getContext());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_auto_ticket_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is made once per fragment instance, not once per view, so its items survive
        // when the view is destroyed and recreated while the fragment lives.
        this.adapter = new AutoTicketListAdapter(getContext(), this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.toolbarManager.setToolbarWithBackButton(getToolbar());
        this.getToolbar().setTitle(getString(R.string.auto_ticket_title));

        this.manager = new LinearLayoutManager(getContext());
        // Restores the scroll position saved in onSaveInstanceState; the bundle is null on a first
        // creation, so nothing is restored then.
        if (savedInstanceState != null) {
            Parcelable mListState = savedInstanceState.getParcelable(LIST_STATE_KEY);
            manager.onRestoreInstanceState(mListState);
        }

        this.recyclerView.setLayoutManager(manager);
        this.recyclerView.setAdapter(this.adapter);
        // Each onLoadMore from the scroll listener is passed to the presenter, which asks its
        // PaginationHelper to load more.
        this.recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(this.manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                presenter.onLoadMoreCallback(page);
            }
        });
    }

    @Override
    public void onColorCurrentPrimary(Integer color) throws NullPointerException {
        super.onColorCurrentPrimary(color);
        this.toolbarManager.setToolbarColor(color);
    }

    @Override
    public void addAutoTickets(ArrayList<AutoTicketLayer> tickets) {
        this.adapter.addAll(tickets);
    }

    @Override
    public void clearAllAutoTickets() {
        this.adapter.clearAll();
    }

    @Override
    public void showAutoTicketDeleteDialog(final AutoTicketLayer autoTicketLayer) {
        // Confirmation dialog: only the positive button removes the ticket, through the presenter.
        // The negative button has an empty handler, so the dialog just closes.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.DialogTheme);
        builder.setTitle(R.string.auto_ticket_cancel_title);
        builder.setMessage(R.string.auto_ticket_cancel_message);

        builder.setPositiveButton(R.string.auto_ticket_cancel_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.onRemoveAutoTicket(autoTicketLayer);
            }
        });
        builder.setNegativeButton(R.string.auto_ticket_cancel_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void showAutoTicketDeleteUnableDialog(AutoTicketLayer autoTicketLayer) {
        // Shown when the ticket cannot be cancelled; it offers only an acknowledgement button and
        // starts no action.
        final AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.DialogTheme)
                .setTitle(R.string.auto_ticket_cancel_title)
                .setMessage(R.string.info_message_autoticket_cancel_unable)
                .setNegativeButton(getString(R.string.action_understood), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
        dialog.show();
    }

    @Override
    public void onItemClickListener(AutoTicketLayer autoTicketLayer) {
        // Row clicks from the adapter are not acted on here. The presenter checks whether the
        // ticket can be cancelled and calls back one of the two dialog methods.
        this.presenter.onAutoTicketClick(autoTicketLayer);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the layout manager's scroll state under LIST_STATE_KEY so onViewCreated can
        // restore it.
        Parcelable mListState = manager.onSaveInstanceState();
        outState.putParcelable(LIST_STATE_KEY, mListState);
    }
}
