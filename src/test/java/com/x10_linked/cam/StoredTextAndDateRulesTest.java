/*
 * Checks two text sealers and the day arithmetic of DateUtils. Dec_Enc must turn text into
 * lowercase hex and back with the same key, and must reject input that is not hex. AESEncryptor
 * must round-trip a record and throw on text it never sealed. Day counts must follow calendar days
 * in the default time zone.
 */
package com.x10_linked.cam;

import com.camera.utils.AESEncryptor;
import com.solrinor.utils.DateUtils;
import com.solrinor.utils.Dec_Enc;

import org.junit.Test;

import java.text.ParseException;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Remembered accounts (Dec_Enc records, the older AES record) and the day counts of expiry tips. */
public class StoredTextAndDateRulesTest {

    @Test
    public void rememberedAccountFieldsSurviveTheRecordSeparatorsAndOnlyTheirKeyOpensThem() throws Exception {
        Dec_Enc des = new Dec_Enc();
        // The name holds both record separators and a non-ASCII letter, so the hex check below
        // shows that none of them can appear in the sealed form.
        String name = "ann#1,été@mail.com";
        String sealed = des.Encode(name, des.key);
        assertTrue(sealed.matches("[0-9a-f]+")); // records split on "," and fields on "#"
        assertEquals(name, des.Decode(sealed, des.key));
        assertEquals("", des.Decode(des.Encode("", des.key), des.key)); // a forgotten password
        try {
            des.Decode("ann", des.key);
            fail("decoded text that is not hex");
        } catch (IllegalArgumentException expected) {
        }
        // With another key, Decode may either throw or return different text; both outcomes pass,
        // and only getting the original name back fails.
        try {
            assertNotEquals(name, des.Decode(sealed, "another key"));
        } catch (IllegalArgumentException expected) {
        }

        String record = "ann/secret/true";
        assertEquals(record, AESEncryptor.decrypt("YOUR_AES_KEY", AESEncryptor.encrypt("YOUR_AES_KEY", record)));
        try {
            AESEncryptor.decrypt("YOUR_AES_KEY", record); // a plain record is kept as it is
            fail("decrypted a plain record");
        } catch (Exception expected) {
        }
    }

    @Test
    public void expiryDaysCountWholeCalendarDays() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is pinned to one with daylight saving so the spring-forward case
        // behaves the same on every machine; the finally block restores the old default for later
        // tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            // The count is first date minus second, in calendar days: a day seven days after an
            // evening at 23:30 gives 7, although only six days and thirty minutes pass, so the
            // time of day is dropped.
            assertEquals(7, DateUtils.daysBetween(DateUtils.strToDate("2024-03-08", DateUtils.yyyyMMdd),
                    DateUtils.strToDate("2024-03-01 23:30:00", DateUtils.yyyy_MM_dd)));
            // In the other order the count goes negative: the day before a time just past midnight
            // gives -1.
            assertEquals(-1, DateUtils.daysBetween(DateUtils.strToDate("2024-03-07", DateUtils.yyyyMMdd),
                    DateUtils.strToDate("2024-03-08 00:10:00", DateUtils.yyyy_MM_dd)));
            // the day the clocks go forward has 23 hours
            assertEquals(1, DateUtils.daysBetween(DateUtils.strToDate("2024-04-01", DateUtils.yyyyMMdd),
                    DateUtils.strToDate("2024-03-31", DateUtils.yyyyMMdd)));
            // From 23:00 to 01:00 on a day 30 days later, 29 days and 2 hours pass, yet 30 is
            // returned.
            assertEquals(30, DateUtils.getDaySub("2024-01-31 23:00:00", "2024-03-01 01:00:00"));
            // An empty start date gives 0 rather than an error.
            assertEquals(0, DateUtils.getDaySub("", "2024-03-01"));
            // A date-only string parsed with the date-and-time pattern yields null rather than an
            // exception.
            assertNull(DateUtils.strToDate("2024-03-01", DateUtils.yyyy_MM_dd));
            try {
                // A null date makes daysBetween throw ParseException.
                DateUtils.daysBetween(null, DateUtils.strToDate("2024-03-01", DateUtils.yyyyMMdd));
                fail("counted days to no date");
            } catch (ParseException expected) {
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
