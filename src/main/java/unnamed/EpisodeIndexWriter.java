package unnamed;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Writes episode data to a .tmp file. finish publishes it as .dat with a sorted .idx beside it,
 * and discard drops the .tmp.
 */
public final class EpisodeIndexWriter {

    /**
     * Fixed capacity of 65536. Only the first count entries are used. Nothing here grows the
     * array, so callers must keep count within its length.
     */
    public long[]                timestamps = new long[65536];
    public int                   count      = 0;
    public long                  counter    = 0;
    public final DataOutputStream out;
    public final java.io.File    tmpFile;
    public final java.io.File    datFile;
    public final EpisodeIndex    datIndex;
    public boolean               closed     = false;

    public EpisodeIndexWriter(java.io.File dir) throws FileNotFoundException {
        // Every file name starts with "episodes-". finish deletes all other files in dir that
        // carry this prefix.
        String ts = "episodes-" + System.currentTimeMillis();
        datFile = new java.io.File(dir, StringUtil.concat(ts, ".dat"));
        tmpFile = new java.io.File(dir, StringUtil.concat(ts, ".dat.tmp"));
        out = new DataOutputStream(
                new BufferedOutputStream(new FileOutputStream(tmpFile), 65536));
        datIndex = new EpisodeIndex(datFile);
    }

    /** Closes the stream if still open and deletes the temporary data file. */
    public void discard() {
        // The closed flag keeps the stream from being closed twice. IOException on close is
        // ignored because the file is deleted anyway.
        if (!closed) { try { out.close(); } catch (IOException ignored) {} closed = true; }
        tmpFile.delete();
    }

    /** Close .tmp, sort timestamps, write .idx.tmp, then rename both. */
    public void finish() throws IOException {
        out.close();
        closed = true;

        // Only the first count entries are copied. With count 0 the index holds just the header
        // int 0.
        long[] tmp = Arrays.copyOf(timestamps, count);
        timestamps = null;  // release the buffer
        Arrays.sort(tmp);

        // Write sorted timestamps to .idx.tmp
        File idxTmp = new File(datFile.getParentFile(), datFile.getName() + ".idx.tmp");
        try (DataOutputStream idx = new DataOutputStream(
                new BufferedOutputStream(new FileOutputStream(idxTmp), 65536))) {
            // Index layout is a big-endian int count followed by count longs. For example, 3
            // entries take 4 + 24 = 28 bytes.
            idx.writeInt(tmp.length);
            for (long ts : tmp) idx.writeLong(ts);
        }

        // replace changes every ".dat". The "episodes-<millis>" prefix has none, so
        // "episodes-1.dat" becomes "episodes-1.idx".
        File idxFile = new File(datFile.getParentFile(),
                datFile.getName().replace(".dat", ".idx"));

        // Rename both; fail if either rename fails
        if (!tmpFile.renameTo(datFile) || !idxTmp.renameTo(idxFile))
            throw new IOException("rename failed");

        // Publish the sorted timestamps and the index of the new data file
        AppPrefs.episodeTimestamps = tmp;
        // Published only after both renames succeed. A thrown IOException leaves the previous
        // prefs values and the older files in place.
        AppPrefs.episodeIndex = datIndex;

        // Delete all other episode files except the new ones
        File[] siblings = datFile.getParentFile().listFiles();
        // listFiles returns null on an I/O error or when the parent is not a directory. Cleanup is
        // then skipped.
        if (siblings != null) for (File f : siblings) {
            String n = f.getName();
            if (n.startsWith("episodes-")
                    && !n.equals(datFile.getName())
                    && !n.equals(idxFile.getName()))
                f.delete();
        }
    }
}
