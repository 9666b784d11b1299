package unnamed;

/** Something that handles a posted EventPayload (DispatchRunnable2 kind 27). */
public interface EventTarget {
    void handle(EventPayload payload);
}
