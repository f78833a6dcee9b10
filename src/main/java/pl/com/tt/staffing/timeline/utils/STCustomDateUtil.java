package pl.com.tt.staffing.timeline.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.com.tt.staffing.timeline.core.STConstants;
import pl.com.tt.staffing.timeline.exceptions.STParseDateException;
import pl.com.tt.staffing.timeline.facade.STCustomNonWorkingDayFacade;
import pl.com.tt.staffing.timeline.facade.STGlobalConfigurationFacade;
import pl.com.tt.staffing.timeline.facade.STGlobalNonWorkingDayFacade;
import pl.com.tt.staffing.timeline.model.STConfiguration;

/**
 * Date arithmetic over the working time of one macro.
 */
@Component
public class STCustomDateUtil {

    private final STGlobalConfigurationFacade stGlobalConfigurationFacade;
    private final STCustomNonWorkingDayFacade stCustomNonWorkingDayFacade;
    private final STGlobalNonWorkingDayFacade stGlobalNonWorkingDayFacade;

    @Autowired
    public STCustomDateUtil(STGlobalConfigurationFacade stGlobalConfigurationFacade,
                            STCustomNonWorkingDayFacade stCustomNonWorkingDayFacade,
                            STGlobalNonWorkingDayFacade stGlobalNonWorkingDayFacade) {
        this.stGlobalConfigurationFacade = stGlobalConfigurationFacade;
        this.stCustomNonWorkingDayFacade = stCustomNonWorkingDayFacade;
        this.stGlobalNonWorkingDayFacade = stGlobalNonWorkingDayFacade;
    }

    /**
     * The moment, as "yyyy-MM-dd HH:mm", when the given working hours counted from startDate are
     * used up. Working time is the macro's working hours on days that are not Saturdays, Sundays,
     * the macro's custom non-working days or, when the macro uses them also, global non-working
     * days. A date-only start counts from that day's working start, and a start outside working
     * time from the next working start. For example, with 08:00-16:00, 10 hours from Friday 14:00
     * end on Monday at 16:00.
     */
    public String calculateEndDateFromHours(String pageId, String macroId, String startDate, int hours) {
        STConfiguration configuration = stGlobalConfigurationFacade.getGlobalConfiguration(pageId, macroId);
        // Working hours become minutes since midnight, so 08:00-16:00 gives 480 to 960.
        // Unparseable text throws STParseDateException.
        int workStart = minutesOfDay(parse(STConstants.TIME_FORMATTER.get(), configuration.getWorkingHoursFrom()));
        int workEnd = minutesOfDay(parse(STConstants.TIME_FORMATTER.get(), configuration.getWorkingHoursTo()));

        Calendar day = Calendar.getInstance();
        int minute;
        try {
            // The date-and-time format has to be tried first. SimpleDateFormat.parse ignores
            // trailing text, so the date-only format would accept "2026-03-02 14:00" and lose the
            // time.
            day.setTime(STConstants.DATE_TIME_FORMATTER.get().parse(startDate));
            minute = minutesOfDay(day.getTime());
        } catch (ParseException e) {
            day.setTime(parse(STConstants.DATE_FORMATTER.get(), startDate));
            minute = workStart;
        }

        // Zero hours gives the first working moment at or after the start.
        int remainingMinutes = hours * 60;
        while (true) {
            // A start before opening is lifted to opening time. A start at or after closing leaves
            // nothing on that day.
            int from = Math.max(minute, workStart);
            if (from < workEnd && isWorkingDay(pageId, macroId, day, configuration.isUseGlobalHolidaysAlso())) {
                // With <= a span that ends exactly at closing stays on this day. In the Friday
                // example, Monday takes the last 480 minutes in full and ends at 16:00.
                if (remainingMinutes <= workEnd - from) {
                    int end = from + remainingMinutes;
                    day.set(Calendar.HOUR_OF_DAY, end / 60);
                    day.set(Calendar.MINUTE, end % 60);
                    return STConstants.DATE_TIME_FORMATTER.get().format(day.getTime());
                }
                remainingMinutes -= workEnd - from;
            }
            // Only the date moves here; the hour and minute are set once the end is found.
            day.add(Calendar.DAY_OF_MONTH, 1);
            minute = workStart;
        }
    }

    /**
     * Saturdays and Sundays are always off, whatever the configuration. Global days count only
     * when the flag is set.
     */
    private boolean isWorkingDay(String pageId, String macroId, Calendar day, boolean useGlobalHolidaysAlso) {
        int dayOfWeek = day.get(Calendar.DAY_OF_WEEK);
        String date = STConstants.DATE_FORMATTER.get().format(day.getTime());
        return dayOfWeek != Calendar.SATURDAY && dayOfWeek != Calendar.SUNDAY
                && !stCustomNonWorkingDayFacade.getCustomNonWorkingDayByDate(pageId, macroId, date).isPresent()
                && !(useGlobalHolidaysAlso && stGlobalNonWorkingDayFacade.getGlobalNonWorkingDayByDate(date).isPresent());
    }

    private static int minutesOfDay(Date time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    /**
     * Turns the checked ParseException into the unchecked STParseDateException and keeps the text
     * and the cause.
     */
    private static Date parse(SimpleDateFormat formatter, String text) {
        try {
            return formatter.parse(text);
        } catch (ParseException e) {
            throw new STParseDateException("Cannot parse date '" + text + "'.", e);
        }
    }
}
