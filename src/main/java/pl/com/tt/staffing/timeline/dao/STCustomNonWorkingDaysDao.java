/*
 * Manages the non-working days defined inside one timeline macro (name, date and type) as
 * STHolidaysInMacroEntity rows keyed by page id and macro id. Rows are created, listed, looked up
 * by date and removed by id, and there is no update. Removing an unknown id throws
 * STCustomNonWokringDayEntityNotFoundException through the private id lookup.
 */
package pl.com.tt.staffing.timeline.dao;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import net.java.ao.DBParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.com.tt.staffing.timeline.ao.model.STHolidaysInMacroEntity;
import pl.com.tt.staffing.timeline.exceptions.STCustomNonWokringDayEntityNotFoundException;
import pl.com.tt.staffing.timeline.model.STNonWorkingDay;

@Component
public class STCustomNonWorkingDaysDao {

    private final ActiveObjects activeObjects;

    @Autowired
    public STCustomNonWorkingDaysDao(@ComponentImport ActiveObjects activeObjects) {
        this.activeObjects = activeObjects;
    }

    /**
     * Stores the date exactly as the model gives it, so selectNonWorkingDayByDate finds the row
     * only when the caller passes the date in the same form.
     */
    public STHolidaysInMacroEntity create(String pageId, String macroId, STNonWorkingDay nonWorkingDay) {
        DBParam[] holidayInMacroDbParams = new DBParam[] {
                new DBParam("PAGE_ID", pageId),
                new DBParam("MACRO_ID", macroId),
                new DBParam("NAME", nonWorkingDay.getName()),
                new DBParam("DATE", nonWorkingDay.getDate()),
                new DBParam("TYPE", nonWorkingDay.getType())
        };

        STHolidaysInMacroEntity stHolidayInMacroEntity = activeObjects.create(STHolidaysInMacroEntity.class, holidayInMacroDbParams);
        stHolidayInMacroEntity.save();
        return stHolidayInMacroEntity;
    }

    public List<STHolidaysInMacroEntity> selectNonWorkingDays(String pageId, String macroId) {
        // Lists the macro's days in database order, with no sorting by date. The list is a
        // fixed-size view over the result array.
        return Arrays.asList(activeObjects.find(STHolidaysInMacroEntity.class, "PAGE_ID LIKE ? AND MACRO_ID LIKE ?", pageId, macroId));
    }

    public Optional<STHolidaysInMacroEntity> selectNonWorkingDayByDate(String pageId, String macroId, String date) {
        // All three values are used as LIKE patterns. If the same date was added more than once,
        // only the first row the database returns is given back.
        return Arrays.stream(activeObjects.find(STHolidaysInMacroEntity.class, "PAGE_ID LIKE ? AND MACRO_ID LIKE ? AND DATE LIKE ?", pageId, macroId, date)).findFirst();
    }

    private STHolidaysInMacroEntity selectNonWorkingDayById(int id) {
        return Optional.ofNullable(activeObjects.get(STHolidaysInMacroEntity.class, id))
                .orElseThrow(() -> new STCustomNonWokringDayEntityNotFoundException("Custom non-working day entity with id='" + id + "' not found."));
    }

    public STHolidaysInMacroEntity remove(int id) {
        // The lookup runs first, so an unknown id raises the not-found exception before any delete
        // is attempted. The deleted entity is returned to the caller.
        STHolidaysInMacroEntity stHolidaysInMacroEntity = selectNonWorkingDayById(id);
        activeObjects.delete(stHolidaysInMacroEntity);
        return stHolidaysInMacroEntity;
    }
}
