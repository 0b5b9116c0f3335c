/*
 * Tests ScoreStore on the host's in-memory record store. It checks ranking, the test for a score
 * above the lowest, and replacing the lowest row. It also checks that opening the store again adds
 * no starting rows.
 */
package app.j2me.projects.jumpingBallons;

import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

import app.j2me.projects.base.ScoreStore;

public class ScoreStoreTest {
    /** The store needs the host's RMS; the game holds still so that no game over writes to it. */
    @BeforeClass
    public static void startHost() {
        Host.start();
        GameCanvas.engine.pauseThread();
    }

    @Test
    public void ranksTiesAndReplacingTheLowest() {
        ScoreStore store = new ScoreStore();
        store.replaceFirst(30, "c");
        store.replaceFirst(10, "a");
        store.replaceFirst(20, "b");
        assertArrayEquals(new String[] { "c: 30", "b: 20", "a: 10" }, store.getRecords());
        // 31 beats 30 for rank 1; 21 falls between 30 and 20 for rank 2; 11 falls between 20 and
        // 10 for rank 3.
        assertEquals(1, store.rankOf(31));
        assertEquals(2, store.rankOf(21));
        assertEquals(3, store.rankOf(11));
        // Only a score above the lowest, 10, returns true: 11 does, but 10 and 5 do not.
        assertTrue(store.removeDuplicate(11));
        assertFalse("a tie with the lowest", store.removeDuplicate(10));
        assertFalse(store.removeDuplicate(5));
        // 15 replaces the lowest row, a: 10.
        store.replaceFirst(15, "d");
        assertArrayEquals(new String[] { "c: 30", "b: 20", "d: 15" }, store.getRecords());
    }

    @Test
    public void aStoreOpenedAgainReadsTheSameRecordsAndAddsNoStartingEntries() throws Exception {
        String[] records = new ScoreStore().getRecords();
        assertArrayEquals(records, new ScoreStore().getRecords());
        // Two opens leave exactly the three records.
        assertEquals(3, RecordStore.openRecordStore("scores", false).getNumRecords());
    }
}
