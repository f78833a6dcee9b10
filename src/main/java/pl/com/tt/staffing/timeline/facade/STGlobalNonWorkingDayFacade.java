/*
 * Declares non-working day operations addressed without any page or macro. Create, update and
 * remove run in an Active Objects transaction, and the two reads carry no such annotation.
 */
package pl.com.tt.staffing.timeline.facade;

import com.atlassian.activeobjects.tx.Transactional;

import java.util.List;
import java.util.Optional;

import pl.com.tt.staffing.timeline.model.STNonWorkingDay;

public interface STGlobalNonWorkingDayFacade {

    @Transactional
    STNonWorkingDay create(STNonWorkingDay stNonWorkingDay);

    @Transactional
    void update(STNonWorkingDay stNonWorkingDay);

    @Transactional
    void remove(int id);

    List<STNonWorkingDay> getGlobalNonWorkingDays();

    Optional<STNonWorkingDay> getGlobalNonWorkingDayByDate(String date);
}
