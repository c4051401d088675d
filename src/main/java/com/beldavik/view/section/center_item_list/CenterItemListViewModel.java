/*
 * Holds the state for a paged list of center items filtered by category, and exposes categories
 * and items as LiveData for the UI to observe. Two trigger LiveData drive it. loadCategories is
 * set once to 1, which makes a switchMap fetch all categories. selectedFilter holds an immutable
 * CenterItemFilter, and each new value makes a second switchMap ask the repository for the
 * matching page. setCategoryId, setPage and reload only post new filters. For pages past the
 * first, the result currently held is passed back to the repository.
 */
package com.beldavik.view.section.center_item_list;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import com.beldavik.model.data.Resource;
import com.beldavik.model.data.model.CenterItem;
import com.beldavik.model.data.model.CenterItemCategory;
import com.beldavik.model.data.repo.CenterItemRepository;
import com.beldavik.model.network.response.PaginationResponse;
import com.beldavik.util.Objects;

import java.util.ArrayList;

public class CenterItemListViewModel extends ViewModel {

    private final CenterItemRepository centerItemRepository;
    private final MutableLiveData<CenterItemFilter> selectedFilter;
    /**
     * The switchMap function ignores the Integer value, so setting it serves only to trigger a
     * category load.
     */
    private final MutableLiveData<Integer> loadCategories;

    private final LiveData<Resource<ArrayList<CenterItemCategory>>> centerItemCategories;
    private final LiveData<Resource<PaginationResponse<CenterItem>>> centerItems;

    public CenterItemListViewModel() {
        centerItemRepository = CenterItemRepository.getInstance();
        selectedFilter = new MutableLiveData<>();
        // Starts with no category and page 1, so the first observation loads page 1 of all items.
        selectedFilter.setValue(new CenterItemFilter());
        loadCategories = new MutableLiveData<>();
        loadCategories.setValue(1);
        centerItemCategories = Transformations.switchMap(loadCategories, new Function<Integer, LiveData<Resource<ArrayList<CenterItemCategory>>>>() {
            @Override
            public LiveData<Resource<ArrayList<CenterItemCategory>>> apply(Integer loadCategories) {
                return centerItemRepository.getAllCategories();
            }
        });
        centerItems = Transformations.switchMap(selectedFilter, new Function<CenterItemFilter, LiveData<Resource<PaginationResponse<CenterItem>>>>() {
            @Override
            public LiveData<Resource<PaginationResponse<CenterItem>>> apply(CenterItemFilter selectedFilter) {
                // A null category id selects getAll, otherwise getByCategory. For page 0 or 1,
                // null is passed as previous data. For any later page, such as 3, the data
                // currently held by centerItems is passed.
                return selectedFilter.getSelectedCategoryId() == null ? centerItemRepository.getAll(selectedFilter.getCurrentPage(), selectedFilter.reusePagination() ? CenterItemListViewModel.this.centerItems.getValue().data : null) :
                        centerItemRepository.getByCategory(selectedFilter.getSelectedCategoryId(), selectedFilter.getCurrentPage(), selectedFilter.reusePagination() ? CenterItemListViewModel.this.centerItems.getValue().data : null);
            }
        });
    }

    public LiveData<Resource<PaginationResponse<CenterItem>>> getCenterItems() {
        return centerItems;
    }

    public LiveData<Resource<ArrayList<CenterItemCategory>>> getCenterItemCategories() {
        return centerItemCategories;
    }

    public MutableLiveData<CenterItemFilter> getSelectedFilter() {
        return selectedFilter;
    }

    public void setCategoryId(String categoryId) {
        // A different category restarts at page 1. The same id, null included since Objects.equals
        // is used, posts nothing and triggers no fetch.
        if (!Objects.equals(selectedFilter.getValue().getSelectedCategoryId(), categoryId))
            selectedFilter.setValue(new CenterItemFilter(categoryId, 1));
    }

    public void setPage(Integer page) {
        // Keeps the category. Asking for the page already selected posts nothing, so it does not
        // refetch.
        if (!Objects.equals(selectedFilter.getValue().getCurrentPage(), page))
            selectedFilter.setValue(new CenterItemFilter(selectedFilter.getValue().getSelectedCategoryId(), page));
    }

    public void reload() {
        // Always posts a new filter, even one equal to the current state, so page 1 of the current
        // category is fetched again and no previous pagination is reused.
        selectedFilter.setValue(new CenterItemFilter(selectedFilter.getValue().getSelectedCategoryId(), 1));
    }

    /**
     * Immutable snapshot of category id and page. Each change builds a new instance rather than
     * mutating this one.
     */
    class CenterItemFilter {
        private final String selectedCategoryId;
        private final Integer currentPage;

        public CenterItemFilter(String selectedCategoryId, Integer currentPage) {
            this.selectedCategoryId = selectedCategoryId;
            this.currentPage = currentPage;
        }

        public CenterItemFilter(CenterItemFilter centerItemFilter) {
            this.selectedCategoryId = centerItemFilter.getSelectedCategoryId();
            this.currentPage = centerItemFilter.getCurrentPage();
        }

        public CenterItemFilter() {
            this.selectedCategoryId = null;
            this.currentPage = 1;
        }

        public String getSelectedCategoryId() {
            return selectedCategoryId;
        }

        public Integer getCurrentPage() {
            return currentPage;
        }

        public boolean reusePagination() {
            // True only for pages other than 0 and 1, so 2 returns true and 1 returns false.
            // currentPage must be non-null because it is unboxed here.
            return !(currentPage == 0 | currentPage == 1);
        }
    }
}
