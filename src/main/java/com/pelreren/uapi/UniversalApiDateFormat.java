/*
 * Holds the shared Joda formatters that the custom JSON types use, one per constant. Joda
 * formatters are immutable, so each constant's instance can be used from any thread.
 */
package com.pelreren.uapi;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;
import org.joda.time.format.DateTimeParser;
import org.joda.time.format.DateTimePrinter;
import org.joda.time.format.ISODateTimeFormat;

public enum UniversalApiDateFormat {
    /**
     * Parses a date with an optional time and offset, and keeps the parsed offset in the resulting
     * DateTime instead of converting to the default zone.
     */
    FLEXIBLE_PARSER(ISODateTimeFormat.dateTimeParser().withOffsetParsed()),
    LOCAL_TIME(getFlexibleTimeFormatter()),
    LOCAL_DATE(DateTimeFormat.forPattern("yyyy-MM-dd")),
    LOCAL_DATE_TIME(ISODateTimeFormat.dateHourMinuteSecondMillis()),
    DATE_TIME(ISODateTimeFormat.dateTime().withOffsetParsed());

    private final DateTimeFormatter formatter;

    private UniversalApiDateFormat(DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    public DateTimeFormatter getFormatter() {
        return formatter;
    }

    /**
     * Prints "HH:mm:ss.SSS" but parses with the listed parsers, so each of the three forms is
     * accepted; "08:30" parses as 08:30:00.000.
     */
    private static final DateTimeFormatter getFlexibleTimeFormatter() {
        DateTimeParser[] parsers = new DateTimeParser[]{
                DateTimeFormat.forPattern("HH:mm:ss.SSS").getParser(),
                DateTimeFormat.forPattern("HH:mm:ss").getParser(),
                DateTimeFormat.forPattern("HH:mm").getParser()
        };

        DateTimePrinter printer = DateTimeFormat.forPattern("HH:mm:ss.SSS").getPrinter();

        return new DateTimeFormatterBuilder().append(printer, parsers).toFormatter();
    }
}
