package analytics.event;

import android.content.Context;
import android.location.LocationManager;
import org.json.JSONException;

public final class LocationEvent extends DataEvent {
    public LocationEvent(long timestamp) {
        super("app/location", timestamp);
    }

    /** Adds whether location services are on, unless the filter leaves the field out. */
    public void populate(Context context, ConfigFilter filter) throws JSONException {
        if (filter.isIncluded("locationEnabled")) {
            LocationManager manager = SystemServices.getSystemService(context, Context.LOCATION_SERVICE, LocationManager.class);
            if (manager != null) data.put("locationEnabled", manager.isLocationEnabled());
        }
    }
}
