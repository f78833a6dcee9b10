/*
 * Checks the spreadsheet that ExcelExport writes for a list of assignments: a three-row calendar
 * header, then one row per resource with each activity name in the column of its start day, and
 * extra rows where a resource's assignments overlap. Each test builds the workbook, reads it back
 * from its bytes with Apache POI and checks chosen cells.
 */
package pl.com.tt.staffing.timeline.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

import pl.com.tt.staffing.timeline.model.STAssigneeActivity;

public class ExcelExportTest {

    private static STAssigneeActivity assignment(String key, String name, String activity, String start, String end) {
        return STAssigneeActivity.builder().resourceKey(key).resourceFullName(name).activity(activity)
                .startDate(start).endDate(end).activityColor("#336699").build();
    }

    private static ExcelExport exportOf(STAssigneeActivity... assignments) {
        ExcelExport export = new ExcelExport();
        export.setListOfAssigneeProjects(new ArrayList<>(List.of(assignments)));
        return export;
    }

    private static XSSFSheet generate(ExcelExport export) throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // The span given is 17-31 March, yet the sheet starts at March 1st and holds assignments
        // from 2 March.
        byte[] xlsx = export.generateDocument(day.parse("2026-03-17"), day.parse("2026-03-31")).toByteArray();
        return new XSSFWorkbook(new ByteArrayInputStream(xlsx)).getSheetAt(0);
    }

    private static XSSFSheet export(STAssigneeActivity... assignments) throws Exception {
        return generate(exportOf(assignments));
    }

    private static String text(XSSFSheet sheet, int row, int column) {
        return sheet.getRow(row).getCell(column).getStringCellValue();
    }

    @Test
    public void exportDrawsHeaderAndPutsAnOverlappingAssignmentOnTheRowBelow() throws Exception {
        XSSFSheet sheet = export(
                assignment("anna", "Anna Nowak", "Dev", "2026-03-02", "2026-03-06"),
                assignment("jan", "Jan Kowalski", "Ops", "2026-03-09", "2026-03-12"),
                assignment("jan", "Jan Kowalski", "QA", "2026-03-16", "2026-03-16"),
                assignment("anna", "Anna Nowak", "Test", "2026-03-04", "2026-03-10"));

        assertEquals("Resources", text(sheet, 0, 0));
        assertEquals(2026, sheet.getRow(0).getCell(3).getNumericCellValue(), 0);
        // Rows 0-2 hold the year, the month name and the day numbers; day d sits in column d + 2,
        // so March 1st is column 3 and the 31st is column 33.
        assertEquals("March", text(sheet, 1, 3));
        assertEquals(1, sheet.getRow(2).getCell(3).getNumericCellValue(), 0);
        assertEquals(31, sheet.getRow(2).getCell(33).getNumericCellValue(), 0);

        // Resources are ordered by key, descending; day columns start at column 3 with March 1st.
        assertEquals("Jan Kowalski", text(sheet, 3, 0));
        // Ops starts on 9 March, so it lands in column 9 + 2 = 11. Jan's two assignments don't
        // overlap, so both stay on his row.
        assertEquals("Ops", text(sheet, 3, 11));
        assertEquals("QA", text(sheet, 3, 18));
        assertEquals("Anna Nowak", text(sheet, 4, 0));
        assertEquals("Dev", text(sheet, 4, 4));
        // Test (4-10 March) overlaps Dev (2-6 March), so it moves to the row below, which carries
        // no resource name.
        assertEquals("Test", text(sheet, 5, 6));
        assertNull(sheet.getRow(5).getCell(0));
    }

    @Test
    public void aResourceOverlappingTwiceGetsTwoExtraRowsAndTheNextResourceStartsBelowThem() throws Exception {
        XSSFSheet sheet = export(
                assignment("zoe", "Zoe", "A", "2026-03-02", "2026-03-10"),
                assignment("zoe", "Zoe", "B", "2026-03-04", "2026-03-06"),
                assignment("zoe", "Zoe", "C", "2026-03-05", "2026-03-08"),
                assignment("adam", "Adam", "D", "2026-03-02", "2026-03-03"));

        assertEquals("A", text(sheet, 3, 4));
        // B overlaps A, so it takes row 4; C overlaps both A and B, so it takes row 5.
        assertEquals("B", text(sheet, 4, 6));
        assertEquals("C", text(sheet, 5, 7));
        // Adam, last by descending key, starts right below Zoe's extra rows.
        assertEquals("Adam", text(sheet, 6, 0));
        assertEquals("D", text(sheet, 6, 4));
    }

    @Test
    public void eachExportKeepsItsOwnAssignmentsAndAnEmptySpanGivesTheCalendarAlone() throws Exception {
        ExcelExport anna = exportOf(assignment("anna", "Anna Nowak", "Dev", "2026-03-02", "2026-03-06"));
        export(assignment("jan", "Jan Kowalski", "Ops", "2026-03-09", "2026-03-12"));
        // Generating another export in between leaves this export's assignments unchanged.
        assertEquals("Anna Nowak", text(generate(anna), 3, 0));

        XSSFSheet empty = export();
        assertEquals("March", text(empty, 1, 3));
        // With no assignments the calendar header is still drawn and no resource row exists.
        assertNull(empty.getRow(3));
    }
}
