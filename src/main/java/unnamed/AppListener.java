/*
 * Callback type with a single onEvent method that is handed each AppEvent.
 */
package unnamed;

/** Receives the app events an EventDispatcher hands out. */
public interface AppListener {
    void onEvent(AppEvent event);
}
