/*
 * A mutable option holding a name, an index that starts at -1, and a selected flag.
 */
package app.state;

public final class OptionItem {
    public String name;
    public int index = -1;
    public boolean selected = false;
}
