/*
 * Plain JUnit tests, with no Robolectric runner, for two chart helpers: how DayChartData samples
 * the entries added to it, and how DateUtils counts months and converts between text and dates.
 */
package com.platform.chart.platform_chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ChartHelpersTest {
    @Test
    public void dayChartDataSamplesEvenlyOrGivesEveryEntry() {
        // Ten entries with x and y both running 0 to 9, also kept in a list so the sampled result
        // can be checked by identity.
        DayChartData data = new DayChartData();
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            entries.add(new Entry(i, i));
            data.addEntry(entries.get(i));
        }
        List<Entry> sampled = data.getData(50, 0, 100);
        // With 50 over the range 0 to 100, half of the ten come back: every second entry, at
        // indices 0, 2, 4, 6 and 8.
        assertEquals(5, sampled.size());
        for (int i = 0; i < 5; i++) {
            // assertSame shows that the sampled entries are the added objects themselves, not
            // copies.
            assertSame(entries.get(2 * i), sampled.get(i));
        }
        // With 100 over 0 to 100, and with 10 over 20 to 100, every entry is returned.
        assertEquals(10, data.getData(100, 0, 100).size());
        assertEquals(10, data.getData(10, 20, 100).size());
        // With 1 over 0 to 100, none are returned.
        assertEquals(0, data.getData(1, 0, 100).size());
    }

    @Test
    public void dateUtilsCountMonthBoundaries() throws Exception {
        // Month difference counts calendar month boundaries crossed, not elapsed time: two times
        // less than a day apart but across a month end give 1.
        assertEquals(1, DateUtils.getMonthDiff(DateUtils.parseText("2024-01-31 10:00:00"), DateUtils.parseText("2024-02-01 09:00:00")));
        // Most of a month apart but within one month gives 0.
        assertEquals(0, DateUtils.getMonthDiff(DateUtils.parseText("2024-02-01 00:00:00"), DateUtils.parseText("2024-02-28 00:00:00")));
        // From a December to the January of the year after next gives 13: twelve months plus one
        // boundary.
        assertEquals(13, DateUtils.getMonthDiff(DateUtils.parseDateText("2023/12", "yyyy/MM"), DateUtils.parseDateText("2025/01", "yyyy/MM")));
        // parseTextDate formats rather than parses: it turns a date into text with the given
        // pattern.
        assertEquals("2024-03-05", DateUtils.parseTextDate(DateUtils.parseText("2024-03-05 12:00:00"), "yyyy-MM-dd"));
    }
}
