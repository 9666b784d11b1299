/*
 * Plain holder for a label, an integer id and a count.
 */
package unnamed;

public final class TrackOption {
    public String label;
    public int id;
    public int count;
}
