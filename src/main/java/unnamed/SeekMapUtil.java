package unnamed;

import androidx.media3.extractor.SeekMap;

public abstract class SeekMapUtil {
    // Her zaman false dondurur.
    public static boolean isSeekable(SeekMap map) {
        return false;
    }
}
