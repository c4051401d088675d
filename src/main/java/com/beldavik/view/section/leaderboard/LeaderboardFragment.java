/*
 * Shows one leaderboard: its title and columns, a header built from the row list, the user's own
 * row with an edit dialog, and a list of the remaining rows. onCreate reads the leaderboard id
 * from the arguments, and onCreateView builds the view holder. onActivityCreated attaches
 * observers to the LeaderboardViewModel before it hands over the id, so results arrive into views
 * that are already bound. Loaded rows go back to the view model, and its sorted output fills the
 * header and the list from the fourth row on. The sort menu offers the columns from the last
 * successful load, and confirming the edit dialog sends the edited values, then refreshes on
 * success.
 */
package com.beldavik.view.section.leaderboard;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.beldavik.R;
import com.beldavik.model.data.Resource;
import com.beldavik.model.data.model.Leaderboard;
import com.beldavik.model.data.model.LeaderboardColumn;
import com.beldavik.model.data.model.LeaderboardRow;
import com.beldavik.model.manager.Status;
import com.beldavik.util.Objects;
import com.beldavik.view.helper.AutoClearedValue;
import com.beldavik.view.helper.ToolbarManager;
import com.beldavik.view.section.FragmentViewHolder;
import com.beldavik.view.section.LiveFragment;

import java.util.ArrayList;
import java.util.Map;

public class LeaderboardFragment extends LiveFragment {

    /**
     * Used in arguments
     */
    private static final String ARG_LEADERBOARD_ID = "argLeaderboardId";

    /**
     * Read from the arguments in onCreate and given to the view model only at the end of
     * onActivityCreated.
     */
    private String leaderboardId;
    private LeaderboardViewModel leaderboardViewModel;
    private LeaderboardFragmentViewHolder viewHolder;
    private AutoClearedValue<LeaderboardRowAdapter> leaderboardRowAdapter;
    
    /**
     * Columns offered in the sort menu; the list stays empty until the leaderboard loads
     * successfully, so the menu has no entries before then.
     */
    private ArrayList<LeaderboardColumn> filters = new ArrayList<>();

    /**
     * Passing the id through the arguments lets it come back when the fragment is recreated.
     */
    public static LeaderboardFragment newInstance(String leaderboardId) {
        LeaderboardFragment leaderboardFragment = new LeaderboardFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_LEADERBOARD_ID, leaderboardId);
        leaderboardFragment.setArguments(bundle);
        return leaderboardFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments leaderboardId stays null, and that null is what the view model
        // receives later.
        if (getArguments() != null) {
            leaderboardId = getArguments().getString(ARG_LEADERBOARD_ID);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProviders.of(this) scopes the view model to this fragment, so the same instance
        // and its data survive configuration changes.
        this.leaderboardViewModel = ViewModelProviders.of(this).get(LeaderboardViewModel.class);

        // The holder from onCreateView already exists at this point, so its recycler view can take
        // the adapter; no item click listener is given.
        leaderboardRowAdapter = new AutoClearedValue<>(this, new LeaderboardRowAdapter(getContext(), null));
        viewHolder.recyclerView.setAdapter(leaderboardRowAdapter.get());

        // Clearing this fragment's earlier observers first means a repeated onActivityCreated on
        // the same view model does not register a second observer.
        leaderboardViewModel.getLeaderboard().removeObservers(this);
        leaderboardViewModel.getLeaderboard().observe(this, new Observer<Resource<Leaderboard>>() {
            @Override
            public void onChanged(@Nullable Resource<Leaderboard> leaderboardResource) {
                if (leaderboardResource.status == Status.LOADING) {
                    // The holder is bound even while loading; its bind ignores a null leaderboard.
                    viewHolder.bind(leaderboardResource.data);
                    viewHolder.showLoading();
                } else if (leaderboardResource.status == Status.SUCCESS) {
                    viewHolder.hideLoading();
                    viewHolder.bind(leaderboardResource.data);
                    // The default sort column goes to the view model so the sort can fall back to
                    // it; filters is replaced only after a successful load.
                    leaderboardViewModel.setDefaultSortBy(leaderboardResource.data.getDefaultSortBy());
                    filters = leaderboardResource.data.getValues();
                } else {
                    viewHolder.showError(leaderboardResource.resourceError);
                    viewHolder.hideLoading();
                }
            }
        });

        leaderboardViewModel.getLeaderboardRows().removeObservers(this);
        leaderboardViewModel.getLeaderboardRows().observe(this, new Observer<Resource<ArrayList<LeaderboardRow>>>() {
            @Override
            public void onChanged(@Nullable Resource<ArrayList<LeaderboardRow>> arrayListResource) {
                if (arrayListResource.status == Status.LOADING) {
                    viewHolder.showLoading();
                } else if (arrayListResource.status == Status.SUCCESS) {
                    // Rows go to the view model instead of being shown here; the header and list
                    // are filled only by the sorted-rows observer below.
                    leaderboardViewModel.setLeaderboardRows(arrayListResource.data);
                    viewHolder.hideLoading();
                } else if (arrayListResource.status == Status.ERROR) {
                    viewHolder.showError(arrayListResource.resourceError);
                    viewHolder.hideLoading();
                }
            }
        });
        
        leaderboardViewModel.getSortedLeaderboardRows().removeObservers(this);
        leaderboardViewModel.getSortedLeaderboardRows().observe(this, new Observer<ArrayList<LeaderboardRow>>() {
            @Override
            public void onChanged(@Nullable ArrayList<LeaderboardRow> leaderboardRows) {
                setRows(leaderboardRows);
            }
        });

        leaderboardViewModel.getRowSort().removeObservers(this);
        leaderboardViewModel.getRowSort().observe(this, new Observer<LeaderboardViewModel.SortedLeaderboardRows>() {
            @Override
            public void onChanged(@Nullable LeaderboardViewModel.SortedLeaderboardRows sortedLeaderboardRows) {
                // The subtitle prefers the user's chosen column, then the leaderboard default, and
                // is cleared otherwise; for example, with no chosen column and a default named
                // Score, it reads Score.
                if (sortedLeaderboardRows != null && sortedLeaderboardRows.getSortBy() != null)
                    viewHolder.setSortBy(sortedLeaderboardRows.getSortBy());
                else if (sortedLeaderboardRows != null && sortedLeaderboardRows.getDefaultSortBy() != null)
                    viewHolder.setSortBy(sortedLeaderboardRows.getDefaultSortBy());
                else viewHolder.setSortBy(null);
            }
        });

        leaderboardViewModel.getSuscriptionLeaderboardRow().removeObservers(this);
        // The user's own row fills the pinned row view and also seeds the edit dialog's values.
        leaderboardViewModel.getSuscriptionLeaderboardRow().observe(this, new Observer<LeaderboardRow>() {
            @Override
            public void onChanged(@Nullable LeaderboardRow leaderboardRow) {
                viewHolder.bind(leaderboardRow);
            }
        });

        // Set last so every observer above is attached before the id can start any loading.
        leaderboardViewModel.setLeaderboardId(leaderboardId);
    }


    /**
     * The header gets the full sorted list and the adapter gets the rest; with 5 rows the adapter
     * receives the rows at indexes 3 and 4, and with exactly 3 it receives an empty list.
     */
    private void setRows(ArrayList<LeaderboardRow> leaderboardRows) {
        viewHolder.bind(leaderboardRows);

        // A null list still reaches the header but leaves the adapter's rows as they were.
        if (leaderboardRows != null) {
            try {
                // With fewer than 3 rows subList(3, size) throws IllegalArgumentException, and
                // the list is emptied.
                leaderboardRowAdapter.get().replace(new ArrayList<>(leaderboardRows.subList(3, leaderboardRows.size())));
            } catch (IllegalArgumentException ignored) {
                leaderboardRowAdapter.get().replace(new ArrayList<LeaderboardRow>());
            }
        }
    }

    private void updateValues(Map<String, String> items) {
        // Each call observes a new LiveData returned for this save; on success the view model is
        // asked to refresh.
        leaderboardViewModel.setLeaderboardRowValues(items).observe(this, new Observer<Resource<LeaderboardRow>>() {
            @Override
            public void onChanged(@Nullable Resource<LeaderboardRow> leaderboardRowResource) {
                if (leaderboardRowResource.status == Status.LOADING) {
                    viewHolder.showLoading();
                } else if (leaderboardRowResource.status == Status.SUCCESS) {
                    viewHolder.hideLoading();
                    leaderboardViewModel.refresh();
                } else if (leaderboardRowResource.status == Status.ERROR) {
                    viewHolder.hideLoading();
                    viewHolder.showError(leaderboardRowResource.resourceError);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewHolder = new LeaderboardFragmentViewHolder(this, inflater, container, R.layout.fragment_leaderboard);
        return viewHolder.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requesting the options menu makes onCreateOptionsMenu run and add the sort action.
        setHasOptionsMenu(true);
        viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void unbindViewHolder() {
        viewHolder.unbind();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Clearing first removes any items already in the menu, so only the leaderboard menu's
        // items are shown.
        menu.clear();
        inflater.inflate(R.menu.leaderboard_menu, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_sort:
                // The popup is anchored to the sort action's view, which is looked up in this
                // fragment's view by the menu item's id.
                final PopupMenu popup = new PopupMenu(getContext(), getView().findViewById(R.id.action_sort));
                popup.getMenu().clear();
                // One popup entry per column, titled with the column name.
                for (LeaderboardColumn filter : filters)
                    popup.getMenu().add(filter.getName());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(final MenuItem item) {
                        // The chosen entry is matched back to a column by name; Iterables.find
                        // throws NoSuchElementException when no name matches, and the first match
                        // wins when two columns share a name.
                        LeaderboardColumn leaderboardColumn = Iterables.find(filters, new Predicate<LeaderboardColumn>() {
                            @Override
                            public boolean apply(LeaderboardColumn leaderboardColumn) {
                                return Objects.equals(leaderboardColumn.getName(), item.getTitle());
                            }
                        });
                        leaderboardViewModel.setSortBy(leaderboardColumn);
                        return false;
                    }
                });
                popup.show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Owns the fragment's bound views along with the dialog's edit adapter, the pinned row's
     * holder and the header's holder, and maps view-model data onto them.
     */
    protected class LeaderboardFragmentViewHolder extends FragmentViewHolder {

        @BindView(R.id.appBarLayoutLeaderboard)
        AppBarLayout appBarLayout;
        @BindView(R.id.collapsingToolbarLayoutLeaderboard)
        CollapsingToolbarLayout collapsingToolbar;
        @BindView(R.id.layoutLeaderboardHeaderLeaderboard)
        View headerView;
        @BindView(R.id.leaderboardRowLeaderboardContainer)
        View currentLeaderboardRow;
        @BindView(R.id.viewPagerLeaderboard)
        RecyclerView recyclerView;

        /**
         * One edit adapter serves every opening of the dialog, so edits that were confirmed, or
         * left when the dialog closed without a button, stay until resetItems or the next
         * setItems.
         */
        LeaderboardEditAdapter adapter = new LeaderboardEditAdapter();

        LeaderboardRowViewHolder leaderboardRowViewHolder;
        LeaderboardHeaderViewHolder headerViewHolder;

        public LeaderboardFragmentViewHolder(Fragment fragment, LayoutInflater inflater, ViewGroup container, int contentViewID) {
            super(fragment, inflater, container, contentViewID);
            LeaderboardFragment.this.toolbarManager.setToolbarColorTransparent();

            leaderboardRowViewHolder = new LeaderboardRowViewHolder(currentLeaderboardRow);
            headerViewHolder = new LeaderboardHeaderViewHolder(fragment.getContext(), headerView);
        }

        @Override
        protected ToolbarManager.ActionType getToolbarActionType() {
            return ToolbarManager.ActionType.BACK;
        }

        /**
         * The primary colour fills the app bar and the scrim of the collapsed toolbar; the dark
         * variant below sets the status bar scrim.
         */
        @Override
        public void onColorCurrentPrimary(Integer color) throws NullPointerException {
            super.onColorCurrentPrimary(color);
            appBarLayout.setBackgroundColor(color);
            collapsingToolbar.setContentScrimColor(color);
        }

        @Override
        public void onColorCurrentPrimaryDark(Integer color) throws NullPointerException {
            super.onColorCurrentPrimaryDark(color);
            collapsingToolbar.setStatusBarScrimColor(color);
        }

        @OnClick(R.id.leaderboardRowLeaderboardContainer)
        protected void showEditDialog() {
            // The dialog lists the shared edit adapter; confirm sends its working map to
            // updateValues, and cancel restores the original values.
            new MaterialDialog.Builder(getContext()).title(R.string.leaderboard_my_records).adapter(adapter, null).positiveText(R.string.action_confirm).negativeText(R.string.action_cancel).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    Map<String, String> items = ((LeaderboardEditAdapter) dialog.getRecyclerView().getAdapter()).getEdditedItems();
                    updateValues(items);
                }
            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    ((LeaderboardEditAdapter) dialog.getRecyclerView().getAdapter()).resetItems();
                }
            }).show();
        }

        /**
         * A null leaderboard changes nothing. When subscribers may add rows, the pinned row is
         * clickable and shows its edit button; otherwise both are turned off.
         */
        public void bind(Leaderboard leaderboard) {
            if (leaderboard != null) {

                toolbar.setTitle(leaderboard.getName());

                adapter.setKeys(leaderboard.getValues());

                if (leaderboard.isSuscriptionsCanAddRow()) {
                    currentLeaderboardRow.setClickable(true);
                    leaderboardRowViewHolder.setEditButtonVisible(true);
                } else {
                    currentLeaderboardRow.setClickable(false);
                    leaderboardRowViewHolder.setEditButtonVisible(false);
                }
            }
        }

        public void bind(ArrayList<LeaderboardRow> leaderboardRows) {
            headerViewHolder.bind(leaderboardRows);
        }

        /**
         * Binds the pinned row at position 0 with no transition holder, then loads its values into
         * the edit adapter, which drops any unconfirmed edits.
         */
        public void bind(LeaderboardRow leaderboardRow) {
            if (leaderboardRow != null) {
                leaderboardRowViewHolder.bind(getContext(), leaderboardRow, 0, null);

                adapter.setItems(leaderboardRow.getValues());
            }
        }

        public void setSortBy(LeaderboardColumn leaderboardColumn) {
            // A null column makes getName throw NullPointerException, which is caught to clear the
            // subtitle; the sort observer passes null when neither a chosen nor a default column
            // is known.
            try {
                toolbar.setSubtitle(leaderboardColumn.getName());
            } catch (NullPointerException e) {
                toolbar.setSubtitle(null);
            }
        }
    }

}
