package analytics.event;

/**
 * Has no members; it exists only as a type.
 */
public final class Stub {
}
