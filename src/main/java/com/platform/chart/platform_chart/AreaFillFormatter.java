package com.platform.chart.platform_chart;

import e.a.a.a.c.m;
import e.a.a.a.d.d_2;
import e.a.a.a.f.b.e_2;

class AreaFillFormatter implements d_2 {
    m fillLineDataSet;

    AreaFillFormatter(m dataSet) {
        fillLineDataSet = dataSet;
    }

    @Override
    public float getFillLinePosition(e_2 dataSet, e.a.a.a.f.a.d_2 dataProvider) {
        // Always reports zero as the fill position, whatever data set is passed.
        return 0;
    }

    public m getFillLineDataSet() {
        return fillLineDataSet == null ? null : fillLineDataSet;
    }
}
