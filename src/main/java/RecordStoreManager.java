/*
 * Wraps one MIDP record store of string records; openStore must run first, since every other
 * instance method uses the recordStore field it sets. writeRecord stores strings as bytes,
 * readRecords returns them in record-ID order, and readTopRecords returns the first five sorted by
 * StringRecordComparator. Each failure is printed and swallowed, so callers see only an empty or
 * partial Vector.
 */
import java.util.Vector;

import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public final class RecordStoreManager {

    private RecordStore recordStore;

    public final void openStore(String name) {
        System.out.println(" open record store***************");
        try {
            // Passing true creates the store when it does not yet exist.
            recordStore = RecordStore.openRecordStore(name, true);
        } 
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void closeStore() {
		System.out.println("  close the records ");
		try {
			recordStore.closeRecordStore();
		} 
		catch (Exception e) {
		   e.printStackTrace();
		}
    }

    public final void writeRecord(String str) {
    	System.out.println(" write records ");
    	// getBytes uses the default encoding, matching the new String decoding in both readers.
    	byte bytes[]=str.getBytes();
		try {
			recordStore.addRecord(bytes, 0, bytes.length);
			System.out.println("no of records***********************"+recordStore.getNumRecords());
		} 
		catch (Exception e) {
		       e.printStackTrace();
		}
    }

    public final Vector readRecords() {
    	byte[] recData = null;
    	String str = null;
    	Vector v = new Vector();
    	try {
		       // The buffer only grows, so after a 20-byte record a 10-byte one reuses it and len
		       // limits decoding to those 10 bytes.
		       recData = new byte[4];
		       // Assumes IDs 1 through getNumRecords() all exist; a deleted ID throws and ends the
		       // loop with the strings read so far.
		       for (int i = 1; i <= recordStore.getNumRecords(); i++) {
		              if (recordStore.getRecordSize(i) > recData.length)
		                     recData = new byte[recordStore.getRecordSize(i)];
		              int len = recordStore.getRecord(i, recData, 0);
		              str = new String(recData, 0, len);
		              v.addElement(str);
		       }
		} 
    	catch (Exception e) {
			   e.printStackTrace();
		}       
    	return v;
     }
    
    public static void deleteStore(String name) {
          // Deletion is tried only when some store exists; a missing name throws and is printed.
          if (RecordStore.listRecordStores() != null) {
                 try {
                        RecordStore.deleteRecordStore(name);
                 } catch (Exception e) {
                	 e.printStackTrace();
                 }
    	 }
    }
    
    public final Vector readTopRecords() {
        RecordComparator comparator;
        RecordEnumeration recordEnumeration;
        String str = null;
        Vector v = new Vector();
        try {
               if (recordStore.getNumRecords() > 0) {
                      comparator = new StringRecordComparator();
                       // A null filter keeps all records, and false means the enumeration does not
                       // track later changes.
                       recordEnumeration = recordStore.enumerateRecords(null,comparator, false);
                       while (recordEnumeration.hasNextElement()) {
                              str = new String(recordEnumeration.nextRecord());
                              // Only the first five in ascending string order are kept, though
                              // every record is still read.
                              if (v.size() < 5)
                                     v.addElement(str);
                     }
               }
        }      
        catch (Exception e) {
        	   e.printStackTrace();
        }
        return v;
    }

}
