/*
 * Watches secondary displays being added, removed or changed and reports each selected kind as a
 * background DisplayEventTask. The constructor reads which kinds to report, and register
 * subscribes this listener with callbacks on the main looper. Each callback looks up display
 * details through a per-id cache before handing them to the shared executor. Nothing is sent until
 * the client reports it is ready, and the default display is always skipped.
 */
package analytics.event;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.Display;

import java.lang.reflect.Field;

import org.json.JSONArray;

/**
 * This class monitors changes to the display
 */
public final class DisplayTracker implements DisplayManager.DisplayListener {
    /**
     * The display manager we subscribe to
     */
    public final DisplayManager displayManager;
    /**
     * The handler to handle the display changes
     */
    public final Handler handler;

    /**
     * Display details keyed by id; filled lazily by getDisplayInfo and emptied for an id when that
     * display is removed.
     */
    public final SparseArray<DisplayInfo> displays = new SparseArray<>();

    public boolean addedEnabled = false;
    public boolean removedEnabled = false;
    public boolean changedEnabled = false;

    /**
     * Entries other than "added", "removed" or "changed" are ignored, so an empty array leaves
     * every callback disabled.
     */
    public DisplayTracker(Context context, JSONArray trackDisplayEvents) {
        displayManager = SystemServices.getDisplayManager(context);
        handler = new Handler(Looper.getMainLooper());
        for (int i = 0; i < trackDisplayEvents.length(); i++) {
            String event = trackDisplayEvents.optString(i);
            if ("added".equals(event))
                addedEnabled = true;
            else if ("removed".equals(event))
                removedEnabled = true;
            else if ("changed".equals(event))
                changedEnabled = true;
        }
    }

    /**
     * Start the display tracker
     */
    public final void register() {
        // With no display manager or a failed registration, no callbacks ever arrive.
        try {
            if (displayManager != null)
                displayManager.registerDisplayListener(this, handler);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns the cached entry or builds one; a new entry is cached even when the manager can't
     * supply the display, so its name stays unset for later lookups.
     */
    public final DisplayInfo getDisplayInfo(int displayId) {
        DisplayInfo display = displays.get(displayId);
        if (display != null) return display;
        display = new DisplayInfo(displayId);
        if (displayManager != null) {
            android.view.Display details = displayManager.getDisplay(displayId);
            if (details != null) {
                display.name = details.getName();
                // Read the owner package through reflection
                try {
                    Field field = android.view.Display.class.getDeclaredField("mOwnerPackageName");
                    field.setAccessible(true);
                    Object value = field.get(details);
                    // Any other value, or a failed reflective read, leaves the owner package
                    // unset.
                    if (value instanceof String) display.ownerPackageName = (String) value;
                } catch (Throwable ignored) {
                }
            }
        }
        displays.put(displayId, display);
        return display;
    }

    @Override
    public final void onDisplayAdded(int displayId) {
        try {
            if (!addedEnabled || displayId == Display.DEFAULT_DISPLAY) return;
            DisplayInfo display = getDisplayInfo(displayId);
            // We perform on a separate thread as this hook is attached to the UI thread
            if (!ForterClient.instance.isReady(false)) return;
            ExecutorHolder.executor.execute(new DisplayEventTask("ADDED", display));
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void onDisplayRemoved(int displayId) {
        try {
            if (!removedEnabled || displayId == Display.DEFAULT_DISPLAY) return;
            // Details are read before the cache entry is dropped so the event can still carry
            // them; the entry is dropped even when the client isn't ready.
            DisplayInfo display = getDisplayInfo(displayId);
            displays.remove(displayId);
            // We perform on a separate thread as this hook is attached to the UI thread
            if (!ForterClient.instance.isReady(false)) return;
            ExecutorHolder.executor.execute(new DisplayEventTask("REMOVED", display));
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void onDisplayChanged(int displayId) {
        try {
            if (!changedEnabled || displayId == Display.DEFAULT_DISPLAY) return;
            // Changes reuse the cached entry, so the name is not re-read after the first lookup.
            DisplayInfo display = getDisplayInfo(displayId);
            // We perform on a separate thread as this hook is attached to the UI thread
            if (!ForterClient.instance.isReady(false)) return;
            ExecutorHolder.executor.execute(new DisplayEventTask("CHANGED", display));
        } catch (Throwable ignored) {
        }
    }
}
