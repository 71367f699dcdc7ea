/*
 * Builds chart data from a string-keyed map: formJson serializes the map to JSON with Gson and
 * parses it back, matching the keys line, area and dashlines to the fields.
 */
package com.platform.chart.platform_chart;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

public class YhChartDataEntry {
    public final List<Line> line;
    public final List<DashLine> dashlines;
    public final Area area;


    YhChartDataEntry(List<Line> line,Area area,List<DashLine> dashlines){
        this.line = line;
        this.area = area;
        this.dashlines = dashlines;
    }

    static YhChartDataEntry formJson(Map<String,Object> data){
        Gson gson = new Gson();
        String json = gson.toJson(data);
        YhChartDataEntry entry = gson.fromJson(json, YhChartDataEntry.class);
        return entry;
    }
}
