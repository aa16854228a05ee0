/*
 * Tracks which item positions are open and which SwipeLayout views are registered, under an
 * Attributes.Mode. Callers query, open or close items by position and add or remove layouts.
 */
package ui.swipe;

import com.tordarel.project.ui.widget.SwipeLayout;
import com.tordarel.project.util.Attributes;

import java.util.List;

public interface SwipeManager {
    public List<Integer> getOpenPositions();

    public List<SwipeLayout> getLayouts();

    public boolean isOpen(int position);

    public void openItem(int position);

    public void closeItem(int position);

    public void closeAll();

    public void addLayout(SwipeLayout layout);

    public void removeLayout(SwipeLayout layout);

    public Attributes.Mode getMode();

    public void setMode(Attributes.Mode mode);
}
