// Stand-in for androidx.profileinstaller's DeviceProfileWriter (see README): only the members this app names.
package androidx.profileinstaller;

public class DeviceProfileWriter {
    public static void ll(DeviceProfileWriter writer, int code, Object data) {
    }
}
