/*
 * Finds a series' episodes by scanning every key in the .idx file, which begins with an entry
 * count. For each matching key it seeks into the .dat and reads the episode's id, name and info.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;

/**
 * Reads episodes back from the files EpisodeIndexWriter published: the .idx holds the sorted keys
 * (series id in the high 32 bits, record offset in the .dat in the low 32), the .dat the records.
 */
public final class EpisodeIndex {
    public final File datFile;

    public EpisodeIndex(File datFile) {
        this.datFile = datFile;
    }

    public ArrayList<ChannelItem> episodesOf(int seriesId) {
        ArrayList<ChannelItem> list = new ArrayList<>();
        // The .idx sits beside the .dat with the extension swapped, so episodes.dat becomes
        // episodes.idx.
        File idx = new File(datFile.getParentFile(), datFile.getName().replace(".dat", ".idx"));
        try (DataInputStream in = new DataInputStream(new FileInputStream(idx));
             RandomAccessFile dat = new RandomAccessFile(datFile, "r")) {
            for (int n = in.readInt(); n > 0; n--) {
                long key = in.readLong();
                if ((int) (key >> 32) != seriesId) continue;
                // Masking keeps the offset unsigned, so offsets up to 4 GiB minus one seek
                // correctly.
                dat.seek(key & 0xFFFFFFFFL);
                ChannelItem ep = new ChannelItem();
                ep.type = 3;
                ep.id = dat.readInt();
                ep.name = dat.readUTF();
                ep.info = dat.readUTF();
                list.add(ep);
            }
        } catch (Exception ignored) {
        }
        // Any read failure ends the scan and returns the episodes read so far, possibly none.
        return list;
    }
}
