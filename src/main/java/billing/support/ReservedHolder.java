/*
 * Empty final class with no fields, methods or explicit constructor.
 */
package billing.support;

public final class ReservedHolder {
}
