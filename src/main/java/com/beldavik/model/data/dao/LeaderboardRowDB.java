/*
 * Fetches one LeaderboardRow by id with an immediate DBFlow query and returns it in a LiveData
 * whose value is set once, to the row or to null when no id matches.
 */
package com.beldavik.model.data.dao;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.beldavik.model.data.model.LeaderboardRow;
import com.beldavik.model.data.model.LeaderboardRow_Table;

public class LeaderboardRowDB {
    public static LiveData<LeaderboardRow> load(String leaderboardRowId) {
        MutableLiveData<LeaderboardRow> leaderboardRow = new MutableLiveData();

        leaderboardRow.setValue(SQLite.select().from(LeaderboardRow.class).where(LeaderboardRow_Table.id.eq(leaderboardRowId)).querySingle());

        return leaderboardRow;
    }
}
