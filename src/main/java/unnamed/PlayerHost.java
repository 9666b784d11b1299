package unnamed;

/** Marks the player screen (ActivityTask 7 acts inside it instead of starting a new one). */
public interface PlayerHost {
}
