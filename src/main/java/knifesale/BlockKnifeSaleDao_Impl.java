/*
 * Concrete subclass of the DAO type; getRequiredConverters reports that it needs no type
 * converters.
 */
package knifesale;

import java.util.Collections;
import java.util.List;

public final class BlockKnifeSaleDao_Impl extends BlockKnifeSaleDao {
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
