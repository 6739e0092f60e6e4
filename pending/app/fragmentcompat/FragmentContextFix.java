package app.fragmentcompat;

import android.content.Context;

import entrypoints.Flags;

import java.util.Set;

import preconditions.Checks;

public final class FragmentContextFix {

  public interface Flag {
    Set<Boolean> values();
  }

  /** Returns the negated bound flag value, or {@code true} when no value is bound. */
  public static boolean isGetContextFixEnabled(Context applicationContext) {
    Set<Boolean> values = Flags.get(applicationContext, Flag.class).values();
    Checks.checkState(
        values.size() <= 1,
        "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
    return values.isEmpty() ? true : !values.iterator().next();
  }
}
