/*
 * Holds the state of a leaderboard screen: a leaderboard id feeds two switchMap chains that fetch
 * the leaderboard and its rows from the repository, while a separate rowSort value bundles a row
 * list with a chosen and a default sort column. Each new rowSort value re-sorts its list in place,
 * numbers the rows and republishes it as sortedLeaderboardRows, from which the current
 * subscription's row is picked out. The fetch chains do not feed rowSort; rows and the default
 * column reach it only through setLeaderboardRows and setDefaultSortBy, which callers invoke once
 * fetched data arrives.
 */
package com.beldavik.view.section.leaderboard;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.beldavik.model.data.Resource;
import com.beldavik.model.data.model.Leaderboard;
import com.beldavik.model.data.model.LeaderboardColumn;
import com.beldavik.model.data.model.LeaderboardRow;
import com.beldavik.model.data.model.Suscription;
import com.beldavik.model.data.repo.LeaderboardRepository;
import com.beldavik.model.manager.AbsentLiveData;
import com.beldavik.model.manager.DataManagerImpl;
import com.beldavik.util.AlphanumComparator;
import com.beldavik.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class LeaderboardViewModel extends ViewModel {
    private final LeaderboardRepository leaderboardRepository = LeaderboardRepository.getInstance();
    /**
     * Input of both fetch chains; setting it, even to the same id, makes them run again.
     */
    private final MutableLiveData<String> leaderboardId = new MutableLiveData<>();
    /**
     * Seeded in the constructor and never set to null afterwards, so the setters below can read
     * its current rows and columns without a null check.
     */
    private final MutableLiveData<SortedLeaderboardRows> rowSort = new MutableLiveData<>();

    private final LiveData<Resource<Leaderboard>> leaderboard;
    private final LiveData<Resource<ArrayList<LeaderboardRow>>> leaderboardRows;
    private final LiveData<LeaderboardRow> suscriptionLeaderboardRow;
    private final LiveData<ArrayList<LeaderboardRow>> sortedLeaderboardRows;

    public LeaderboardViewModel() {
        // Starts with an empty list and no columns, so the first pass through the sort chain takes
        // the empty-list branch.
        rowSort.setValue(new SortedLeaderboardRows(new ArrayList<LeaderboardRow>(),null,null));
        leaderboard = Transformations.switchMap(leaderboardId,
                new Function<String, LiveData<Resource<Leaderboard>>>() {
                    @Override
                    public LiveData<Resource<Leaderboard>> apply(String input) {
                        // An empty id maps to AbsentLiveData instead of a repository call.
                        return (input.isEmpty()) ?
                                AbsentLiveData.<Resource<Leaderboard>>create() :
                                leaderboardRepository.getLeaderboard(input);
                    }
                });

        // Unlike the chain above, the id goes to the repository with no empty check.
        leaderboardRows = Transformations.switchMap(leaderboardId,
                new Function<String, LiveData<Resource<ArrayList<LeaderboardRow>>>>() {
                    @Override
                    public LiveData<Resource<ArrayList<LeaderboardRow>>> apply(String leaderboardId) {
                        return leaderboardRepository.getLeaderboardRows(leaderboardId);
                    }
                });

        sortedLeaderboardRows = Transformations.switchMap(rowSort, new Function<SortedLeaderboardRows, LiveData<ArrayList<LeaderboardRow>>>() {
            @Override
            public LiveData<ArrayList<LeaderboardRow>> apply(SortedLeaderboardRows rowSort) {
                // A fresh MutableLiveData per emission; its value is set synchronously below, so
                // it already holds the sorted list when switchMap starts observing it.
                MutableLiveData<ArrayList<LeaderboardRow>> ml = new MutableLiveData<>();
                LiveData<ArrayList<LeaderboardRow>> result = ml;
                // Nothing to sort, so an empty list goes out through AbsentLiveData and ml stays
                // unused.
                if (rowSort.getLeaderboardRows().isEmpty()) {
                    result = AbsentLiveData.<ArrayList<LeaderboardRow>>create(new ArrayList<LeaderboardRow>());
                } else if (rowSort.getSortBy() == null) {
                    ArrayList<LeaderboardRow> leaderboardRows = rowSort.getLeaderboardRows();
                    sortLeaderboardRows(leaderboardRows, rowSort.getDefaultSortBy());
                    // The list is sorted in place, so the object inside rowSort and the one
                    // published are the same list.
                    ml.setValue(leaderboardRows);
                } else {
                    ArrayList<LeaderboardRow> leaderboardRows = rowSort.getLeaderboardRows();
                    sortLeaderboardRows(leaderboardRows, rowSort.getSortBy());
                    ml.setValue(leaderboardRows);
                }
                return result;
                //Return MutableLiveData according to sort by and updated (or not) leaderboardrows
            }
        });
        // Recomputed on each sorted emission; the current subscription is read from
        // DataManagerImpl every time rather than kept in this ViewModel.
        suscriptionLeaderboardRow = Transformations.map(sortedLeaderboardRows, new Function<ArrayList<LeaderboardRow>, LeaderboardRow>() {
            @Override
            public LeaderboardRow apply(ArrayList<LeaderboardRow> input) {
                LeaderboardRow leaderboardRow = null;
                final Suscription currentSuscription = (Suscription) DataManagerImpl.getInstance().getCurrentSuscription();
                try {
                    // Iterables.find throws NoSuchElementException when no row matches, which
                    // lands in the catch below together with the explicit null case.
                    leaderboardRow = Iterables.find(input, new Predicate<LeaderboardRow>() {
                        @Override
                        public boolean apply(LeaderboardRow input) {
                            return Objects.equals(input.getSuscriptionId(), currentSuscription.getId());
                        }
                    });
                    if (leaderboardRow == null) {
                        throw new NullPointerException();
                    }
                } catch (NullPointerException | NoSuchElementException e) {
                    //If no leaderboardRow found the suscription is not signed up this leaderboard
                    //Therefore same structure is needed
                    leaderboardRow = new LeaderboardRow();
                    // The placeholder carries the current leaderboard id, the subscription and an
                    // empty value map, so observers get the same shape as a real row even for a
                    // subscription not signed up.
                    leaderboardRow.setLeaderboardId(leaderboardId.getValue());
                    leaderboardRow.setSuscriptionId(currentSuscription.getId());
                    leaderboardRow.setSuscription(currentSuscription);
                    leaderboardRow.setValues(new HashMap<String, String>());
                }
                return leaderboardRow;
            }
        });
    }

    /**
     * Sorts the list in place by one column, then stamps each row with its 1-based position and
     * its own value for that column; a null column leaves the list untouched.
     */
    private void sortLeaderboardRows(ArrayList<LeaderboardRow> leaderboardRows, final LeaderboardColumn sortBy) {
        if (sortBy != null) {
            // Stored leaderboard positions are used only when the column equals the loaded
            // leaderboard's own default sort; before the leaderboard has data, or for any other
            // column, rows are compared by their values.
            if (leaderboard == null || leaderboard.getValue() == null || leaderboard.getValue().data == null || !Objects.equals(sortBy, leaderboard.getValue().data.getDefaultSortBy())) {
                final AlphanumComparator alphanumComparator = new AlphanumComparator();
                // The orientation flips the sign of value comparisons: 1 when it equals "asc",
                // otherwise -1.
                final int orientation = Objects.equals(sortBy.getOrderOrientation(), "asc") ? 1 : -1;
                Collections.sort(leaderboardRows, new Comparator<LeaderboardRow>() {
                    public int compare(LeaderboardRow o1, LeaderboardRow o2) {
                        int comparation;
                        String firstValue = o1.getValues().get(sortBy.getName());
                        String secondValue = o2.getValues().get(sortBy.getName());
                        // Missing values count as empty, and empty values sort after filled ones
                        // whatever the orientation: for rows with "" and "b", the "b" row comes
                        // first in both asc and desc.
                        firstValue = firstValue == null ? "" : firstValue;
                        secondValue = secondValue == null ? "" : secondValue;
                        if (firstValue.isEmpty() && secondValue.isEmpty()) {
                            comparation = 0;
                        } else if (firstValue.isEmpty()) {
                            comparation = 1;
                        } else if (secondValue.isEmpty()) {
                            comparation = -1;
                        } else if (Objects.equals(firstValue, secondValue)) {
                            // Equal values are ordered by createdAt ascending, and this tie-break
                            // ignores the orientation.
                            comparation = o1.getCreatedAt().compareTo(o2.getCreatedAt());
                        } else {
                            // Only distinct filled values go through the alphanumeric comparator
                            // and receive the orientation sign.
                            comparation = alphanumComparator.compare(firstValue, secondValue);
                            if (comparation != 0) {
                                comparation *= orientation;
                            }
                        }
                        return comparation;
                    }
                });
            } else { //if sort equals default sort
                Collections.sort(leaderboardRows, new Comparator<LeaderboardRow>() {
                    @Override
                    public int compare(LeaderboardRow o1, LeaderboardRow o2) {
                        // Ascending by the position each row already holds on the leaderboard.
                        return o1.getPositionAtLeaderboard() - o2.getPositionAtLeaderboard();
                    }
                });
            }

            // After either sort, positions are renumbered 1..n from list order, so rows with equal
            // values still get distinct positions; sortBy receives the row's raw value for the
            // column, which may be null.
            for (int i = 0; i < leaderboardRows.size(); i++) {
                leaderboardRows.get(i).setSortBy(leaderboardRows.get(i).getValues().get(sortBy.getName()));
                leaderboardRows.get(i).setPosition(i + 1);
            }
        }
    }

    public LiveData<Resource<Leaderboard>> getLeaderboard() {
        return leaderboard;
    }

    public LiveData<Resource<ArrayList<LeaderboardRow>>> getLeaderboardRows() {
        return leaderboardRows;
    }

    public LiveData<ArrayList<LeaderboardRow>> getSortedLeaderboardRows() {
        return sortedLeaderboardRows;
    }

    /**
     * Exposes the mutable source itself, so a caller can set a SortedLeaderboardRows directly and
     * skip the equality checks in the setters below.
     */
    public MutableLiveData<SortedLeaderboardRows> getRowSort() {
        return rowSort;
    }

    public LiveData<LeaderboardRow> getSuscriptionLeaderboardRow() {
        return suscriptionLeaderboardRow;
    }

    public void setLeaderboardId(String leaderboardId) {
        this.leaderboardId.setValue(leaderboardId);
    }

    public void setSortBy(LeaderboardColumn sortBy) {
        if (sortBy == null) {
            rowSort.setValue(
                    new SortedLeaderboardRows(
                            rowSort.getValue().getLeaderboardRows(),
                            null,
                            rowSort.getValue().getDefaultSortBy()
                    )
            );
        } else if (Objects.equals(rowSort.getValue().getSortBy(), sortBy)) {
            // Choosing the column already in force emits nothing, so observers see no re-sort.
            return;
        }
        // Keeps the rows and the default column and swaps only the chosen one, which triggers a
        // re-sort.
        rowSort.setValue(
                new SortedLeaderboardRows(
                        rowSort.getValue().getLeaderboardRows(),
                        sortBy,
                        rowSort.getValue().getDefaultSortBy()
                )
        );
    }

    public void setLeaderboardRows(ArrayList<LeaderboardRow> leaderboardRows) {
        // A list is pushed only when Objects.equals finds it different from the current one; the
        // chosen and default columns carry over.
        if (!Objects.equals(rowSort.getValue().getLeaderboardRows(), leaderboardRows)) {
            rowSort.setValue(
                    new SortedLeaderboardRows(
                            leaderboardRows,
                            rowSort.getValue().getSortBy(),
                            rowSort.getValue().getDefaultSortBy()
                    )
            );
        }
    }

    public void setDefaultSortBy(LeaderboardColumn sortBy) {
        // Same pattern for the default column: an equal value is ignored, otherwise rows and
        // chosen column carry over.
        if (!Objects.equals(rowSort.getValue().getDefaultSortBy(), sortBy)) {
            rowSort.setValue(
                    new SortedLeaderboardRows(
                            rowSort.getValue().getLeaderboardRows(),
                            rowSort.getValue().getSortBy(),
                            sortBy
                    )
            );
        }
    }

    public LiveData<Resource<LeaderboardRow>> setLeaderboardRowValues(Map<String, String> values) {
        // Writes values for the current leaderboard id through the repository; the returned
        // LiveData reports the outcome.
        return LeaderboardRepository.getInstance().setLeaderboardRowValues(leaderboardId.getValue(), values);
    }

    public void refresh() {
        // Re-setting the same id makes both fetch chains call the repository again; the sort chain
        // is unchanged until new rows are passed in.
        leaderboardId.setValue(leaderboardId.getValue());
    }

    /**
     * Fields are set only in the constructor, and each change builds a new instance so rowSort
     * observers receive a new value.
     */
    class SortedLeaderboardRows {
        private ArrayList<LeaderboardRow> leaderboardRows = new ArrayList<>();
        private LeaderboardColumn sortBy = null;
        private LeaderboardColumn defaultSortBy = null;

        SortedLeaderboardRows(ArrayList<LeaderboardRow> leaderboardRows, LeaderboardColumn sortBy, LeaderboardColumn defaultSortBy) {
            this.leaderboardRows = leaderboardRows;
            this.sortBy = sortBy;
            this.defaultSortBy = defaultSortBy;
        }

        public ArrayList<LeaderboardRow> getLeaderboardRows() {
            return leaderboardRows;
        }

        public LeaderboardColumn getSortBy() {
            return sortBy;
        }

        public LeaderboardColumn getDefaultSortBy() {
            return defaultSortBy;
        }
    }
}
