/*
 * Compares values structurally, as Pigeon message fields need: primitive arrays by content, object
 * arrays as lists, lists pairwise in order and maps entry by entry. It recurses so that nested
 * containers follow the same rules. Anything else falls back to equals, with null equal only to
 * null.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PigeonUtils {

    /**
     * Equality of pigeon message fields: arrays by content, lists and maps element by element.
     */
    public static boolean deepEquals(Object a, Object b) {
        // Each array branch fires only when both sides have the same array type. A byte[] against
        // an int[] falls through to the final equals, which for arrays is identity, so the result
        // is false.
        if (a instanceof byte[] && b instanceof byte[]) return Arrays.equals((byte[]) a, (byte[]) b);
        if (a instanceof int[] && b instanceof int[]) return Arrays.equals((int[]) a, (int[]) b);
        if (a instanceof long[] && b instanceof long[]) return Arrays.equals((long[]) a, (long[]) b);
        if (a instanceof double[] && b instanceof double[]) return Arrays.equals((double[]) a, (double[]) b);
        // Object arrays are wrapped as lists so that each element goes back through deepEquals.
        // Two Object[] each holding an equal-content byte[] therefore compare equal.
        if (a instanceof Object[] && b instanceof Object[]) return deepEquals(Arrays.asList((Object[]) a), Arrays.asList((Object[]) b));
        if (a instanceof List && b instanceof List) {
            List<?> x = (List<?>) a, y = (List<?>) b;
            if (x.size() != y.size()) return false;
            // Only i is checked for more elements because the sizes already matched.
            for (Iterator<?> i = x.iterator(), j = y.iterator(); i.hasNext(); ) {
                if (!deepEquals(i.next(), j.next())) return false;
            }
            return true;
        }
        if (a instanceof Map && b instanceof Map) {
            Map<?, ?> x = (Map<?, ?>) a, y = (Map<?, ?>) b;
            if (x.size() != y.size()) return false;
            for (Map.Entry<?, ?> e : x.entrySet()) {
                // containsKey tells a missing key apart from a key mapped to null, which y.get
                // alone cannot do. Keys are matched by the map's own lookup, not by deepEquals.
                if (!y.containsKey(e.getKey()) || !deepEquals(e.getValue(), y.get(e.getKey()))) return false;
            }
            return true;
        }
        return a == null ? b == null : a.equals(b);
    }
}
