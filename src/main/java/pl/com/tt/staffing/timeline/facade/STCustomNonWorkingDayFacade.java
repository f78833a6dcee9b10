/*
 * Declares the operations on non-working days kept per page and macro pair. The two writes run in
 * an Active Objects transaction, and the two reads carry no such annotation.
 */
package pl.com.tt.staffing.timeline.facade;

import com.atlassian.activeobjects.tx.Transactional;

import java.util.List;
import java.util.Optional;

import pl.com.tt.staffing.timeline.model.STNonWorkingDay;

public interface STCustomNonWorkingDayFacade {

    @Transactional
    STNonWorkingDay create(String pageId, String macroId, STNonWorkingDay stNonWorkingDay);

    @Transactional
    void remove(String pageId, String macroId, int id);

    List<STNonWorkingDay> getCustomNonWorkingDays(String pageId, String macroId);

    Optional<STNonWorkingDay> getCustomNonWorkingDayByDate(String pageId, String macroId, String date);
}
