package billing.support;

/**
 * Marks a type of the billing library's public surface; a marker only.
 */
public @interface PublicApi {
}
