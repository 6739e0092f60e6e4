/*
 * Empty final class that declares no fields, constructors or methods.
 */
package analytics.event;

public final class Blank {
}
