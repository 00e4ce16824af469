/*
 * Defines five fixed selection modes, each with a numeric code and two flags; VALUES lists them so
 * that index i holds the mode whose code is i, letting a code be looked up by position.
 */
package app.model;

public class SelectMode {

    public static final SelectMode DEFAULT = new SelectMode(0, true, false);
    @Deprecated
    public static final SelectMode LEGACY = new SelectMode(1, true, true);
    public static final SelectMode HIDDEN = new SelectMode(2, false, false);
    public static final SelectMode ENABLED = new SelectMode(3, true, false);
    public static final SelectMode DISABLED = new SelectMode(4, true, false);

    public static final SelectMode[] VALUES = { DEFAULT, LEGACY, HIDDEN, ENABLED, DISABLED };

    public final int code;
    public final boolean visible;
    public final boolean flagged;

    public SelectMode(int code, boolean visible, boolean flagged) {
        this.code = code;
        this.visible = visible;
        this.flagged = flagged;
    }

}
