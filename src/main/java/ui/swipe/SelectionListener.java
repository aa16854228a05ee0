/*
 * Notified when a selection begins and again when it is cleared.
 */
package ui.swipe;

public interface SelectionListener {
    public void onSelectionStarted();
    public void onSelectionCleared();
}
