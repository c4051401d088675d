/*
 * Loads Leaderboard rows from the local DBFlow database, either a single one or every one for a
 * branch building. Each result is returned inside a LiveData whose value is already set.
 */
package com.beldavik.model.data.dao;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.beldavik.model.data.model.Leaderboard;
import com.beldavik.model.data.model.Leaderboard_Table;

import java.util.List;

public class LeaderboardDB {
    public static LiveData<Leaderboard> load(String centerId) {
        MutableLiveData<Leaderboard> leaderboard = new MutableLiveData();

        // The argument is matched against the leaderboard's id column, so it must equal a stored
        // leaderboard id; querySingle gives null when none matches.
        leaderboard.setValue(SQLite.select().from(Leaderboard.class).where(Leaderboard_Table.id.eq(centerId)).querySingle());

        return leaderboard;
    }

    public static LiveData<List<Leaderboard>> loadAll(String branchBuildingId) {
        MutableLiveData<List<Leaderboard>> leaderboardList = new MutableLiveData();

        leaderboardList.setValue(SQLite.select().from(Leaderboard.class).where(Leaderboard_Table.branchBuildingId.eq(branchBuildingId)).queryList());

        return leaderboardList;
    }
}
