/*
 * Loads leaderboards and their rows, and sends new row values. Each call builds a new
 * NetworkBoundResource whose hooks save every returned model and answer true in shouldFetch. A
 * single leaderboard is read from LeaderboardDB in loadFromDb, while the lists and the row update
 * read no table and return an AbsentLiveData. The branch building id for the leaderboard list
 * comes from DataManagerImpl inside createCall. The repository keeps no per-call state, and each
 * method returns a new LiveData.
 */
package com.beldavik.model.data.repo;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.beldavik.model.data.Resource;
import com.beldavik.model.data.dao.LeaderboardDB;
import com.beldavik.model.data.model.Leaderboard;
import com.beldavik.model.data.model.LeaderboardRow;
import com.beldavik.model.manager.AbsentLiveData;
import com.beldavik.model.manager.DataManagerImpl;
import com.beldavik.model.network.NetworkBoundResource;
import com.beldavik.model.network.Server;
import com.beldavik.model.network.response.ApiResponse;

import java.util.ArrayList;
import java.util.Map;

public class LeaderboardRepository extends BaseRepository {

    private static LeaderboardRepository INSTANCE;

    /**
     * Lazy singleton. Because it is synchronized, concurrent first calls still construct a single
     * instance.
     */
    public static synchronized LeaderboardRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LeaderboardRepository();
        }
        return INSTANCE;
    }

    public LiveData<Resource<Leaderboard>> getLeaderboard(String id) {
        return new NetworkBoundResource<Leaderboard>() {
            @Override
            protected void saveCallResult(@NonNull Leaderboard item) {
                item.save();
            }

            @Override
            protected boolean shouldFetch(@Nullable Leaderboard data) {
                // Answers true even when LeaderboardDB already holds this leaderboard.
                return true;
            }

            @NonNull
            @Override
            protected LiveData<Leaderboard> loadFromDb() {
                return LeaderboardDB.load(id);
            }

            @NonNull
            @Override
            protected LiveData<ApiResponse<Leaderboard>> createCall() {
                return api.getLeaderboard(id);
            }
        }.asLiveData();
    }

    public LiveData<Resource<ArrayList<Leaderboard>>> getAllLeaderboards() {
        return new NetworkBoundResource<ArrayList<Leaderboard>>() {
            @Override
            protected void saveCallResult(@NonNull ArrayList<Leaderboard> items) {
                // Saves each leaderboard in order. An empty list saves nothing.
                for (int i=0; i<items.size(); i++) {
                    items.get(i).save();
                }
            }

            @Override
            protected boolean shouldFetch(@Nullable ArrayList<Leaderboard> data) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<ArrayList<Leaderboard>> loadFromDb() {
                return AbsentLiveData.create();
            }

            @NonNull
            @Override
            protected LiveData<ApiResponse<ArrayList<Leaderboard>>> createCall() {
                // The current branch building id is read when this hook runs, not when
                // getAllLeaderboards is entered.
                return api.getAllLeaderboards(DataManagerImpl.getInstance().getCurrentBranchBuildingId());
            }
        }.asLiveData();
    }

    public LiveData<Resource<ArrayList<LeaderboardRow>>> getLeaderboardRows(String leaderboardId) {
        return new NetworkBoundResource<ArrayList<LeaderboardRow>>() {
            @Override
            protected void saveCallResult(@NonNull ArrayList<LeaderboardRow> items) {
                // Saves each row in order. The rows are never read back here, since loadFromDb
                // returns an AbsentLiveData.
                for (int i=0; i<items.size(); i++) {
                    items.get(i).save();
                }
            }

            @Override
            protected boolean shouldFetch(@Nullable ArrayList<LeaderboardRow> data) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<ArrayList<LeaderboardRow>> loadFromDb() {
                return AbsentLiveData.create();
            }

            @NonNull
            @Override
            protected LiveData<ApiResponse<ArrayList<LeaderboardRow>>> createCall() {
                // The second argument is a fixed JSON string literal, identical on every call.
                // Only leaderboardId varies between requests.
                return api.getLeaderboardRows(leaderboardId, "[{\"suscription\":[\"user\"]}]");
            }
        }.asLiveData();
    }

    /**
     * values is sent as one JSON object string rather than as separate fields. The single
     * LeaderboardRow this call receives is saved through saveCallResult.
     */
    public LiveData<Resource<LeaderboardRow>> setLeaderboardRowValues(String leaderboardId, Map<String, String> values) {
        return new NetworkBoundResource<LeaderboardRow>() {
            @Override
            protected void saveCallResult(@NonNull LeaderboardRow item) {
                item.save();
            }

            @Override
            protected boolean shouldFetch(@Nullable LeaderboardRow data) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<LeaderboardRow> loadFromDb() {
                return AbsentLiveData.create();
            }

            @NonNull
            @Override
            protected LiveData<ApiResponse<LeaderboardRow>> createCall() {
                // Gson turns the map into a JSON object: {score=10} becomes {"score":"10"}, an
                // empty map becomes {}, and a null map becomes the text null. This call goes
                // through Server.getInstance().getApi() at call time, not through the api field
                // captured at construction.
                return Server.getInstance().getApi().setLeaderboardRow(leaderboardId, new Gson().toJson(values));
            }
        }.asLiveData();
    }
}
