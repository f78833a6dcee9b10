package pl.com.tt.staffing.timeline.core;

import java.text.SimpleDateFormat;

/**
 * SimpleDateFormat is not thread-safe, so each thread gets its own formatters; callers must not
 * change their pattern or time zone.
 */
public class STConstants {
    static final String ADD_ON_NAME = "Staffing Timeline";
    /**
     * Must equal the plugin key, because it is used both to look up the plugin version and as the
     * notification application.
     */
    static final String ST_PLUGIN_KEY = "pl.com.tt.staffing.timeline.staffingtimeline";
    public static final String QUARTER_TIMELINE_ZOOM = "7445696599";

    public static ThreadLocal<SimpleDateFormat> DATE_TIME_SECONDS_FORMATTER = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
    public static ThreadLocal<SimpleDateFormat> DATE_TIME_FORMATTER = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd HH:mm"));
    public static ThreadLocal<SimpleDateFormat> DATE_FORMATTER = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd"));
    public static ThreadLocal<SimpleDateFormat> TIME_FORMATTER = ThreadLocal.withInitial(() -> new SimpleDateFormat("HH:mm"));
}
