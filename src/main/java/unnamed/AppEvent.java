package unnamed;

/** An app event passed from an EventDispatcher to its listeners. */
public class AppEvent {
}
