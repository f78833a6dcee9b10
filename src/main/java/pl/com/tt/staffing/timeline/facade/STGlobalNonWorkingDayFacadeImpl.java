/*
 * Passes global non-working day operations to the DAO and converts returned entities to
 * STNonWorkingDay through the assembler. Unlike the per-macro facade, none of its writes produce
 * audit entries.
 */
package pl.com.tt.staffing.timeline.facade;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.com.tt.staffing.timeline.dao.STGlobalNonWorkingDaysDao;
import pl.com.tt.staffing.timeline.model.STNonWorkingDay;
import pl.com.tt.staffing.timeline.model.assemblers.STGlobalNonWorkingDayAssembler;

@Component
public class STGlobalNonWorkingDayFacadeImpl implements STGlobalNonWorkingDayFacade {

    private final STGlobalNonWorkingDaysDao stGlobalNonWorkingDaysDao;
    private final STGlobalNonWorkingDayAssembler stGlobalNonWorkingDayAssembler;

    @Autowired
    public STGlobalNonWorkingDayFacadeImpl(STGlobalNonWorkingDaysDao stGlobalNonWorkingDaysDao,
                                           STGlobalNonWorkingDayAssembler stGlobalNonWorkingDayAssembler) {
        this.stGlobalNonWorkingDaysDao = stGlobalNonWorkingDaysDao;
        this.stGlobalNonWorkingDayAssembler = stGlobalNonWorkingDayAssembler;
    }

    @Override
    public STNonWorkingDay create(STNonWorkingDay stNonWorkingDay) {
        // The result is built from the entity the DAO returns, not from the argument.
        return stGlobalNonWorkingDayAssembler.convertToModel(stGlobalNonWorkingDaysDao.create(stNonWorkingDay));
    }

    @Override
    public void update(STNonWorkingDay stNonWorkingDay) {
        // Nothing is returned, so a caller that needs the stored state must read it back through
        // the getters.
        stGlobalNonWorkingDaysDao.update(stNonWorkingDay);
    }

    @Override
    public void remove(int id) {
        // The id goes to the DAO with no lookup or audit beforehand.
        stGlobalNonWorkingDaysDao.remove(id);
    }

    @Override
    public List<STNonWorkingDay> getGlobalNonWorkingDays() {
        // Entities keep the DAO's order, and an empty selection yields an empty list.
        return stGlobalNonWorkingDaysDao.selectGlobalNonWorkingDays()
                .stream()
                .map(stGlobalNonWorkingDayAssembler::convertToModel)
                .collect(Collectors.toList());
    }

    @Override
    public Optional<STNonWorkingDay> getGlobalNonWorkingDayByDate(String date) {
        // Only a present entity is converted. A date with no match stays Optional.empty.
        return stGlobalNonWorkingDaysDao.selectGlobalNonWorkingDayByDate(date)
                .map(stGlobalNonWorkingDayAssembler::convertToModel);
    }
}
