/*
 * Tracks the currently selected branch building and loads branch buildings by id. The selected id
 * lives in a MutableLiveData that is seeded from SharedPreferencesManager and kept in step by a
 * preference listener. switchMap turns each id into a lookup through get, and a null id yields an
 * AbsentLiveData. get wraps BranchBuildingDB and the getBranchBuildingById endpoint in a
 * NetworkBoundResource. The constructor and the listener both call setValue, so the first
 * getInstance call must happen on the main thread.
 */
package com.beldavik.model.data.repo;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.beldavik.model.data.Resource;
import com.beldavik.model.data.dao.BranchBuildingDB;
import com.beldavik.model.data.model.BranchBuilding;
import com.beldavik.model.manager.AbsentLiveData;
import com.beldavik.model.manager.SharedPreferencesManager;
import com.beldavik.model.network.NetworkBoundResource;
import com.beldavik.model.network.response.ApiResponse;

public class BranchBuildingRepository extends BaseRepository {

    private static BranchBuildingRepository INSTANCE;

    private final MutableLiveData<String> currentBranchBuildingId = new MutableLiveData<>();
    private final LiveData<Resource<BranchBuilding>> currentBranchBuilding;
    /**
     * Kept as a field so the registered listener stays strongly reachable for as long as the
     * repository lives.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener;

    public BranchBuildingRepository() {

        // init current branchBuildingId
        currentBranchBuildingId.setValue(SharedPreferencesManager.getInstance().getCurrentBranchBuldingId());

        // set current branch building
        currentBranchBuilding = Transformations.switchMap(currentBranchBuildingId, new Function<String, LiveData<Resource<BranchBuilding>>>() {
            @Override
            public LiveData<Resource<BranchBuilding>> apply(String branchBuilidingId) {
                // Runs only when the switchMap result is observed and the id has a value, not
                // during construction. It goes through getInstance() rather than this object, so
                // it depends on the singleton already being assigned.
                return branchBuilidingId != null ? getInstance().get(branchBuilidingId) : new AbsentLiveData<>();
            }
        });

        // register preferences change listener
        preferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                // Only the currentBranchBuildingId key updates the id. Setting it makes switchMap
                // drop the previous lookup and start a new get, so observers of
                // getCurrentBranchBuilding follow the new building.
                if (key.equals("currentBranchBuildingId")) {
                    currentBranchBuildingId.setValue(sharedPreferences.getString(key, null));
                }
            }
        };
        SharedPreferencesManager.getInstance().getSharedUserPreferences().registerOnSharedPreferenceChangeListener(preferenceChangeListener);

    }

    /**
     * Lazy singleton. Because it is synchronized, concurrent first calls still construct a single
     * instance.
     */
    public static synchronized BranchBuildingRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BranchBuildingRepository();
        }
        return INSTANCE;
    }

    public LiveData<Resource<BranchBuilding>> getCurrentBranchBuilding() {
        return currentBranchBuilding;
    }

    public LiveData<Resource<BranchBuilding>> get(String id) {
        return new NetworkBoundResource<BranchBuilding>() {
            @Override
            protected void saveCallResult(@NonNull BranchBuilding item) {
                item.save();
            }

            @Override
            protected boolean shouldFetch(@Nullable BranchBuilding data) {
                // Answers false for any cached value, null included, so the BranchBuildingDB
                // result never changes this hook's answer.
                return false;
            }

            @NonNull
            @Override
            protected LiveData<BranchBuilding> loadFromDb() {
                return BranchBuildingDB.load(id);
            }

            @NonNull
            @Override
            protected LiveData<ApiResponse<BranchBuilding>> createCall() {
                return api.getBranchBuildingById(id);
            }
        }.asLiveData();
    }
}
