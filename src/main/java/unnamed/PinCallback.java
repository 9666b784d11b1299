/*
 * A one-method interface, so a lambda can handle the PIN prompt's result.
 */
package unnamed;

/** Receives the text typed into a PIN prompt. */
public interface PinCallback {
    void onPinEntered(String pin);
}
