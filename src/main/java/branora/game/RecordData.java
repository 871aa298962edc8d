package branora.game;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Helper over a record store, created when missing, with the packing of ints (4 bytes,
 * big-endian, as PNMidlet packs its records) and strings into record buffers.
 * Record store errors are caught here, so callers need not catch them.
 */
class RecordData {
    /**
     * Stays null when the store cannot be opened.
     */
    private RecordStore recordStore = null;

    public RecordData(String name) {
        try {
            recordStore = RecordStore.openRecordStore(name, true);
        } catch (RecordStoreException rse) {
        }
    }

    public int getNumRecords() {
        try {
            return recordStore.getNumRecords();
        } catch (RecordStoreException rse) {
            // Any store error reads as an empty store.
            return 0;
        }
    }

    /**
     * Returns a copy of the record, exactly as long as its data.
     */
    public byte[] getRecord(int id) {
        try {
            return recordStore.getRecord(id);
        } catch (RecordStoreException rse) {
            // Null on any store error, including an id that is not in the store, so callers must
            // check for null.
            return null;
        }
    }

    public void addRecord(byte[] data, int offset, int numBytes) {
        try {
            recordStore.addRecord(data, offset, numBytes);
        } catch (RecordStoreException rse) {
        }
    }

    public void setRecord(int id, byte[] data, int offset, int numBytes) {
        try {
            // setRecord only overwrites an id that already exists. For a missing id the
            // InvalidRecordIDException is swallowed, and nothing is written.
            recordStore.setRecord(id, data, offset, numBytes);
        } catch (RecordStoreException rse) {
        }
    }

    public int getInt(byte[] buff, int offset) {
        // The & 0xFF keeps a negative byte from sign-extending over the higher bytes. Bytes FF FF
        // FF FE give -2, and 00 00 01 00 give 256.
        return ((buff[offset] & 0xFF) << 24)
                | ((buff[offset + 1] & 0xFF) << 16)
                | ((buff[offset + 2] & 0xFF) << 8)
                | (buff[offset + 3] & 0xFF);
    }

    public void setInt(int value, byte[] buff, int offset) {
        // Only the low 8 bits of each shift are kept, so -2 packs as FF FF FF FE and reads back
        // through getInt.
        buff[offset] = (byte) (value >>> 24);
        buff[offset + 1] = (byte) (value >>> 16);
        buff[offset + 2] = (byte) (value >>> 8);
        buff[offset + 3] = (byte) value;
    }

    public String getString(byte[] buff, int offset, int length) {
        // Decodes with the platform default encoding, the same one setString encodes with. length
        // counts bytes, not characters.
        return new String(buff, offset, length);
    }

    /**
     * Writes the string's bytes at offset and returns how many were written.
     */
    public int setString(String s, byte[] buff, int offset) {
        byte[] b = s.getBytes();
        // buff needs b.length free bytes from offset, or arraycopy throws
        // IndexOutOfBoundsException.
        System.arraycopy(b, 0, buff, offset, b.length);
        return b.length;
    }
}
