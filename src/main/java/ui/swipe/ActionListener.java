/*
 * Single no-argument callback invoked to signal that an action happened.
 */
package ui.swipe;

public interface ActionListener {
    public void onAction();
}
