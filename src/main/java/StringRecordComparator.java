/*
 * Orders records for a RecordEnumeration by decoding both byte arrays as strings and mapping the
 * compareTo result to EQUIVALENT, FOLLOWS or PRECEDES.
 */
import javax.microedition.rms.RecordComparator;

final class StringRecordComparator implements RecordComparator {

    StringRecordComparator() {
    }

    public final int compare(byte[] rec1, byte[] rec2) {
        int value;
        String str1 = new String(rec1);
        String str2 = new String(rec2);
        // Ordering is by character, so "10" sorts before "9".
        value = str1.compareTo(str2);
        if (value == 0) {
            return RecordComparator.EQUIVALENT;
        }
        if (value > 0) {
            return RecordComparator.FOLLOWS;
        } 
        else {
            return RecordComparator.PRECEDES;
        }
    }
}
