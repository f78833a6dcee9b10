/*
 * Contract for exporting a start-to-end date span into an in-memory document byte stream.
 */
package pl.com.tt.staffing.timeline.export;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.util.Date;

public interface Exportable {
    ByteArrayOutputStream generateDocument(Date startDate, Date endDate) throws ParseException;
}
