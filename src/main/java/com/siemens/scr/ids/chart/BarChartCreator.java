package com.siemens.scr.ids.chart;

import java.awt.Color;
import java.awt.GradientPaint;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * MEDICO Interactive DCM System
 * Bar Chart Creation class
 *
 */
public class BarChartCreator extends JPanel {
	private static final long serialVersionUID = -6604455446846822169L;
	/**
	 * Shared by every instance and filled by the data-access class. Keys are user ids and each
	 * list holds one name per matching query row, so the list size is the bar height.
	 */
	public static HashMap<String, ArrayList<String>> userGenTBoxMap = new HashMap<String, ArrayList<String>>();
	public static HashMap<String, ArrayList<String>> userGenABoxMap = new HashMap<String, ArrayList<String>>();
	/**
	 * 1 - Bar Chart of TBox annotations per user
	 * 2 - Bar Chart of TBox annotations per date
	 * 3 - Bar Chart of ABox annotations per user
	 * @param index
	 */
	public BarChartCreator(int index){
		setBackground(Color.WHITE);
		// Any index other than 1, 2 or 3 leaves the dataset null when it is handed to createChart.
		CategoryDataset dataSet = null;
		if(index == 1){
			dataSet = createDataSet1();
		}else if(index == 2){
			dataSet = createDataSet2();
		}else if(index == 3){
			dataSet = createDataSet3();
		}
		JFreeChart barChart = createChart(dataSet);
		ChartPanel chartPanel = new ChartPanel(barChart, false);
		add(chartPanel);
	}
	/**
	 * Setting data set for bar chart
	 * @return the dataset of the chart
	 */
	public CategoryDataset createDataSet1(){
		DefaultCategoryDataset dataSet = new DefaultCategoryDataset();
		Iterator<String> keyIt = userGenTBoxMap.keySet().iterator();
		while(keyIt.hasNext()){
			String userId = keyIt.next();
			ArrayList<String> classNameList = userGenTBoxMap.get(userId);
			// Each key becomes its own series under one empty-string category, so all bars share
			// one group and the legend names them. For example, a user with 3 names gives a bar of
			// height 3.
			dataSet.addValue(classNameList.size(), userId, "");
		}
		return dataSet;
	}
	/**
	 * Setting data set for bar chart
	 * @return the dataset of the chart
	 */
	public CategoryDataset createDataSet2(){
		DefaultCategoryDataset dataSet = new DefaultCategoryDataset();
		Iterator<String> keyIt = TimeSeriesChartCreator.dateGenTBoxOntMap.keySet().iterator();
		while(keyIt.hasNext()){
			String date = keyIt.next();
			ArrayList<String> classNameList = TimeSeriesChartCreator.dateGenTBoxOntMap.get(date);
			// Keys here are the day strings built by the data-access class, so each bar is one
			// day's count.
			dataSet.addValue(classNameList.size(), date, "");
		}
		return dataSet;
	}
	
	/**
	 * Setting data set for bar chart
	 * @return the dataset of the chart
	 */
	public CategoryDataset createDataSet3(){
		DefaultCategoryDataset dataSet = new DefaultCategoryDataset();
		Iterator<String> keyIt = userGenABoxMap.keySet().iterator();
		while(keyIt.hasNext()){
			String userId = keyIt.next();
			ArrayList<String> imageNameList = userGenABoxMap.get(userId);
			dataSet.addValue(imageNameList.size(), userId, "");
		}
		return dataSet;
	}
	
	/**
	 * Creating bar chart
	 * @param dataSet
	 * @return the bar chart
	 */
	public JFreeChart createChart(CategoryDataset dataSet){
		JFreeChart barChart = ChartFactory.createBarChart("Bar Chart", "User Ids", "Number of Annotations", 
								dataSet, PlotOrientation.VERTICAL, true, true, false);
		barChart.setBackgroundPaint(Color.white);
		CategoryPlot plot = (CategoryPlot) barChart.getPlot();
        plot.setBackgroundPaint(Color.lightGray);
        plot.setDomainGridlinePaint(Color.white);
        plot.setDomainGridlinesVisible(true);
        plot.setRangeGridlinePaint(Color.white);

        final NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
        // Values are counts, so ticks are restricted to whole numbers.
        rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());

        final BarRenderer renderer = (BarRenderer) plot.getRenderer();
        renderer.setDrawBarOutline(false);

        final GradientPaint gp0 = new GradientPaint(
        		0.0f, 0.0f, Color.blue, 
                0.0f, 0.0f, new Color(0, 0, 64)
            );
        final GradientPaint gp1 = new GradientPaint(
        		0.0f, 0.0f, Color.green, 
                0.0f, 0.0f, new Color(0, 64, 0)
            );
        final GradientPaint gp2 = new GradientPaint(
        		0.0f, 0.0f, Color.red, 
                0.0f, 0.0f, new Color(64, 0, 0)
            );
        // Only the first three series get these gradients. Any further series use the renderer's
        // default paints.
        renderer.setSeriesPaint(0, gp0);
        renderer.setSeriesPaint(1, gp1);
        renderer.setSeriesPaint(2, gp2);

        final CategoryAxis domainAxis = plot.getDomainAxis();
        // Rotates category labels upward by PI/6, which is 30 degrees.
        domainAxis.setCategoryLabelPositions(CategoryLabelPositions.createUpRotationLabelPositions(
                Math.PI / 6.0
            )
        );
		return barChart;
	}
}
