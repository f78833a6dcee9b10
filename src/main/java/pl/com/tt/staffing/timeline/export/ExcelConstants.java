package pl.com.tt.staffing.timeline.export;

/**
 * @scope Labels in Excel document
 */
class ExcelConstants {

    /**
     * Sheet title given to the single sheet created by the export.
     */
    public static String SHEET_NAME = "Staffing Timeline";
    public static String RESOURCES_LABEL = "Resources";
    /**
     * Serves both as the first data row and as the first day column, because rows 0-2 and columns
     * 0-2 hold the header.
     */
    public static int ROW_START_NUMBER = 3;




}
