/*
 * Draws a time-series line chart of how many t-box annotations were made on each day. The
 * constructor builds an XY dataset from the static map dateGenTBoxOntMap and wraps the styled
 * chart in a panel. The map is keyed by date strings and is filled by OntDataDAO before this panel
 * is created, so a panel built earlier shows no points.
 */
package com.siemens.scr.ids.chart;

import java.awt.Color;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.Day;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.RectangleInsets;

/**
 * MEDICO Interactive DCM System
 * Time Series Chart Creator
 *
 */
public class TimeSeriesChartCreator extends JPanel {
	private static final long serialVersionUID = 8346322391522735422L;
	private final static Logger logger = Logger.getLogger(TimeSeriesChartCreator.class.getSimpleName());
	public static HashMap<String, ArrayList<String>> dateGenTBoxOntMap = new HashMap<String, ArrayList<String>>();
	public static HashMap<String, ArrayList<String>> dateGenABoxOntMap = new HashMap<String, ArrayList<String>>();
	/**
	 * The chart reflects the map only as it is at construction; later changes to the map need a
	 * new instance.
	 */
	public TimeSeriesChartCreator(){
		XYDataset dataSet = createDataSet();
		JFreeChart chart = createChart(dataSet);
		ChartPanel chartPanel = new ChartPanel(chart, false);
		add(chartPanel);
	}
	/**
	 * Setting dataset
	 * @return the dataset
	 */
	public XYDataset createDataSet(){
		TimeSeriesCollection dataSet = new TimeSeriesCollection();
        try {
        	// Each day holds one count, and each map key becomes one point whose value is the size
        	// of that key's list.
        	TimeSeries s1 = new TimeSeries("Date", Day.class);
        	// The pattern matches the date keys written by OntDataDAO.addDataToChartDateMap, which
        	// keeps the text before the time part.
        	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			Iterator<String> keyIt = dateGenTBoxOntMap.keySet().iterator();
			while(keyIt.hasNext()){
				String date = keyIt.next();
				ArrayList<String> classNameList = dateGenTBoxOntMap.get(date);
				// addOrUpdate replaces the value if two keys parse to the same day.
				s1.addOrUpdate(new Day(formatter.parse(date)), classNameList.size());
			}
	        // If any key fails to parse, the loop stops before this line, the series is never
	        // added, and the returned collection is empty.
	        dataSet.addSeries(s1);
		} catch (ParseException pe) {
			// Only the message is logged; the caller still gets a chart, but with no data.
			logger.error(pe.getMessage());
		}
        return dataSet;
	}
	
	/**
	 * Creating time series chart
	 * @param dataSet
	 * @return the time series chart
	 */
	public JFreeChart createChart(XYDataset dataSet){
		// The legend and tooltips are on and URLs are off.
		JFreeChart chart = ChartFactory.createTimeSeriesChart("Creation or edition Date", "Date", "Number of Annotations", dataSet, true, true, false);
		chart.setBackgroundPaint(Color.white);
		XYPlot plot = (XYPlot) chart.getPlot();
        plot.setBackgroundPaint(Color.lightGray);
        plot.setDomainGridlinePaint(Color.white);
        plot.setRangeGridlinePaint(Color.white);
        plot.setAxisOffset(new RectangleInsets(5.0, 5.0, 5.0, 5.0));
        plot.setDomainCrosshairVisible(true);
        plot.setRangeCrosshairVisible(true);

        // The renderer is checked before the cast, so the shape settings apply only when the
        // factory supplies a line-and-shape renderer.
        XYItemRenderer r = plot.getRenderer();
        if (r instanceof XYLineAndShapeRenderer) {
            XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) r;
            renderer.setBaseShapesVisible(true);
            renderer.setBaseShapesFilled(true);
            renderer.setDrawSeriesLineAsPath(true);
        }
		return chart;
	}
}
