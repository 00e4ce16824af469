package ge;

/**
 * One side of a slot pair (app.snapshot.SlotPair): compared by value.
 */
public final class Item {
    private final String value;

    public Item(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Item && java.util.Objects.equals(value, ((Item) o).value);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
