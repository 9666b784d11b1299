/*
 * One-method interface; implementers receive the payload instance posted to them.
 */
package unnamed;

/** Something that handles a posted EventPayload (PairDispatchRunnable kind 27). */
public interface EventTarget {
    void handle(EventPayload payload);
}
