/*
 * Loads center items, their categories and purchases by building a new NetworkBoundResource or
 * NetworkBoundPaginationResource on each call. Each method fills the same hooks. saveCallResult
 * calls save on every returned model, and the single-value resources answer true in shouldFetch.
 * loadFromDb reads CenterItemDB or CenterItemCategoryDB for lookups by id and returns an
 * AbsentLiveData for lists and purchases. createCall picks the API endpoint. The two branch-wide
 * lists take the branch building id from DataManagerImpl, and the repository keeps no state
 * between calls apart from the singleton.
 */
package com.beldavik.model.data.repo;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.beldavik.model.data.Resource;
import com.beldavik.model.data.dao.CenterItemCategoryDB;
import com.beldavik.model.data.dao.CenterItemDB;
import com.beldavik.model.data.model.CenterItem;
import com.beldavik.model.data.model.CenterItemCategory;
import com.beldavik.model.data.model.Purchase;
import com.beldavik.model.manager.AbsentLiveData;
import com.beldavik.model.manager.DataManagerImpl;
import com.beldavik.model.network.NetworkBoundPaginationResource;
import com.beldavik.model.network.NetworkBoundResource;
import com.beldavik.model.network.response.ApiResponse;
import com.beldavik.model.network.response.PaginationResponse;

import java.util.ArrayList;

public class CenterItemRepository extends BaseRepository {

    private static CenterItemRepository INSTANCE;

    /**
     * Lazy singleton. Because it is synchronized, concurrent first calls still construct a single
     * instance.
     */
    public static synchronized CenterItemRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CenterItemRepository();
        }
        return INSTANCE;
    }

    public LiveData<Resource<CenterItem>> get(String id) {
        return new NetworkBoundResource<CenterItem>() {
            @Override
            protected void saveCallResult(@NonNull CenterItem item) {
                item.save();
            }

            @Override
            protected boolean shouldFetch(@Nullable CenterItem data) {
                // Answers true for any cached item, null included, so what CenterItemDB returns
                // never changes this hook's answer.
                return true;
            }

            @NonNull
            @Override
            protected LiveData<CenterItem> loadFromDb() {
                return CenterItemDB.load(id);
            }

            @NonNull
            @Override
            protected LiveData<ApiResponse<CenterItem>> createCall() {
                return api.getCenterItem(id);
            }
        }.asLiveData();
    }

    /**
     * currentContent is handed unchanged to the NetworkBoundPaginationResource constructor. page
     * is used only in the API call, so this method does no merging of pages itself.
     */
    public LiveData<Resource<PaginationResponse<CenterItem>>> getAll(int page, PaginationResponse<CenterItem> currentContent) {
        return new NetworkBoundPaginationResource<CenterItem>(currentContent) {
            @Override
            protected void saveCallResult(@NonNull PaginationResponse<CenterItem> items) {
                // Saves each item of the page's collection in order. An empty collection saves
                // nothing.
                for (int i=0; i<items.getCollection().size(); i++) {
                    items.getCollection().get(i).save();
                }
            }

            @NonNull
            @Override
            protected LiveData<PaginationResponse<CenterItem>> loadFromDb() {
                // Reads no table for paged lists and returns an AbsentLiveData as the database
                // source. Items saved by saveCallResult are therefore never read back by this
                // method.
                return AbsentLiveData.create();
            }

            @NonNull
            @Override
            protected LiveData<ApiResponse<PaginationResponse<CenterItem>>> createCall() {
                // The branch building id is read from DataManagerImpl inside createCall. The value
                // used is the one current when the resource calls this hook, not when getAll was
                // entered.
                return api.getCenterItems(DataManagerImpl.getInstance().getCurrentBranchBuildingId(), page);
            }
        }.asLiveData();
    }

    /**
     * Same structure as getAll, but the request is filtered by categoryId instead of by the
     * current branch building.
     */
    public LiveData<Resource<PaginationResponse<CenterItem>>> getByCategory(String categoryId, int page, PaginationResponse<CenterItem> currentContent) {
        return new NetworkBoundPaginationResource<CenterItem>(currentContent) {
            @Override
            protected void saveCallResult(@NonNull PaginationResponse<CenterItem> items) {
                for (int i=0; i<items.getCollection().size(); i++) {
                    items.getCollection().get(i).save();
                }
            }

            @NonNull
            @Override
            protected LiveData<PaginationResponse<CenterItem>> loadFromDb() {
                return AbsentLiveData.create();
            }

            @NonNull
            @Override
            protected LiveData<ApiResponse<PaginationResponse<CenterItem>>> createCall() {
                return api.getCenterItemsByCategoryId(categoryId, page);
            }
        }.asLiveData();
    }

    public LiveData<Resource<CenterItemCategory>> getCategory(String id) {
        return new NetworkBoundResource<CenterItemCategory>() {
            @Override
            protected void saveCallResult(@NonNull CenterItemCategory item) {
                item.save();
            }

            @Override
            protected boolean shouldFetch(@Nullable CenterItemCategory data) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<CenterItemCategory> loadFromDb() {
                return CenterItemCategoryDB.load(id);
            }

            @NonNull
            @Override
            protected LiveData<ApiResponse<CenterItemCategory>> createCall() {
                return api.getCenterItemCategory(id);
            }
        }.asLiveData();
    }

    /**
     * saveCallResult stores every returned category, but loadFromDb reads no table, so this method
     * never reads the saved categories back. The list is scoped to the branch building id from
     * DataManagerImpl.
     */
    public LiveData<Resource<ArrayList<CenterItemCategory>>> getAllCategories() {
        return new NetworkBoundResource<ArrayList<CenterItemCategory>>() {
            @Override
            protected void saveCallResult(@NonNull ArrayList<CenterItemCategory> items) {
                for (int i=0; i<items.size(); i++) {
                    items.get(i).save();
                }
            }

            @Override
            protected boolean shouldFetch(@Nullable ArrayList<CenterItemCategory> data) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<ArrayList<CenterItemCategory>> loadFromDb() {
                return AbsentLiveData.create();
            }

            @NonNull
            @Override
            protected LiveData<ApiResponse<ArrayList<CenterItemCategory>>> createCall() {
                return api.getCenterItemCategories(DataManagerImpl.getInstance().getCurrentBranchBuildingId());
            }
        }.asLiveData();
    }

    /**
     * Posts a purchase of centerItemId through the same resource template used for reads.
     * shouldFetch answers true, and saveCallResult stores the Purchase it receives.
     */
    public LiveData<Resource<Purchase>> postCenterItemPurchase(String centerItemId) {
        return new NetworkBoundResource<Purchase>() {
            @Override
            protected void saveCallResult(@NonNull Purchase item) {
                item.save();
            }

            @Override
            protected boolean shouldFetch(@Nullable Purchase data) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<Purchase> loadFromDb() {
                return new AbsentLiveData<>();
            }

            @NonNull
            @Override
            protected LiveData<ApiResponse<Purchase>> createCall() {
                return api.postCenterItemPurchase(centerItemId);
            }
        }.asLiveData();
    }
}
