/*
 * Collects chart entries and returns an evenly strided subset whose size matches the share of the
 * start-to-fullDuration range covered up to end.
 */
package com.platform.chart.platform_chart;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class DayChartData {
    private final List<Entry> entries = new ArrayList<>();

    void addEntry(Entry entry) {
        this.entries.add(entry);
    }

    List<Entry> getData(float end,float start,float fullDuration)
    {
        if (end<0||fullDuration<0||start<0)
            return entries;
        // Negative or out-of-order bounds fall back to every entry.
        if (end<start||end>=fullDuration||start>=fullDuration)
            return entries;

        List<Entry> ls=new ArrayList<>();

        //数据权重
        float dataWM=(end-start)/(fullDuration-start);
        // Example: 100 entries, start 0, end 25, fullDuration 100 give weight 0.25 and 25 samples.
        int dataPer= (int) (entries.size()*dataWM);//数据总大小
        // no samples fit the range
        if (dataPer<=0)
            return ls;
        //数据等步长
        int dataDP=entries.size()/dataPer;
        for (int i=0;i<dataPer;i++)
        {
            int index=dataDP*i;
            if (index<entries.size())
                ls.add(entries.get(index));
        }
        return ls;
    }
}
