/*
 * Exposes the non-null Annotations attached to whatever implements it.
 */
package descriptors;

import org.jetbrains.annotations.NotNull;

public interface HasAnnotations {
    @NotNull
    Annotations getAnnotations();
}
