/*
 * Checks that rows written with the models' save() come back through the app's own readers. Centre
 * items are read with CenterItemDB.load and loadByCategory, whose results are unwrapped with
 * getValue(). Tickets are read and cleared through the DataManagerImpl singleton and its ticket
 * repository. Each test writes its own rows first and then asserts on what the readers return.
 */
package com.beldavik.model.data;

import com.beldavik.model.data.dao.CenterItemDB;
import com.beldavik.model.data.model.CenterItem;
import com.beldavik.model.data.model.Ticket;
import com.beldavik.model.manager.DataManager;
import com.beldavik.model.manager.DataManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The cache the app keeps in SQLite, opened by Timp at start (FlowManager.init with the generated
 * holder), written by the models' save() and read through the app's own DB classes and
 * DataManagerImpl.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * Sets only id, name, branch building and category; every other field keeps the CenterItem
     * default, so a test that checks price, removed or createdAt sets those fields itself.
     */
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
        // Price, removed flag and date are set so that a float, a boolean and a Date column each
        // make the round trip, not only strings.
        item.setPrice(12.5f);
        item.setRemoved(true);
        item.setCreatedAt(new Date(1546300800000L));
        // save() reports success as a boolean; asserting it here makes a failed write show up at
        // this line rather than as a null load below.
        assertTrue(item.save());

        CenterItem found = CenterItemDB.load("i1").getValue();
        assertEquals("Towel", found.getName());
        // A delta of 0 demands an exact match, which holds because 12.5 is exactly representable
        // as a float.
        assertEquals(12.5f, found.getPrice(), 0f);
        assertTrue(found.isRemoved());
        assertEquals(new Date(1546300800000L), found.getCreatedAt());
        // An id with no row gives a null value rather than an exception.
        assertNull(CenterItemDB.load("i2").getValue());
    }

    @Test
    public void aCategoryListsOnlyTheItemsOfItsBranchAndCategory() {
        // Each of i2 and i3 misses on exactly one key (i2 on category, i3 on branch), so only i1
        // and i4 match both b1 and c1.
        item("i1", "Towel", "b1", "c1").save();
        item("i2", "Bottle", "b1", "c2").save();
        item("i3", "Cap", "b2", "c1").save();
        item("i4", "Bag", "b1", "c1").save();

        List<String> ids = new ArrayList<>();
        for (CenterItem item : CenterItemDB.loadByCategory("b1", "c1").getValue()) {
            ids.add(item.getId());
        }
        // Order is not asserted, so the test checks the count and membership instead of list
        // positions.
        assertEquals(2, ids.size());
        assertTrue(ids.contains("i1") && ids.contains("i4"));
    }

    @Test
    public void clearingAnActivitysTicketsDeletesOnlyThose() {
        // Each pair is ticket id then activity id: two tickets on a1 and one on a2.
        String[][] tickets = {{"t1", "a1"}, {"t2", "a1"}, {"t3", "a2"}};
        for (String[] values : tickets) {
            Ticket ticket = new Ticket();
            ticket.setId(values[0]);
            ticket.setActivityId(values[1]);
            ticket.setCanceled(false);
            ticket.save();
        }
        DataManager dataManager = DataManagerImpl.getInstance();
        // Confirms the seed before clearing, so the empty list afterwards is due to
        // clearActivityTickets and not to a failed write.
        assertEquals(2, dataManager.getTicketRepository().getByActivity("a1").size());

        dataManager.clearActivityTickets("a1");

        assertTrue(dataManager.getTicketRepository().getByActivity("a1").isEmpty());
        // The a2 ticket survives the clearing of a1.
        assertEquals("t3", dataManager.getTicketRepository().getByActivity("a2").get(0).getId());
    }
}
