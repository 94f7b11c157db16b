/*
 * Builds one AdminPanel over the stores that the test properties file names, then checks what its
 * six tabs show: the tab titles, the rows of the two t-box class tables and the a-box image table,
 * and the datasets behind the three charts. The manager's getInstance runs first, so its instance
 * is set before the panel is built. All tests share the one tab pane found in startPanel.
 * OntTableEditTest reuses the static helpers find and column.
 */
package com.siemens.scr.ids.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.siemens.scr.ids.chart.BarChartCreator;
import com.siemens.scr.ids.data.ImgDataTablePanel;
import com.siemens.scr.ids.data.OntTablePanel;

import dfki.km.medico.common.tsa.TripleStoreConnectionManager;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.time.Day;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the panel as Main joins it, over the stand-in stores and their data.
 */
public class AdminPanelTest {

	/**
	 * Set once per class run in startPanel, so every test reads the same panel.
	 */
	private static JTabbedPane tabs;

	@BeforeClass
	public static void startPanel() {
		// Each call builds a new manager that reopens every store the file names and replaces the
		// previous instance.
		TripleStoreConnectionManager.getInstance("src/test/resources/config/scr-test.properties");
		// Keeps the first JTabbedPane found depth first; the tests reach its tabs by index 0 to 5.
		tabs = find(new AdminPanel(), JTabbedPane.class);
	}

	/** The first component of that type under the container, depth first. */
	static <T> T find(Component component, Class<T> type) {
		// The component itself is checked before its children, so a match at the root returns at
		// once.
		if (type.isInstance(component)) {
			return type.cast(component);
		}
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				T found = find(child, type);
				if (found != null) {
					return found;
				}
			}
		}
		// Callers chain a method on the result, so a missing component fails the test with a
		// NullPointerException.
		return null;
	}

	/**
	 * The list index equals the row index, so indexOf on it gives a row, or -1 when the value is
	 * absent; each cell is cast to String, and null cells are kept.
	 */
	static List<String> column(JTable table, int column) {
		List<String> values = new ArrayList<String>();
		for (int row = 0; row < table.getRowCount(); row++) {
			values.add((String) table.getValueAt(row, column));
		}
		return values;
	}

	/**
	 * Tabs 2, 3 and 5 hold the charts.
	 */
	private static JFreeChart chart(int tab) {
		return find(tabs.getComponentAt(tab), ChartPanel.class).getChart();
	}

	@Test
	public void showsSixTabsAndTheTablesOfTheStore() {
		String[] titles = new String[tabs.getTabCount()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = tabs.getTitleAt(i);
		}
		assertEquals(Arrays.asList("t-box Anatomy Table", "t-box Nonanatomy Table", "t-box User Chart",
				"t-box Time Series", "a-box Anatomy Table", "a-box User Chart"), Arrays.asList(titles));

		// Row order isn't asserted, so the row is found by the class name in column 0; the columns
		// are name, superclass, user and creation time.
		JTable anatomy = find(tabs.getComponentAt(0), OntTablePanel.class).getTable();
		assertEquals(3, anatomy.getRowCount());
		int row = column(anatomy, 0).indexOf("upper pole of left kidney");
		assertEquals(Arrays.asList("upper pole of left kidney", "kidney", "bob", "2026-11-03T11:40:00Z"),
				Arrays.asList(anatomy.getValueAt(row, 0), anatomy.getValueAt(row, 1), anatomy.getValueAt(row, 2),
						anatomy.getValueAt(row, 3)));

		JTable nonAnatomy = find(tabs.getComponentAt(1), OntTablePanel.class).getTable();
		assertEquals(2, nonAnatomy.getRowCount());
		assertTrue(column(nonAnatomy, 0).containsAll(Arrays.asList("ground glass nodule", "mild contrast enhancement")));

		// Rows are found by the value in column 1; indexOf picks the first row holding it.
		JTable images = find(tabs.getComponentAt(4), ImgDataTablePanel.class).getTable();
		assertEquals(3, images.getRowCount());
		row = column(images, 1).indexOf("BoundingBox");
		List<Object> cells = new ArrayList<Object>();
		for (int col = 0; col < images.getColumnCount(); col++) {
			cells.add(images.getValueAt(row, col));
		}
		assertEquals(Arrays.asList("CT_chest_0042.dcm", "BoundingBox", "lung", "2026-11-12T10:00:00Z", "alice",
				"hyperdense", "nodule", "round lesion", "follow up in 3 months", "0.8"), cells);
		row = column(images, 1).indexOf("Circle");
		// Checks that a row with no column-2 value shows null there, not an empty string, and
		// "0.0" in column 9.
		assertEquals(Arrays.asList("alice", null, "0.0"),
				Arrays.asList(images.getValueAt(row, 4), images.getValueAt(row, 2), images.getValueAt(row, 9)));
	}

	@Test
	public void tBoxUserChartCountsEachUserAndAllClassesOfBothTables() {
		// Each user is a row key under the single column key "". The "All" row holds 3 + 2 = 5,
		// the three anatomy classes plus the two nonanatomy classes.
		CategoryDataset dataSet = chart(2).getCategoryPlot().getDataset();
		assertEquals(3, dataSet.getRowCount());
		assertEquals(3, dataSet.getValue("alice", "").intValue());
		assertEquals(2, dataSet.getValue("bob", "").intValue());
		assertEquals(5, dataSet.getValue("All", "").intValue());
		// Loading the image annotations afterwards left the t-box map as it was.
		assertEquals(3, BarChartCreator.userGenTBoxMap.get("alice").size());
		assertEquals(5, BarChartCreator.userGenTBoxMap.get("All").size());
	}

	@Test
	public void tBoxTimeSeriesCountsTheClassesOfEachDay() {
		// Series 0 holds one item per day that has classes: 2 + 2 + 1 = 5, the same total as the
		// "All" bar.
		TimeSeries series = ((TimeSeriesCollection) chart(3).getXYPlot().getDataset()).getSeries(0);
		assertEquals(3, series.getItemCount());
		assertEquals(2, series.getValue(new Day(3, 11, 2026)).intValue());
		assertEquals(2, series.getValue(new Day(10, 11, 2026)).intValue());
		assertEquals(1, series.getValue(new Day(1, 12, 2026)).intValue());
		// A separately built creator gives the same daily counts as bars, keyed by ISO date
		// strings.
		CategoryDataset bars = new BarChartCreator(2).createDataSet2();
		assertEquals(new HashSet<Object>(Arrays.asList("2026-11-03", "2026-11-10", "2026-12-01")),
				new HashSet<Object>(bars.getRowKeys()));
		assertEquals(2, bars.getValue("2026-11-03", "").intValue());
	}

	@Test
	public void aBoxUserChartCountsTheAnnotationsOfEachUser() {
		// 2 + 1 = 3 here, matching the three rows of the image table.
		CategoryDataset dataSet = chart(5).getCategoryPlot().getDataset();
		assertEquals(3, dataSet.getRowCount());
		assertEquals(2, dataSet.getValue("alice", "").intValue());
		assertEquals(1, dataSet.getValue("bob", "").intValue());
		assertEquals(3, dataSet.getValue("All", "").intValue());
	}
}
