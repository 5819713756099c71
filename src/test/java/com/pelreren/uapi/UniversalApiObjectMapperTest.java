/*
 * Checks, in the WebConfig context, how UniversalApiObjectMapper reads and writes Joda date and
 * time types and how it names boolean properties. Before each test, setServerZone switches the
 * default Joda zone to Asia/Kolkata, and restoreServerZone puts it back afterwards, so output that
 * depends on the zone shows up as a mismatch. One test switches the zone again to New York. Times
 * and Flags are the beans that are read and written.
 */
package com.pelreren.uapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.jayway.jsonpath.JsonPath;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Instant;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

/** UniversalApiObjectMapper: Joda date and time formats and "is" names for booleans. */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration(classes = WebConfig.class)
public class UniversalApiObjectMapperTest {

    @Autowired
    private UniversalApiObjectMapper mapper;

    /**
     * Zone captured before each test so that restoreServerZone can reset it; without this, later
     * tests would run in whatever zone was left behind.
     */
    private DateTimeZone serverZone;

    /** A server zone that is neither UTC nor any offset in the inputs. */
    @Before
    public void setServerZone() {
        serverZone = DateTimeZone.getDefault();
        DateTimeZone.setDefault(DateTimeZone.forID("Asia/Kolkata"));
    }

    @After
    public void restoreServerZone() {
        DateTimeZone.setDefault(serverZone);
    }

    @Test
    public void jodaTypesReadAndWriteTheirDocumentedForms() throws Exception {
        // Each input shows its type's rule. The DateTime keeps its +02:00 offset, and the Instant
        // moves to UTC, so 03:04 at +02:00 becomes 01:04Z. The LocalDate keeps the written date
        // 2020-01-02, although 23:00 at -05:00 is already the 3rd in UTC and in Kolkata. The
        // LocalDateTime drops its offset, and the LocalTime 09:30 gains seconds and millis on
        // output.
        Times times = mapper.readValue("{\"dateTime\":\"2020-01-02T03:04:05+02:00\",\"instant\":\"2020-01-02T03:04:05+02:00\","
                + "\"localDate\":\"2020-01-02T23:00:00-05:00\",\"localDateTime\":\"2020-01-02T03:04:05+02:00\",\"localTime\":\"09:30\"}", Times.class);
        String json = mapper.writeValueAsString(times);
        assertEquals("2020-01-02T03:04:05.000+02:00", JsonPath.read(json, "$.dateTime"));
        assertEquals("2020-01-02T01:04:05.000Z", JsonPath.read(json, "$.instant"));
        assertEquals("2020-01-02", JsonPath.read(json, "$.localDate"));
        assertEquals("2020-01-02T03:04:05.000", JsonPath.read(json, "$.localDateTime"));
        assertEquals("09:30:00.000", JsonPath.read(json, "$.localTime"));
    }

    @Test
    public void localDateTimeInADaylightSavingGapOfTheServerZoneIsWritten() throws Exception {
        // In New York, clocks jump from 2:00 to 3:00 on 14 March 2021, so 2:30 does not exist
        // there. The writer must still emit the local fields unchanged instead of resolving them
        // in the server zone.
        DateTimeZone.setDefault(DateTimeZone.forID("America/New_York"));
        Times times = new Times();
        times.localDateTime = new LocalDateTime(2021, 3, 14, 2, 30);
        assertEquals("2021-03-14T02:30:00.000", JsonPath.read(mapper.writeValueAsString(times), "$.localDateTime"));
    }

    @Test
    public void localTimeReadsEachTimeFormOnlyWithoutADate() throws Exception {
        assertEquals(new LocalTime(9, 30, 15), mapper.readValue("{\"localTime\":\"09:30:15\"}", Times.class).localTime);
        assertEquals(new LocalTime(9, 30, 15, 250), mapper.readValue("{\"localTime\":\"09:30:15.250\"}", Times.class).localTime);
        // A value with a date part must fail, with IllegalArgumentException as the wrapped cause,
        // instead of keeping just the time.
        try {
            mapper.readValue("{\"localTime\":\"2020-01-02T09:30\"}", Times.class);
            fail("date part accepted");
        } catch (JsonMappingException expected) {
            assertTrue(expected.getCause() instanceof IllegalArgumentException);
        }
    }

    @Test
    public void booleanPropertiesAreNamedWithIs() throws Exception {
        // Expects isActive for the primitive isX getter and also isVisible for the Boolean
        // getVisible, while name keeps its plain name.
        Flags read = mapper.readValue("{\"isActive\":true,\"isVisible\":true,\"name\":\"h6\"}", Flags.class);
        assertTrue(read.isActive());
        assertEquals(Boolean.TRUE, read.getVisible());
        assertEquals("h6", read.getName());

        String json = mapper.writeValueAsString(read);
        assertEquals(true, JsonPath.read(json, "$.isActive"));
        assertEquals(true, JsonPath.read(json, "$.isVisible"));
        assertEquals("h6", JsonPath.read(json, "$.name"));
    }

    public static class Times {
        public DateTime dateTime;
        public Instant instant;
        public LocalDate localDate;
        public LocalDateTime localDateTime;
        public LocalTime localTime;
    }

    /** A boolean behind isX, a Boolean behind getX, and a non-boolean. */
    public static class Flags {
        private boolean active;
        private Boolean visible;
        private String name;

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public Boolean getVisible() {
            return visible;
        }

        public void setVisible(Boolean visible) {
            this.visible = visible;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
