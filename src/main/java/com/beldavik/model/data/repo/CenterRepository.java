/*
 * Keeps the current center and its VAT name observable, and loads centers by id. The current
 * center id sits in a MutableLiveData seeded from SharedPreferencesManager.getCurrentCenter and
 * updated by a listener on the defaultCenterId preference. switchMap turns that id into a get
 * lookup, and map derives the VAT name from that lookup's data. get builds a NetworkBoundResource
 * over CenterDB and the getCenter endpoint. The constructor and listener use setValue, so the
 * instance must be created on the main thread.
 */
package com.beldavik.model.data.repo;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.beldavik.model.data.Resource;
import com.beldavik.model.data.dao.CenterDB;
import com.beldavik.model.data.model.Center;
import com.beldavik.model.manager.AbsentLiveData;
import com.beldavik.model.manager.SharedPreferencesManager;
import com.beldavik.model.network.NetworkBoundResource;
import com.beldavik.model.network.response.ApiResponse;

public class CenterRepository extends BaseRepository {

    private static CenterRepository INSTANCE;

    private final MutableLiveData<String> currentCenterId;
    private final LiveData<Resource<Center>> currentCenter;
    private final LiveData<String> currentVatName;
    private final SharedPreferences.OnSharedPreferenceChangeListener centerListener;

    public static synchronized CenterRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CenterRepository();
        }
        return INSTANCE;
    }

    public CenterRepository() {

        currentCenterId = new MutableLiveData<>();
        currentCenterId.setValue(SharedPreferencesManager.getInstance().getCurrentCenter());

        // A null id yields an AbsentLiveData. Any other id starts a new get on the singleton each
        // time the id changes, and the previous lookup is dropped.
        currentCenter = Transformations.switchMap(currentCenterId, (currentCenterId) ->
                currentCenterId != null ? getInstance().get(currentCenterId) : new AbsentLiveData<>());

        // Emits null whenever the Resource carries no data, so observers of getCurrentVatName must
        // accept null.
        currentVatName = Transformations.map(currentCenter, (input) ->
                input.data != null ? input.data.getVatName() : null);

        // Stored in a field so the registered listener stays strongly reachable while the
        // repository exists.
        centerListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                // Only the defaultCenterId key moves the current center. Every other preference
                // change is ignored.
                if (key.equals("defaultCenterId")) {
                    currentCenterId.setValue(sharedPreferences.getString(key, null));
                }
            }
        };
        SharedPreferencesManager.getInstance().getSharedUserPreferences().registerOnSharedPreferenceChangeListener(centerListener);

    }

    public LiveData<Resource<Center>> get(String id) {
        return new NetworkBoundResource<Center>() {
            @Override
            protected void saveCallResult(@NonNull Center item) {
                item.save();
            }

            @Override
            protected boolean shouldFetch(@Nullable Center data) {
                // Answers false for any cached center, null included.
                return false;
            }

            @NonNull
            @Override
            protected LiveData<Center> loadFromDb() {
                return CenterDB.load(id);
            }

            @NonNull
            @Override
            protected LiveData<ApiResponse<Center>> createCall() {
                return api.getCenter(id);
            }
        }.asLiveData();
    }

    public LiveData<Resource<Center>> getCurrent() {
        return currentCenter;
    }

    public LiveData<String> getCurrentVatName() {
        return currentVatName;
    }
}
