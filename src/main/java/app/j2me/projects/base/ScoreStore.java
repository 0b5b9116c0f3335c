/*
 * Keeps a high-score table in a MIDP record store, each record an int score followed by a UTF
 * name. The class is its own comparator, ordering by score ascending, and its own filter, matching
 * the static playerName. The constructor opens or creates the store and seeds three zero-score
 * records when it is empty. removeDuplicate, replaceFirst, getRecords and rankOf enumerate with
 * this comparator and no filter, so the first record returned holds the lowest score.
 */
package app.j2me.projects.base;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordFilter;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class ScoreStore implements RecordFilter, RecordComparator {
  /**
   * Shared by every instance; while it is null, matches rejects all records.
   */
  public static String playerName = null;
  private RecordStore store = null;

  public boolean matches (byte[] record) throws IllegalArgumentException {
  // Only records of the current player (i.e. with the same playername) will be processed
    if (playerName == null)
      return false;
    // Compare the records
    ByteArrayInputStream tmpBis = new ByteArrayInputStream(record);
    DataInputStream tmpDis = new DataInputStream(tmpBis);
    String recordPlayerName = null; // Will store name of player that saved the current record
    Runtime.getRuntime().gc();
    try {
      // Skips the four-byte score so the stream sits at the name; if either read fails,
      // recordPlayerName stays null and the final equals returns false.
      tmpDis.readInt();
      recordPlayerName = tmpDis.readUTF();
      tmpDis = null;
      tmpBis = null;
    }
    catch (EOFException e) {
      e.printStackTrace();
    }
    catch (IOException ioe) {
      ioe.printStackTrace();
    }

    record = null;

    Runtime.getRuntime().gc();

    return playerName.equals(recordPlayerName);
  }

  public int compare (byte[] rec1, byte[] rec2) {
  // Orders records by score, ascending

    ByteArrayInputStream bis1 = new ByteArrayInputStream(rec1);
    DataInputStream dis1 = new DataInputStream(bis1);
    ByteArrayInputStream bis2 = new ByteArrayInputStream(rec2);
    DataInputStream dis2 = new DataInputStream(bis2);
    int score1 = 0, score2 = 0;
    try {
      // If this read fails, the second read is skipped too, so both scores stay 0 and the records
      // compare as equal.
      score1 = dis1.readInt();
      dis1 = null;
      bis1 = null;
      score2 = dis2.readInt();
      dis2 = null;
      bis2 = null;
    }
    catch (EOFException e) {
      e.printStackTrace();
    }
    catch (IOException ioe) {
      ioe.printStackTrace();
    }

    // Returning -1, 1 and 0 matches RecordComparator's PRECEDES, FOLLOWS and EQUIVALENT, so lower
    // scores come first.
    if (score1 < score2) {
      Runtime.getRuntime().gc();

      return -1;
    }

    if (score1 > score2) {
      Runtime.getRuntime().gc();

      return 1;
    }

    Runtime.getRuntime().gc();

    return 0;
  }

  public ScoreStore () {
    try {
      // Passing true creates the store if it does not exist yet.
      store = RecordStore.openRecordStore(xorDecode("\0178lM\017\017"), true);
      if (this.store.getNumRecords() == 0) {
	this.addRecord(0, xorDecode("Qv."));
	this.addRecord(0, xorDecode("Qv."));
	this.addRecord(0, xorDecode("Qv."));
      }
    }
    catch (RecordStoreException e) {
      e.printStackTrace();
    }
  }

  public int addRecord (int score, String playerName) {
  // Returns the ID of the added record
    int recID = -1;
    // Format row: [Integer(score)][UTF(PlayerName)]
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(bos);
    try {
      // writeInt emits four big-endian bytes and writeUTF a two-byte length before the name bytes,
      // which is the order compare, matches and readRecords read back.
      dos.writeInt(score);
      dos.writeUTF(playerName);
      dos = null;
    }
    catch (IOException ioe) {
      ioe.printStackTrace();
    }
    byte[] rec = bos.toByteArray();
    bos = null;
    try {
      recID = store.addRecord(rec, 0, rec.length);
    }
    catch (RecordStoreException e) {
      e.printStackTrace();
    }
    rec = null;
    Runtime.getRuntime().gc();

    return recID;
  }

  public boolean removeDuplicate (int score) {
  // Adds a temporary record with the given score and deletes it again.
  // Returns false if the record found first in the sorted enumeration is the temporary one
  // or has the same score, true otherwise.
    int tempRecID = this.addRecord(score, xorDecode("C"));
    try {
      int previousRecID = 0;
      RecordEnumeration re = store.enumerateRecords(null, this, true);
      previousRecID = re.nextRecordId();
      re = null;
      // The first enumerated record holds the lowest score. With stored scores 5, 10 and 20: score
      // 3 puts the temporary record first, giving false; score 5 ties, and whichever tied record
      // comes first, the test gives false; score 7 leaves 5 first, giving true. So true means the
      // score beats the lowest entry.
      if ( (previousRecID == tempRecID) || ( (this.compare(store.getRecord(previousRecID), store.getRecord(tempRecID))) == 0) ) {
	store.deleteRecord(tempRecID);
	return false;
      }
      else {
	store.deleteRecord(tempRecID);
      }
    }
    catch (RecordStoreNotOpenException e) {
      e.printStackTrace();
    }
    catch (InvalidRecordIDException e) {
      e.printStackTrace();
    }
    catch (RecordStoreException e) {
      e.printStackTrace();
    }
    // Exceptions are printed and fall through here, so the method then returns true.
    Runtime.getRuntime().gc();

    return true;
  }

  public int replaceFirst (int score, String playerName) {
  // Deletes the record found first in the sorted enumeration and adds a new one
    int recID = -1;
    try {
      int previousRecID = 0;
      RecordEnumeration re = store.enumerateRecords(null, this, true);
      previousRecID = re.nextRecordId();
      re = null;
      // Removes one lowest-score record, so together with addRecord below the record count is
      // unchanged; if the delete throws, the new record is still added.
      store.deleteRecord(previousRecID);
    }
    catch (RecordStoreNotOpenException e) {
      e.printStackTrace();
    }
    catch (InvalidRecordIDException e) {
      e.printStackTrace();
    }
    catch (RecordStoreException e) {
      e.printStackTrace();
    }
    Runtime.getRuntime().gc();
    recID = this.addRecord(score, playerName);

    return recID;
  }

  /**
   * Fills the array from the end: the first (lowest) record goes to index 2, so with three records
   * data[0] is the highest, and with two records index 0 stays null. It expects at most three
   * records, as a fourth would index -1.
   */
  private String[] readRecords (RecordEnumeration re) {
  // Reads the top records from re
    String[] data = new String[3];
    int recID = 0;
    int i = 0;
    ByteArrayInputStream bis = null;
    DataInputStream dis = null;
    int score = 0;
    String playerName = null;

    try {
      while (re.hasNextElement()) {
	recID = re.nextRecordId();
	bis = new ByteArrayInputStream(store.getRecord(recID));
	dis = new DataInputStream(bis);
	bis = null;
	try {
	  score = dis.readInt();
	  playerName = dis.readUTF();
	  dis = null;
	  data[data.length - 1 - i] = playerName + xorDecode("F{") + score;
	  playerName = null;
	}
	catch (EOFException e) {
	  e.printStackTrace();
	}
	// Incremented even after a failed read, so later records keep their slots and the failed one
	// stays null.
	i++;
      }
      re = null;
      Runtime.getRuntime().gc();
    }
    catch (RecordStoreException e) {
      e.printStackTrace();
    }
    catch (IOException ioe) {
      ioe.printStackTrace();
    }

    return data;
  }

  public String[] getRecords () {
  // Gets the top 3 records from the record store
    String[] data = new String[3];
    try {
      RecordEnumeration re = store.enumerateRecords(null, this, true);
      data = readRecords(re);
      re = null;
      Runtime.getRuntime().gc();
    }
    catch (RecordStoreException e) {
      e.printStackTrace();
    }

    return data;
  }

  public int rankOf (int score) {
  // Gets the rank in Top 3 of a player given his score
    int rank = 4;
    RecordEnumeration re;
    int recID;
    int compScore = 0;
    ByteArrayInputStream bis = null;
    DataInputStream dis = null;
    try {
      re = store.enumerateRecords(null, this, true);
      while (re.hasNextElement()) {
	recID = re.nextRecordId();
	bis = new ByteArrayInputStream(store.getRecord(recID));
	dis = new DataInputStream(bis);
	bis = null;
	try {
	  compScore = dis.readInt();
	  dis = null;
	  Runtime.getRuntime().gc();
	  if (score > compScore)
	    rank--;
	}
	catch (EOFException e) {
	  e.printStackTrace();
	}
      }
    }
    catch (RecordStoreException e) {
      e.printStackTrace();
    }
    catch (IOException ioe) {
      ioe.printStackTrace();
    }

    return rank;
  }

	// XOR with a repeating five-value key
	private static String xorDecode (String encoded) {
	// Each character is XORed with the key picked by its index mod 5, so length is unchanged and
	// applying it twice restores the input.
	char[] enc = encoded.toCharArray();
	for (int i = 0; i < enc.length; ++i) {
	  int key;
	  switch (i % 5) {
	    case 0: key = 124; break;
	    case 1: key = 91; break;
	    case 2: key = 3; break;
	    case 3: key = 63; break;
	    default: key = 106; break;
	  }
	  enc[i] ^= (char) key;
	}
return new String(enc);
}

}
