/*
 * Implements a Guava Predicate whose test is chosen by the type given at construction: apply casts
 * its argument to the class that type expects and hands it to one check. Types 0 to 9 each select
 * a check on class-path entries, preload statuses, ID3 frames, names or MP4 metadata entries. Any
 * other type tests whether the argument is an interface Class.
 */
package unnamed;

import androidx.media3.common.Metadata;
import androidx.media3.container.MdtaMetadataEntry;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import androidx.media3.extractor.GaplessInfoHolder;
import androidx.media3.extractor.metadata.id3.CommentFrame;
import androidx.media3.extractor.metadata.id3.InternalFrame;
import androidx.media3.extractor.metadata.id3.TextInformationFrame;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;

import com.google.common.base.Predicate;
import com.google.common.reflect.ClassPath;

public final class MetadataFilter implements Predicate {
    public final int type;
    public MetadataFilter(int type) {
        this.type = type;
    }

    @Override
    public final boolean apply(Object obj) {
        // The argument must be of the class that matches type; a mismatch throws
        // ClassCastException rather than returning false.
        switch (this.type) {
            case 0:
                // Guava's ClassInfo.isTopLevel is true only for classes not nested in another
                // class.
                return ((ClassPath.ClassInfo) obj).isTopLevel();
            case 1:
                return DefaultPreloadManager.jO((DefaultPreloadManager.PreloadStatus) obj);
            case 2:
                return GaplessInfoHolder.ll((CommentFrame) obj);
            case 3:
                return GaplessInfoHolder.lI((InternalFrame) obj);
            case 4:
                // Type 4 takes plain strings and tests them with NameFilter.isValid.
                return NameFilter.isValid((String) obj);
            case 5:
                return Mp3Extractor.ll((TextInformationFrame) obj);
            case 6:
                return Mp4Extractor.lI((Metadata.Entry) obj);
            case 7:
                return Mp4Extractor.Ij((MdtaMetadataEntry) obj);
            case 8:
                return Mp4Extractor.lj((MdtaMetadataEntry) obj);
            case 9:
                return Mp4Extractor.II((MdtaMetadataEntry) obj);
            default:
                return ((Class) obj).isInterface();
        }
    }
}
