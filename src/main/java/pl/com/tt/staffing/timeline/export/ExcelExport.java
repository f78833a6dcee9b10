package pl.com.tt.staffing.timeline.export;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.com.tt.staffing.timeline.model.STAssigneeActivity;
import pl.com.tt.staffing.timeline.utils.STColorUtil;

public class ExcelExport implements Exportable {

    /**
     * Logger for write failures while the workbook is serialized.
     */
    private static final Logger LOG = LoggerFactory.getLogger(ExcelExport.class.getName());
    /**
     * Each export holds its own activity list. It must be set through the setter before
     * generateDocument runs.
     */
    public List<STAssigneeActivity> listOfAssigneeProjects;

    /**
     * Indexed by Calendar.MONTH, which is zero-based: 0 is January.
     */
    private static final String[] monthsNames = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};

    public ExcelExport() {}

    /**
     * Generating Excel document containing information about activities workflow for given time span
     * @param givenFirstDate: first day of given span
     * @param lastDate: last day of given span
     * @return ByteArrayOutputStream with generated Excel file
     * @throws ParseException
     */
    @Override
    public ByteArrayOutputStream generateDocument(Date givenFirstDate, Date lastDate) throws ParseException {

        XSSFWorkbook wb = new XSSFWorkbook(); // generating new workbook
        XSSFSheet sheet = wb.createSheet(ExcelConstants.SHEET_NAME); // creating proper sheet
        Map<String, XSSFCellStyle> styles = createStyles(wb); // adding styles for every record
        // Freezes three columns and three rows, matching the resource-name columns 0-2 and the
        // year, month and day header rows 0-2.
        sheet.createFreezePane(3, 3); // creating header freeze
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Snaps the start to day 1 of its month, so column 3 is always the first of a month. For
        // example, 2020-03-17 becomes 2020-03-01.
        Date firstDate = formatter.parse(new SimpleDateFormat("yyyy-MM").format(givenFirstDate) + "-01");

        // calendar structure drawing
        drawStructure(sheet, firstDate, lastDate, styles);

        // sorting activities by resource key (descending), then by start date
        Collections.sort(listOfAssigneeProjects, new Comparator<STAssigneeActivity>() {
            public int compare(STAssigneeActivity fa, STAssigneeActivity fb)
            {
                int sComp = fb.getResourceKey().compareTo(fa.getResourceKey());

                if (sComp != 0) {
                    return sComp;
                }
                return fa.getStartDate().compareTo(fb.getStartDate());
            }
        });

        // A span with no activities gives the calendar structure alone
        if (listOfAssigneeProjects.isEmpty()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                wb.write(out);
            } catch (IOException e) {
                LOG.error("Unexcepted IOException : " + e.getLocalizedMessage());
            }
            return out;
        }

        // generating first activity entity for first resource
        int rowNumber = ExcelConstants.ROW_START_NUMBER;
        XSSFRow asigneeProjectsEntityRow = sheet.createRow(rowNumber); // creating new row
        XSSFCell UserNameCell = asigneeProjectsEntityRow.createCell(0); // creating row with resource name
        UserNameCell.setCellValue(listOfAssigneeProjects.get(0).getResourceFullName());
        sheet.addMergedRegion(new CellRangeAddress(rowNumber, rowNumber, 0, 2));

        Date startProjectDate = formatter.parse(listOfAssigneeProjects.get(0).getStartDate()); // parsing activity start date
        Date endProjectDate = formatter.parse(listOfAssigneeProjects.get(0).getEndDate()); // parsing activity end date
        // Days from the month start plus 3 header columns. With firstDate 2020-03-01 and a start
        // of 2020-03-05, this gives 4 + 3 = 7.
        int offSet = Days.daysBetween(new DateTime(firstDate), new DateTime(startProjectDate)).getDays() + ExcelConstants.ROW_START_NUMBER; // calculating number of cells between start of the month and activity start date
        // End column, inclusive. An end of 2020-03-07 adds 2, giving 9, so the activity spans
        // columns 7-9. Equal start and end dates give a one-cell region.
        int offSet2 = Days.daysBetween(new DateTime(startProjectDate), new DateTime(endProjectDate)).getDays() + offSet; // calculating number of cells between activity start date end end date
        createCellEntity(asigneeProjectsEntityRow, offSet, wb, listOfAssigneeProjects.get(0).getActivity(), listOfAssigneeProjects.get(0).getActivityColor()); // creating activity entity in proper cell
        sheet.addMergedRegion(new CellRangeAddress(rowNumber, rowNumber, offSet, offSet2)); // merging cell because cell size depends on activity duration

        int userRowNumer = rowNumber;
        List<CellRangeAddress> listOfCellRangeAddress = new ArrayList<CellRangeAddress>();
        List<Range> listOfRegionsInLevel = new ArrayList<Range>(); // list of regions (activities) covered in date range of current resource (by level)
        listOfCellRangeAddress.add(new CellRangeAddress(rowNumber, rowNumber, offSet, offSet2));
        // Maps level to the regions already drawn on it. Level n is drawn on row userRowNumer + n.
        Map<Integer, List<CellRangeAddress>> mapOfMergedRegions = new HashMap<Integer, List<CellRangeAddress>>(); // map of activities with levels
        mapOfMergedRegions.put(0, listOfCellRangeAddress);
        int actualLevel = 0; // we assume that we work at first level

        // writing activities to Excel rows
        for (int i = ExcelConstants.ROW_START_NUMBER+1; i < listOfAssigneeProjects.size()+ExcelConstants.ROW_START_NUMBER; i++) { // going through activities list

            // checking if user is identical with the one from previous iteration
            if (listOfAssigneeProjects.get(i - ExcelConstants.ROW_START_NUMBER).getResourceFullName()
                    .equals(listOfAssigneeProjects.get(i - ExcelConstants.ROW_START_NUMBER - 1).getResourceFullName())) {

                asigneeProjectsEntityRow = sheet.getRow(userRowNumer); // selecting proper user row
                startProjectDate = formatter.parse(listOfAssigneeProjects.get(i - ExcelConstants.ROW_START_NUMBER).getStartDate()); // parsing activity entity start date
                endProjectDate = formatter.parse(listOfAssigneeProjects.get(i - ExcelConstants.ROW_START_NUMBER).getEndDate()); // parsing activity entity end date
                offSet = Days.daysBetween(new DateTime(firstDate), new DateTime(startProjectDate)).getDays() + ExcelConstants.ROW_START_NUMBER;
                offSet2 = Days.daysBetween(new DateTime(startProjectDate), new DateTime(endProjectDate)).getDays() + offSet;

                // Each activity scans levels from the user's first row downward and takes the
                // first level it does not overlap.
                actualLevel = 0; // resetting level to default value

                // rendering given activity
                rowNumber = drawCell(rowNumber, offSet, offSet2, mapOfMergedRegions, actualLevel, userRowNumer, asigneeProjectsEntityRow,
                        wb, sheet, listOfAssigneeProjects.get(i - ExcelConstants.ROW_START_NUMBER).getActivity(),
                        listOfAssigneeProjects.get(i - ExcelConstants.ROW_START_NUMBER).getActivityColor());

            } else { // if we have next user

                // Levels and regions belong to one user only, so they are dropped before the next
                // user starts.
                listOfRegionsInLevel.clear(); // we start working with next user so we need to clear all merged regions
                actualLevel = 0; // we reset to default
                mapOfMergedRegions.clear(); // clearing map of regions

                // The new user starts below every level row of the previous user, because
                // rowNumber already points at the last of them.
                rowNumber++;
                asigneeProjectsEntityRow = sheet.createRow(rowNumber);
                UserNameCell = asigneeProjectsEntityRow.createCell(0);
                UserNameCell.setCellValue(listOfAssigneeProjects.get(i - ExcelConstants.ROW_START_NUMBER).getResourceFullName());
                sheet.addMergedRegion(new CellRangeAddress(rowNumber, rowNumber, 0, 2));
                // new row for new user

                userRowNumer = asigneeProjectsEntityRow.getRowNum(); // setting new number of user
                startProjectDate = formatter.parse(listOfAssigneeProjects.get(i - ExcelConstants.ROW_START_NUMBER).getStartDate()); // parsing activity start date
                endProjectDate = formatter.parse(listOfAssigneeProjects.get(i - ExcelConstants.ROW_START_NUMBER).getEndDate()); // parsing activity end date
                offSet = Days.daysBetween(new DateTime(firstDate), new DateTime(startProjectDate)).getDays() + ExcelConstants.ROW_START_NUMBER; // calculating number of cells between start of the month and activity start date
                offSet2 = Days.daysBetween(new DateTime(startProjectDate), new DateTime(endProjectDate)).getDays() + offSet; // calculating number of cells between activity start date end end date

                createCellEntity(asigneeProjectsEntityRow, offSet,wb,listOfAssigneeProjects.get(i - ExcelConstants.ROW_START_NUMBER).getActivity(), listOfAssigneeProjects.get(i - ExcelConstants.ROW_START_NUMBER).getActivityColor());
                sheet.addMergedRegion(new CellRangeAddress(rowNumber, rowNumber, offSet, offSet2)); // merging cell because cell size depends on activity duration

                // adding proper region to list of regions (we add new level of regions)
                List<CellRangeAddress> listOfCellRangeAddressTmp = new ArrayList<CellRangeAddress>();
                listOfCellRangeAddressTmp.add(new CellRangeAddress(rowNumber, rowNumber, offSet, offSet2));
                // Level 0 starts fresh, holding only this user's first activity.
                mapOfMergedRegions.put(0, listOfCellRangeAddressTmp);
            }
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();

        // If writing fails, the error is only logged, and the stream is returned with whatever was
        // written.
        try {
            wb.write(out);
        } catch (FileNotFoundException e) {
            LOG.error("File Not Found exception : " + e.getLocalizedMessage());
        } catch (IOException e) {
            LOG.error("Unexcepted IOException : " + e.getLocalizedMessage());
        }

        return out;
    }

    /**
     * Drawing structure of calendar.
     * @param sheet
     * @param firstDate
     * @param lastDate
     * @param styles
     */
    private void drawStructure(XSSFSheet sheet, Date firstDate, Date lastDate, Map<String, XSSFCellStyle> styles) {
        // Advances one month per drawn month and controls the year and month labels.
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(firstDate);

        // Date.getYear is year minus 1900. Only the difference is used, so the offset cancels out.
        // The outer loop runs years + 1 times.
        int years = lastDate.getYear() - firstDate.getYear();
        // Counts months inclusively and limits how many months are drawn in total, even across
        // year boundaries.
        int months = getMonthsDifference(firstDate, lastDate);

        XSSFRow yearRow = sheet.createRow(0);
        yearRow.setHeightInPoints(30);

        XSSFRow monthRow = sheet.createRow(1);
        monthRow.setHeightInPoints(20);
        XSSFRow dayRow = sheet.createRow(2);

        int year = calendar.get(Calendar.YEAR);
        int sumOfDayRow = ExcelConstants.ROW_START_NUMBER;
        int startYearRow = 0;

        // Advances one day per day column, so its weekday always matches the column being drawn.
        Calendar helperCalendarForYears = new GregorianCalendar();
        helperCalendarForYears.setTime(firstDate);
        for (int i = 0; i <= years; i++) {

            XSSFCell titleCell = yearRow.createCell(sumOfDayRow);
            titleCell.setCellValue(year);
            titleCell.setCellStyle(styles.get("YEAR"));

            startYearRow = sumOfDayRow; // we start of actual year
            // Draws months until the calendar crosses into the next year or the month budget
            // reaches zero.
            while (calendar.get(Calendar.YEAR) != year + 1 && months != 0) {
                XSSFCell monthCell = monthRow.createCell(sumOfDayRow);
                monthCell.setCellValue(monthsNames[calendar.get(Calendar.MONTH)]);
                monthCell.setCellStyle(styles.get("MONTH"));
                // The month label spans all day columns of that month. For February 2020 that is
                // 29 columns.
                sheet.addMergedRegion(new CellRangeAddress(1, 1, sumOfDayRow, sumOfDayRow + calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1));
                // POI column width is in 1/256 of a character, so 768 gives three characters.
                sheet.setColumnWidth(sumOfDayRow, 768);

                XSSFCell firstDayCell = dayRow.createCell(sumOfDayRow);
                firstDayCell.setCellStyle(styles.get("FIRST_DAY_OF_MONTH"));
                firstDayCell.setCellValue(1);

                // Calendar.DAY_OF_WEEK 1 is Sunday and 7 is Saturday.
                if (helperCalendarForYears.get(GregorianCalendar.DAY_OF_WEEK) == 1 || helperCalendarForYears.get(GregorianCalendar.DAY_OF_WEEK) == 7) {
                    firstDayCell.setCellStyle(styles.get("FIRST_DAY_OF_MONTH_WEEKEND"));
                } else {
                    firstDayCell.setCellStyle(styles.get("FIRST_DAY_OF_MONTH"));
                }

                sumOfDayRow++;
                helperCalendarForYears.add(Calendar.DAY_OF_MONTH, 1);
                // Starts at k = 1 because day 1 was drawn above. The value written is k + 1.
                for (int k = 1; k < calendar.getActualMaximum(Calendar.DAY_OF_MONTH); k++) {
                    sheet.setColumnWidth(sumOfDayRow, 768);
                    XSSFCell dayCell = dayRow.createCell(sumOfDayRow);

                    if (helperCalendarForYears.get(GregorianCalendar.DAY_OF_WEEK) == 1 || helperCalendarForYears.get(GregorianCalendar.DAY_OF_WEEK) == 7) {
                        dayCell.setCellStyle(styles.get("WEEKEND"));
                    } else {
                        dayCell.setCellStyle(styles.get("DAY"));
                    }

                    dayCell.setCellValue((k + 1));
                    sumOfDayRow++;
                    helperCalendarForYears.add(Calendar.DAY_OF_MONTH, 1);
                }
                calendar.add(Calendar.MONTH, 1);
                months--;
            }
            // Merges the year label over every day column drawn for that year.
            sheet.addMergedRegion(new CellRangeAddress(0, 0, startYearRow, sumOfDayRow - 1));
            year++;
        }
        XSSFCell usersTitleCell = yearRow.createCell(0);
        usersTitleCell.setCellValue(ExcelConstants.RESOURCES_LABEL);
        usersTitleCell.setCellStyle(styles.get("USER_TITLE"));
        // Covers header rows 0-2 and columns 0-2, which matches the freeze pane.
        sheet.addMergedRegion(new CellRangeAddress(0, 2, 0, 2));
    }

    /**
     * Checking if current activity range contain some regions passed in list and include only that values
     * which are covered by length of regions.
     * If user want to add some activity to cell which is already occupied - we returning true value.
     * @param offSet1: start of activity range
     * @param offSet2: end of activity range
     * @param listOfCellRangeAddress: all regions passed as argument.
     * @return
     */
    public  boolean checkIfRangeIsBetweenRegion(int offSet1, int offSet2, List<CellRangeAddress> listOfCellRangeAddress) {

        // Reports overlap only when the start or end column lies inside an existing region. For
        // example, with region 7-9, a range 5-8 overlaps, and so does 9-12.
        for (int k = 0; k < listOfCellRangeAddress.size(); k++) {
            int fromCol = listOfCellRangeAddress.get(k).getFirstColumn();
            int toCol = listOfCellRangeAddress.get(k).getLastColumn();
            if ((offSet1 >= fromCol && offSet1 <= toCol) || (offSet2 >= fromCol && offSet2 <= toCol))
                return true;
        }
        return false;

    }

    /**
     * Creating proper style for cells with activities (color of activity).
     * @param wb
     * @param projectColor: color of activity
     * @return
     */
    public XSSFCellStyle createStyleForEntity(XSSFWorkbook wb, String projectColor) {
        XSSFCellStyle style;
        XSSFFont font;
        // A new style is created on every call, so each activity cell adds one style to the
        // workbook.
        style = wb.createCellStyle();

        // font color must be white for dark background
        Color backgroundColor = STColorUtil.hex2Rgb(projectColor);
        // Darkness is 1 minus the weighted luminance (0.299 R + 0.587 G + 0.114 B) / 255. Black
        // (0,0,0) gives 1.0 and white gives 0.0.
        double calculatedRgb = (1 - (0.299 * backgroundColor.getRed() + 0.587 * backgroundColor.getGreen() + 0.114 * backgroundColor.getBlue()) / 255);

        // Above 0.5 the background counts as dark and gets a white font. Otherwise the default
        // font is kept.
        if (calculatedRgb > 0.5) {
            font = wb.createFont();
            font.setColor(IndexedColors.WHITE.getIndex());
            style.setFont(font);
        }
        style.setAlignment(HorizontalAlignment.CENTER);
        style.setFillForegroundColor(new XSSFColor(backgroundColor));
        style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        return style;

    }

    /**
     * Adding activity entity in given row and cell.
     * @param asigneeProjectsEntityRow: row which will contain activity
     * @param offSet: number of cell (activity start date cell)
     * @param wb
     * @param projectName: name of activity
     * @param projectColor: color of activity
     * @return
     */
    public XSSFCell createCellEntity(XSSFRow asigneeProjectsEntityRow, int offSet, XSSFWorkbook wb, String projectName, String projectColor) {
        // Only the first column of the span holds the text. The caller merges the rest.
        XSSFCell asigneeProjectsEntityCell = asigneeProjectsEntityRow.createCell(offSet);
        asigneeProjectsEntityCell.setCellValue(projectName);
        asigneeProjectsEntityCell.setCellStyle(createStyleForEntity(wb, projectColor));

        return asigneeProjectsEntityCell;
    }

    /**
     * Method for drawing activities.
     *
     * @param rowNumber
     * @param offSet             column of activity start date
     * @param offSet2            column of activity end date
     * @param mapOfMergedRegions cell covered regions for each level
     * @param actualLevel        level of activity which is checked
     * @param userRowNumer       row of current user
     * @param asigneeProjectsEntityRow
     * @param wb
     * @param sheet
     * @param projectName
     * @param projectColor
     * @return
     */
    public int drawCell(int rowNumber,
                        int offSet, int offSet2,
                        Map<Integer, List<CellRangeAddress>> mapOfMergedRegions,
                        int actualLevel, int userRowNumer,
                        XSSFRow asigneeProjectsEntityRow, XSSFWorkbook wb, XSSFSheet sheet, String projectName, String projectColor) {

        // On overlap, recurses one level down. A free row for the activity is always found,
        // because each level can add a new row.
        if (checkIfRangeIsBetweenRegion(offSet, offSet2, mapOfMergedRegions.get(actualLevel))) {
            if (mapOfMergedRegions.get(actualLevel + 1) == null) {// we must create new level of regions
                List<CellRangeAddress> listOfNextLevelRegions = new ArrayList<CellRangeAddress>();
                mapOfMergedRegions.put(actualLevel + 1, listOfNextLevelRegions);
            }

            // Creates the next level row only if it is absent. rowNumber grows only when a row is
            // really added, so levels reused by later activities are not counted twice.
            if (sheet.getRow(userRowNumer + actualLevel + 1) == null) { // check if next level row exist
                asigneeProjectsEntityRow = sheet.createRow(userRowNumer + actualLevel + 1);
                rowNumber++;
            }
            return drawCell(rowNumber, offSet, offSet2, mapOfMergedRegions, actualLevel + 1, userRowNumer,
                    asigneeProjectsEntityRow, wb, sheet, projectName, projectColor);
        } else { // if regions not include we need to draw merged cell

            // The row for this level exists here, either as the user row (level 0) or created
            // during an earlier descent.
            asigneeProjectsEntityRow = sheet.getRow(userRowNumer + actualLevel); // we get proper row for level
            createCellEntity(asigneeProjectsEntityRow, offSet, wb, projectName, projectColor);
            sheet.addMergedRegion(new CellRangeAddress(userRowNumer + actualLevel, userRowNumer + actualLevel, offSet, offSet2));

            // adding proper region to list of regions (we add new level of regions)
            List<CellRangeAddress> listOfNextLevelRegions;
            if (mapOfMergedRegions.get(actualLevel) == null) {// we must create new level of regions
                listOfNextLevelRegions = new ArrayList<CellRangeAddress>();
            } else {
               listOfNextLevelRegions = mapOfMergedRegions.get(actualLevel);
            }

            // Records the span so later activities of the same user see this level as occupied.
            listOfNextLevelRegions.add(new CellRangeAddress(userRowNumer + actualLevel, userRowNumer + actualLevel, offSet, offSet2));
            mapOfMergedRegions.put(actualLevel, listOfNextLevelRegions);
            return rowNumber;
        }
    }

    /**
     * Creating styles for each row (month, days, etc).
     * @param wb
     * @return
     */
    private static Map<String, XSSFCellStyle> createStyles(XSSFWorkbook wb) {
        Map<String, XSSFCellStyle> styles = new HashMap<String, XSSFCellStyle>();
        XSSFFont titleFont = wb.createFont();
        titleFont.setFontHeightInPoints((short) 28);
        titleFont.setColor(new XSSFColor(new Color(255, 255, 255)));
        XSSFCellStyle style = wb.createCellStyle();
        style.setAlignment(HorizontalAlignment.CENTER);
        style.setVerticalAlignment(VerticalAlignment.CENTER);
        style.setFont(titleFont);
        style.setFillForegroundColor(new XSSFColor(new Color(39, 51, 89)));
        style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        style.setBorderLeft((short) 2);
        styles.put("YEAR", style);

        XSSFFont monthFont = wb.createFont();
        monthFont.setFontHeightInPoints((short) 12);
        monthFont.setBold(true);
        style = wb.createCellStyle();
        style.setAlignment(HorizontalAlignment.CENTER);
        style.setVerticalAlignment(VerticalAlignment.CENTER);
        style.setFillForegroundColor(new XSSFColor(new Color(204, 204, 204)));
        style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        style.setBorderLeft((short) 2);
        style.setFont(monthFont);
        styles.put("MONTH", style);

        style = wb.createCellStyle();
        style.setAlignment(HorizontalAlignment.CENTER);
        style.setBorderTop((short) 2);
        style.setBorderBottom((short) 1);
        styles.put("DAY", style);

        style = wb.createCellStyle();
        style.setAlignment(HorizontalAlignment.CENTER);
        style.setBorderTop((short) 2);
        style.setBorderBottom((short) 1);
        style.setFillForegroundColor(new XSSFColor(new Color(51, 204, 0)));
        style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        styles.put("WEEKEND", style);

        style = wb.createCellStyle();
        style.setAlignment(HorizontalAlignment.CENTER);
        style.setBorderTop((short) 2);
        style.setBorderLeft((short) 1);
        style.setBorderBottom((short) 1);
        style.setFillForegroundColor(new XSSFColor(new Color(51, 204, 0)));
        style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        styles.put("FIRST_DAY_OF_MONTH_WEEKEND", style);

        style = wb.createCellStyle();
        style.setAlignment(HorizontalAlignment.CENTER);
        style.setBorderTop((short) 2);
        style.setBorderLeft((short) 1);
        style.setBorderBottom((short) 1);
        styles.put("FIRST_DAY_OF_MONTH", style);

        XSSFFont userTitleFont = wb.createFont();
        userTitleFont.setFontHeightInPoints((short) 28);

        style = wb.createCellStyle();
        style.setAlignment(HorizontalAlignment.CENTER);
        style.setVerticalAlignment(VerticalAlignment.CENTER);
        style.setFont(userTitleFont);
        style.setBorderBottom((short) 1);
        styles.put("USER_TITLE", style);

        return styles;
    }

    /**
     * Method returning number of months between two dates
     * @param date1: first date
     * @param date2: second date
     * @return
     */
    public int getMonthsDifference(Date date1, Date date2) {
        // Counts months since 1900. The +1 makes the result inclusive: January to March gives 3,
        // and a date in the same month gives 1.
        int m1 = date1.getYear() * 12 + date1.getMonth();
        int m2 = date2.getYear() * 12 + date2.getMonth();
        return m2 - m1 + 1;
    }

    /**
     * Returns this export's list.
     */
    public List<STAssigneeActivity> getListOfAssigneeProjects() {
        return listOfAssigneeProjects;
    }

    public void setListOfAssigneeProjects(List<STAssigneeActivity> listOfAssigneeProjects) {
        this.listOfAssigneeProjects = listOfAssigneeProjects;
    }



}
