/*
 * Holds a versioned list of slot pairs and a completeness flag. The list is copied at
 * construction, and comparison covers items and complete but not version.
 */
package app.snapshot;

import java.util.ArrayList;
import java.util.List;

public final class Snapshot {

    public final List<SlotPair> items;
    public final int version;
    public final boolean complete;

    public Snapshot(List<SlotPair> items, int version, boolean complete) {
        // Because of the copy, later changes to the caller's list do not show here; a null list
        // throws NullPointerException.
        this.items = new ArrayList<>(items);
        this.version = version;
        this.complete = complete;
    }

    public List<SlotPair> getItems() {
        return items;
    }

    public int getVersion() {
        return version;
    }

    public boolean sameItems(List<SlotPair> items) {
        // Compares only the items, element by element with SlotPair.equals, and ignores complete.
        return this.items.equals(items);
    }

    public boolean isComplete() {
        return complete;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Snapshot)) return false;
        Snapshot snapshot = (Snapshot) o;

        return items.equals(snapshot.getItems())
                && complete == snapshot.complete;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so snapshots that differ only
        // in complete usually hash apart.
        return items.hashCode() ^ ((Boolean) complete).hashCode();
    }

    @Override
    public String toString() {
        return "{ " + items + " }";
    }
}
