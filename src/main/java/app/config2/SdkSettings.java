/*
 * Holds configuration for an SDK client. It has plain fields for key, endpoint, account, region,
 * version and the enabled and verbose flags, plus a ParamMap of tunables keyed by ParamKey. The
 * main constructor sets key, endpoint and version, then fills the map with defaults. The getters
 * read typed values back from that map, and setLogLevel and setSetting overwrite entries in it.
 * The copy constructor copies every field and builds a new map from the source's.
 */
package app.config2;

import static com.forter.mobile.fortersdk.ParamKey.*;

import analytics.event.SdkVersion;
import analytics.event.ParamMap;

import com.forter.mobile.fortersdk.ParamKey;

public class SdkSettings
{
    private boolean enabled = true;
    private String endpoint;
    private String key = null;
    private String accountId;
    private String region;
    private String sdkVersion;
    /**
     * A Boolean rather than boolean, so it can be null for "unset"; getOptional returns it as is,
     * null included.
     */
    private Boolean optional = null;
    private boolean verbose = true;

    /**
     * Backing store for every tunable: typed entries go in through putBoolean and putInt, and the
     * rest are written as strings straight into settings.map.
     */
    private ParamMap settings = new ParamMap();

    public SdkSettings(String key, String endpoint)
    {
        setKey(key);
        setEndpoint(endpoint);

        // The SDK version comes from SdkVersion at construction; setSdkVersion can replace it
        // later.
        setSdkVersion(SdkVersion.getSdkVersion());

        // applyDefaults runs last, so every key it writes starts at its default, while enabled and
        // verbose start true from their field initialisers.
        applyDefaults();
    }

    /**
     * Takes every field from newSettings and skips applyDefaults, so the map starts from the
     * source's entries, overridden values included, not from the defaults.
     */
    public SdkSettings(SdkSettings newSettings)
    {
        this.key = newSettings.key;
        this.endpoint = newSettings.endpoint;
        this.accountId = newSettings.accountId;
        this.region = newSettings.region;
        this.sdkVersion = newSettings.sdkVersion;

        this.optional = newSettings.optional;
        this.enabled = newSettings.enabled;
        this.verbose = newSettings.verbose;

        // Builds a separate ParamMap object from the source's instead of reusing its reference.
        this.settings = new ParamMap( newSettings.settings );
    }

    private void applyDefaults()
    {
        settings.putBoolean(EXPLICIT_BUFFER_FLUSHING, false);
        settings.putBoolean(SHOULD_REGISTER_FOR_LOCATION_UPDATES, false);
        settings.putBoolean(CACHE_EVENTS, true);
        settings.putBoolean(REDUCE_BACKGROUND_NETWORKING, true);
        settings.putBoolean(COMPRESS_EVENTS, true);
        settings.putBoolean(GZIP_ENABLED, true);
        settings.putBoolean(FORCE_GET_REQUESTS, false);

        settings.putInt(NETWORK_SUBMIT_INTERVAL_SECONDS, 10);
        // 60 * 60 * 24 = 86400 seconds, one day; the cache time below is 60 * 60 = 3600 seconds,
        // one hour.
        settings.putInt(EVENT_MAX_AGE_SECONDS, 60 * 60 * 24);
        settings.putInt(EVENT_CACHE_FOR_SECONDS, 60 * 60);
        settings.putInt(BUFFER_MAX_EVENTS, 1000);
        settings.putInt(NETWORK_MAX_RETRIES, 3);
        settings.putInt(NETWORK_EXECUTOR_THREAD_POOL_SIZE, 2);
        settings.putInt(NETWORK_INITIAL_SOCKET_TIMEOUT, 5 * 1000);
        settings.putInt(LOCATION_REFRESH_RATIO_METERS, 100);
        // 60 * 5 = 300 seconds.
        settings.putInt(LOCATION_REFRESH_RATIO_SECONDS, 60 * 5);
        settings.putInt(LOG_LEVEL, 0);

        // values without a typed setter are stored as strings
        settings.map.put(MAX_EVENT_SIZE, String.valueOf(16 * 1000L));

        // String.valueOf(1f) stores "1.0", which getNetworkTimeoutBackoffMultiplier parses back to
        // 1.0f.
        settings.map.put(NETWORK_TIMEOUT_BACKOFF_MULTIPLIER, String.valueOf(1f));

        // Both URLs default to an empty string rather than null, so their getters return that
        // until setSetting replaces them.
        settings.map.put(BASE_API_URL, "");
        settings.map.put(ERROR_REPORTING_API_URL, "");
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public void setLogLevel(int logLevel)
    {
        // Replaces the default of 0 written by applyDefaults; getLogLevel reads this same entry.
        settings.putInt(LOG_LEVEL, logLevel);
    }

    public void setEndpoint(String endpoint)
    {
        this.endpoint = endpoint;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public boolean isCacheEvents()
    {
        return settings.getBoolean(CACHE_EVENTS);
    }

    public boolean isCompressEvents()
    {
        return settings.getBoolean(COMPRESS_EVENTS);
    }

    public boolean isVerbose()
    {
        return verbose;
    }

    public boolean isForceGetRequests()
    {
        return settings.getBoolean(FORCE_GET_REQUESTS);
    }

    public boolean isReduceBackgroundNetworking()
    {
        return settings.getBoolean(REDUCE_BACKGROUND_NETWORKING);
    }

    public boolean isRegisterForLocationUpdates()
    {
        return settings.getBoolean(SHOULD_REGISTER_FOR_LOCATION_UPDATES);
    }

    public String getBaseApiUrl()
    {
        return settings.map.get(BASE_API_URL);
    }

    public int getBufferMaxEvents()
    {
        return settings.getInt(BUFFER_MAX_EVENTS);
    }

    public String getRegion()
    {
        return region;
    }

    public String getSdkVersion()
    {
        return sdkVersion;
    }

    public String getErrorReportingApiUrl()
    {
        return settings.map.get(ERROR_REPORTING_API_URL);
    }

    public int getEventCacheForSeconds()
    {
        return settings.getInt(EVENT_CACHE_FOR_SECONDS);
    }

    public int getEventMaxAgeSeconds()
    {
        return settings.getInt(EVENT_MAX_AGE_SECONDS);
    }

    public int getLocationRefreshRatioMeters()
    {
        return settings.getInt(LOCATION_REFRESH_RATIO_METERS);
    }

    public int getLocationRefreshRatioSeconds()
    {
        return settings.getInt(LOCATION_REFRESH_RATIO_SECONDS);
    }

    public int getLogLevel()
    {
        return settings.getInt(LOG_LEVEL);
    }

    public long getMaxEventSize()
    {
        String value = settings.map.get(MAX_EVENT_SIZE);
        // A missing key gives -1. Otherwise the text is parsed with Integer.valueOf, so the
        // default "16000" gives 16000. Text outside int range, or non-numeric text stored through
        // setSetting, throws NumberFormatException.
        return value != null ? Integer.valueOf(value).intValue() : -1L;
    }

    public String getEndpoint()
    {
        return endpoint;
    }

    public int getNetworkExecutorThreadPoolSize()
    {
        return settings.getInt(NETWORK_EXECUTOR_THREAD_POOL_SIZE);
    }

    public int getNetworkInitialSocketTimeout()
    {
        return settings.getInt(NETWORK_INITIAL_SOCKET_TIMEOUT);
    }

    public int getNetworkMaxRetries()
    {
        return settings.getInt(NETWORK_MAX_RETRIES);
    }

    public int getNetworkSubmitIntervalSeconds()
    {
        return settings.getInt(NETWORK_SUBMIT_INTERVAL_SECONDS);
    }

    public float getNetworkTimeoutBackoffMultiplier()
    {
        String value = settings.map.get(NETWORK_TIMEOUT_BACKOFF_MULTIPLIER);
        // A missing key gives -1.0f, and the default "1.0" gives 1.0f. Non-numeric text stored
        // through setSetting throws NumberFormatException.
        return value != null ? Float.valueOf(value).floatValue() : -1.0f;
    }

    public String getKey()
    {
        return key;
    }

    public boolean isExplicitBufferFlushing()
    {
        return settings.getBoolean(EXPLICIT_BUFFER_FLUSHING);
    }

    public boolean isGzipEnabled()
    {
        return settings.getBoolean(GZIP_ENABLED);
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public Boolean getOptional()
    {
        return optional;
    }

    public void setSetting(ParamKey key, String value)
    {
        // Writes the raw string into the map, so it can replace any entry, including the defaults
        // from applyDefaults and the string-valued sizes and URLs that the getters above parse or
        // return.
        settings.map.put(key, value);
    }

    public void setAccountId(String accountId)
    {
        this.accountId = accountId;
    }
    public String getAccountId()
    {
        return accountId;
    }
    public void setRegion(String region)
    {
        this.region = region;
    }

    public void setSdkVersion(String version)
    {
        sdkVersion = version;
    }
}
