package pl.com.tt.staffing.timeline.core;

import java.text.SimpleDateFormat;

/**
 * The formatters are public, static and mutable SimpleDateFormat instances shared across threads,
 * so callers must not change their pattern or time zone.
 */
public class STConstants {
    static final String ADD_ON_NAME = "Staffing Timeline";
    /**
     * Must equal the plugin key, because it is used both to look up the plugin version and as the
     * notification application.
     */
    static final String ST_PLUGIN_KEY = "pl.com.tt.staffing.timeline.staffingtimeline";
    public static final String QUARTER_TIMELINE_ZOOM = "7445696599";

    public static SimpleDateFormat DATE_TIME_SECONDS_FORMATTER = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat DATE_TIME_FORMATTER = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat TIME_FORMATTER = new SimpleDateFormat("HH:mm");
}
