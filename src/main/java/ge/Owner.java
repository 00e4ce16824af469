package ge;

/**
 * Who holds a slot pair (app.snapshot.SlotPair): compared by value, shown by getValue().
 */
public final class Owner {
    private final String value;

    public Owner(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Owner && java.util.Objects.equals(value, ((Owner) o).value);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(value);
    }
}
