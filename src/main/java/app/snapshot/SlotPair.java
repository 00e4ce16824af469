/*
 * Immutable pair of items with an owner and an active flag, usable as a hash key. Equality and
 * hashing cover left, right and owner but not active, and the static helpers make both
 * null-tolerant.
 */
package app.snapshot;

import ge.Item;
import ge.Owner;

public final class SlotPair {
    public final Item left;
    public final Item right;
    public final Owner owner;
    public final boolean active;

    public SlotPair(Item left, Item right,
             Owner owner, boolean active) {
        this.left = left;
        this.right = right;
        this.owner = owner;
        this.active = active;
    }

    /**
     * Two nulls are equal, and a null and a non-null are not; otherwise the first object's equals
     * decides.
     */
    public static boolean objectsEqual(Object o1, Object o2) {
        if (o1 == null) {
            return o2 == null;
        }
        return o1.equals(o2);
    }

    public static int hashOf(Object object) {
        return object == null ? 0 : object.hashCode();
    }

    public Owner getOwner() {
        return owner;
    }

    public Item getLeft() {
        return left;
    }

    public Item getRight() {
        return right;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SlotPair)) {
            return false;
        }
        SlotPair lhs = this;
        SlotPair rhs = (SlotPair) o;
        // active is left out, so two pairs that differ only in that flag compare equal.
        return objectsEqual(lhs.left, rhs.left) &&
                objectsEqual(lhs.right, rhs.right) &&
                objectsEqual(lhs.owner, rhs.owner);
    }

    public boolean isActive() {
        return active;
    }

    public boolean isRightEmpty() {
        return right == null;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals uses, counting null as 0, so equal pairs get
        // equal hashes.
        return hashOf(left) ^ hashOf(right) ^ hashOf(owner);
    }

    @Override
    public String toString() {
        // A null owner prints as null instead of calling getValue on it.
        return "[ " + left + " , " + right + " : " +
                (owner == null ? "null" : owner.getValue()) + " ]";
    }
}
