/*
 * Lists six data-source kinds with no fields or methods, UNKNOWN last.
 */
package com.platform.chart.platform_chart;

enum YhDataSource {
    WEIGHT,
    HEIGHT,
    HEAD_SIZE,
    BMI,
    HEIGHT_AND_WEIGHT,
    UNKNOWN
}
