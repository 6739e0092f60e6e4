/*
 * Mutable holder for a single int position, shared within this package.
 */
package app.util.position;

final class PositionHolder {
  int position;
 }
