/*
 * Pairs a stacking level number with the list of merged cell ranges drawn at that level; a plain
 * mutable holder.
 */
package pl.com.tt.staffing.timeline.export;

import java.util.List;

import org.apache.poi.ss.util.CellRangeAddress;

public class Range {

    private int level;
    private List<CellRangeAddress> cellRangeAddress;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<CellRangeAddress> getCellRangeAddress() {
        return cellRangeAddress;
    }
    public void setCellRangeAddress(List<CellRangeAddress> cellRangeAddress) {
        this.cellRangeAddress = cellRangeAddress;
    }
    /**
     * Stores the given list reference itself, not a copy, so caller changes to it show through.
     */
    public Range(int level, List<CellRangeAddress> cellRangeAddress) {
        super();
        this.level = level;
        this.cellRangeAddress = cellRangeAddress;
    }

}
