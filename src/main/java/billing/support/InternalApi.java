package billing.support;

/**
 * Marks a type of the billing library's internal surface; a marker only.
 */
public @interface InternalApi {
}
