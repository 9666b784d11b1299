package unnamed;

/** The data posted to an EventTarget. */
public class EventPayload {
}
