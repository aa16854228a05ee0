/*
 * Declares reset and a lookup from a master index to a position.
 */
package ui.swipe;

public interface ItemMapper {
    public void reset();
    public int positionOf(int masterIndex);
}
