package com.beldavik.model.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.beldavik.model.data.dao.BranchBuildingDB;
import com.beldavik.model.data.dao.CenterItemDB;
import com.beldavik.model.data.dao.LeaderboardRowDB;
import com.beldavik.model.data.model.BranchBuilding;
import com.beldavik.model.data.model.CenterItem;
import com.beldavik.model.data.model.LeaderboardRow;
import com.beldavik.model.data.model.Ticket;
import com.beldavik.model.manager.DataManager;
import com.beldavik.model.manager.DataManagerImpl;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The cache the app keeps in SQLite, opened by Timp at start (FlowManager.init with the generated
 * holder), written by the models' save() and read through the app's own DB classes and
 * DataManagerImpl.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private static CenterItem item(String id, String name, String branchBuildingId, String categoryId) {
        CenterItem item = new CenterItem();
        item.setId(id);
        item.setName(name);
        item.setBranchBuildingId(branchBuildingId);
        item.setCenterCategoryId(categoryId);
        return item;
    }

    @Test
    public void aSavedItemIsFoundByItsId() {
        CenterItem item = item("i1", "Towel", "b1", "c1");
        item.setPrice(12.5f);
        item.setRemoved(true);
        item.setCreatedAt(new Date(1546300800000L));
        assertTrue(item.save());

        CenterItem found = CenterItemDB.load("i1").getValue();
        assertEquals("Towel", found.getName());
        assertEquals(12.5f, found.getPrice(), 0f);
        assertTrue(found.isRemoved());
        assertEquals(new Date(1546300800000L), found.getCreatedAt());
        assertNull(CenterItemDB.load("i2").getValue());
    }

    @Test
    public void savingAStoredItemAgainUpdatesItsRow() {
        CenterItem item = item("i1", "Towel", "b1", "c1");
        item.save();
        item.setName("Big towel");
        item.save();

        assertEquals("Big towel", CenterItemDB.load("i1").getValue().getName());
        assertEquals(1, CenterItemDB.loadAll("b1").getValue().size());
    }

    @Test
    public void aCategoryListsOnlyTheItemsOfItsBranchAndCategory() {
        item("i1", "Towel", "b1", "c1").save();
        item("i2", "Bottle", "b1", "c2").save();
        item("i3", "Cap", "b2", "c1").save();
        item("i4", "Bag", "b1", "c1").save();

        List<String> ids = new ArrayList<>();
        for (CenterItem item : CenterItemDB.loadByCategory("b1", "c1").getValue()) {
            ids.add(item.getId());
        }
        assertEquals(2, ids.size());
        assertTrue(ids.contains("i1") && ids.contains("i4"));
    }

    @Test
    public void clearingAnActivitysTicketsDeletesOnlyThose() {
        String[][] tickets = {{"t1", "a1"}, {"t2", "a1"}, {"t3", "a2"}};
        for (String[] values : tickets) {
            Ticket ticket = new Ticket();
            ticket.setId(values[0]);
            ticket.setActivityId(values[1]);
            ticket.setCanceled(false);
            ticket.save();
        }
        DataManager dataManager = DataManagerImpl.getInstance();
        assertEquals(2, dataManager.getTicketRepository().getByActivity("a1").size());

        dataManager.clearActivityTickets("a1");

        assertTrue(dataManager.getTicketRepository().getByActivity("a1").isEmpty());
        assertEquals("t3", dataManager.getTicketRepository().getByActivity("a2").get(0).getId());
    }

    @Test
    public void aVersion30DatabaseIsMigratedAndKeepsItsRows() {
        // The tables as version 30 had them: without the columns migrations 31 to 33 add.
        String branchBuildings = FlowManager.getModelAdapter(BranchBuilding.class).getCreationQuery()
                .replace("`customColor` TEXT, `customColorAccent` TEXT, `moduleCustom` INTEGER, ", "");
        String rows = FlowManager.getModelAdapter(LeaderboardRow.class).getCreationQuery()
                .replace("`positionAtLeaderboard` INTEGER, ", "");
        assertFalse(branchBuildings.contains("moduleCustom") || rows.contains("positionAtLeaderboard"));
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = context.openOrCreateDatabase("AppDatabase.db", Context.MODE_PRIVATE, null);
        old.execSQL(branchBuildings);
        old.execSQL(rows);
        old.execSQL("INSERT INTO `BranchBuilding`(`id`, `name`) VALUES (?, ?)", new Object[]{"b1", "Centre"});
        old.execSQL("INSERT INTO `LeaderboardRow`(`id`, `leaderboardId`) VALUES (?, ?)", new Object[]{"r1", "l1"});
        old.setVersion(30);
        old.close();

        BranchBuilding branchBuilding = BranchBuildingDB.load("b1").getValue();
        assertEquals("Centre", branchBuilding.getName());
        branchBuilding.setModuleCustom(true);
        assertTrue(branchBuilding.save());
        assertTrue(BranchBuildingDB.load("b1").getValue().isModuleCustom());

        LeaderboardRow row = LeaderboardRowDB.load("r1").getValue();
        assertEquals("l1", row.getLeaderboardId());
        row.setPositionAtLeaderboard(2);
        row.save();
        assertEquals(Integer.valueOf(2), LeaderboardRowDB.load("r1").getValue().getPositionAtLeaderboard());
    }
}
