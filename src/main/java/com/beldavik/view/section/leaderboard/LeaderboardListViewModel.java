/*
 * Holds the leaderboard list as LiveData from the repository, fetched once when the view model is
 * built. Every call to getLeaderboards returns that same instance, so all observers share one
 * stream.
 */
package com.beldavik.view.section.leaderboard;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.beldavik.model.data.Resource;
import com.beldavik.model.data.model.Leaderboard;
import com.beldavik.model.data.repo.LeaderboardRepository;

import java.util.ArrayList;

public class LeaderboardListViewModel extends ViewModel {

    private final LeaderboardRepository leaderboardRepository;
    private final LiveData<Resource<ArrayList<Leaderboard>>> leaderboards;

    public LeaderboardListViewModel() {
        super();
        leaderboardRepository = LeaderboardRepository.getInstance();
        // The repository is asked only once for each view model instance.
        leaderboards = leaderboardRepository.getAllLeaderboards();
    }


    public LiveData<Resource<ArrayList<Leaderboard>>> getLeaderboards() {
        return leaderboards;
    }

}
