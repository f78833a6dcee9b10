/*
 * Creates, updates, lists, looks up and deletes global holiday rows through Active Objects,
 * turning STNonWorkingDay values into STHolidaysEntity rows. Create and update copy the same three
 * fields from the input: name, date and type. Update and remove first load the row by id and throw
 * STGlobalNonWokringDayEntityNotFoundException when it is absent. The date lookup matches with SQL
 * LIKE and returns only the first hit.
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

import pl.com.tt.staffing.timeline.ao.model.STHolidaysEntity;
import pl.com.tt.staffing.timeline.exceptions.STGlobalNonWokringDayEntityNotFoundException;
import pl.com.tt.staffing.timeline.model.STNonWorkingDay;

@Component
public class STGlobalNonWorkingDaysDao {

    private final ActiveObjects activeObjects;

    @Autowired
    public STGlobalNonWorkingDaysDao(@ComponentImport ActiveObjects activeObjects) {
        this.activeObjects = activeObjects;
    }

    public STHolidaysEntity create(STNonWorkingDay nonWorkingDay) {
        // Column values are set at insert time, so the row already holds name, date and type
        // before the extra save; the input's id is not used.
        DBParam[] nonWorkingDayDbParams = new DBParam[]{
                new DBParam("NAME", nonWorkingDay.getName()),
                new DBParam("DATE", nonWorkingDay.getDate()),
                new DBParam("TYPE", nonWorkingDay.getType())
        };

        STHolidaysEntity stHolidaysEntity = activeObjects.create(STHolidaysEntity.class, nonWorkingDayDbParams);
        stHolidaysEntity.save();

        return stHolidaysEntity;
    }

    public void update(STNonWorkingDay nonWorkingDay) {
        // The input must carry the id of an existing row; that id picks the row and the other
        // three fields overwrite it.
        STHolidaysEntity stHolidaysEntity = selectNonWorkingDayById(nonWorkingDay.getId());

        stHolidaysEntity.setDate(nonWorkingDay.getDate());
        stHolidaysEntity.setName(nonWorkingDay.getName());
        stHolidaysEntity.setType(nonWorkingDay.getType());

        stHolidaysEntity.save();
    }

    public List<STHolidaysEntity> selectGlobalNonWorkingDays() {
        // Loads every holiday row with no filter; an empty table gives an empty list, and
        // Arrays.asList returns a fixed-size list that rejects add and remove.
        return Arrays.asList(activeObjects.find(STHolidaysEntity.class));
    }

    public Optional<STHolidaysEntity> selectGlobalNonWorkingDayByDate(String date) {
        // The date string is a LIKE pattern, so wildcards in it can match several days; only the
        // first is returned.
        return  Arrays.stream(activeObjects.find(STHolidaysEntity.class, "DATE LIKE ?", date))
                .findFirst();
    }

    private STHolidaysEntity selectNonWorkingDayById(int id) {
        // get returns null for an unknown id, and that null becomes the exception, so update and
        // remove never act on null.
        return Optional.ofNullable(activeObjects.get(STHolidaysEntity.class, id))
                .orElseThrow(() -> new STGlobalNonWokringDayEntityNotFoundException("Global non-working day entity with id='"+id+"' not found."));
    }

    public void remove(int id) {
        activeObjects.delete(selectNonWorkingDayById(id));
    }
}
