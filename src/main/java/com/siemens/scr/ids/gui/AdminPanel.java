/*
 * Builds a tabbed administration view: two ontology table tabs, each with a delete button, a bar
 * chart tab, a time-series chart tab, an image data table tab and a second bar chart tab. All
 * wiring happens once in the constructor, and each delete button is tied by its listener to the
 * table above it.
 */
package com.siemens.scr.ids.gui;

import com.siemens.scr.ids.chart.BarChartCreator;
import com.siemens.scr.ids.chart.TimeSeriesChartCreator;
import com.siemens.scr.ids.constants.IApplicationConstants;
import com.siemens.scr.ids.data.ImgDataTablePanel;
import com.siemens.scr.ids.data.OntTableActionListener;
import com.siemens.scr.ids.data.OntTablePanel;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

import org.apache.log4j.Logger;

public class AdminPanel extends JPanel {

    private static final long serialVersionUID = -8837636513758340001L;
    private static final Logger logger = Logger.getLogger(AdminPanel.class
            .getCanonicalName());

    public JSplitPane splitPane;
    public JPanel treePanel;
    public JPanel firstPanel;
    public JPanel propertiesPanel;
    public static int frameWidth;
    public static int frameHeight;

    public AdminPanel() {
        
        // BorderLayout lets the tabbed pane fill the whole panel when it is added to the center at
        // the end.
        setLayout(new BorderLayout());
        JTabbedPane tabbedPane = new JTabbedPane();

        // panel1
        JPanel panel1 = new JPanel();
        // PAGE_AXIS stacks the table above its button row vertically.
        panel1.setLayout(new BoxLayout(panel1, BoxLayout.PAGE_AXIS));
        // The boolean flag is the only difference from the table on the second tab, which is built
        // with false.
        OntTablePanel anatomyTBoxTablePanel = new OntTablePanel(true);
        JPanel buttonPanel1 = new JPanel();
        JButton deleteRowButton1 = new JButton(IApplicationConstants.BUTTON_DELETE);
        // Setting the command explicitly keeps it equal to the constant even if the button label
        // is later changed, since Swing otherwise falls back to the label text.
        deleteRowButton1.setActionCommand(IApplicationConstants.BUTTON_DELETE);
        // Each listener receives its own table, so a click acts only on the table in the same tab.
        deleteRowButton1.addActionListener(new OntTableActionListener(
                anatomyTBoxTablePanel));
        buttonPanel1.add(deleteRowButton1);
        
        panel1.add(anatomyTBoxTablePanel, 0.5f);
        panel1.add(buttonPanel1, 0.5f);

        // Tabs appear in the order added, so this first tab is selected when the window opens.
        tabbedPane.addTab(IApplicationConstants.TBOX_ANATOMY_TABLE, panel1);

        // panel2
        JPanel panel2 = new JPanel();
        panel2.setLayout(new BoxLayout(panel2, BoxLayout.PAGE_AXIS));
        OntTablePanel nonAnatomyTBoxTablePanel = new OntTablePanel(false);
        JPanel buttonPanel2 = new JPanel();
        JButton deleteRowButton2 = new JButton(IApplicationConstants.BUTTON_DELETE);
        deleteRowButton2.setActionCommand(IApplicationConstants.BUTTON_DELETE);
        deleteRowButton2.addActionListener(new OntTableActionListener(
                nonAnatomyTBoxTablePanel));
        buttonPanel2.add(deleteRowButton2);
        
        panel2.add(nonAnatomyTBoxTablePanel, 0.5f);
        panel2.add(buttonPanel2, 0.5f);      

        tabbedPane.addTab(IApplicationConstants.TBOX_NON_ANATOMY_TABLE, panel2);

        // panel3
        BarChartCreator usrChartCreator = new BarChartCreator(1);
        tabbedPane.addTab(IApplicationConstants.TBOX_USER_CHART, usrChartCreator);

        // panel4
        TimeSeriesChartCreator timeChartCreator = new TimeSeriesChartCreator();
        tabbedPane.addTab(IApplicationConstants.TBOX_TIME_CHART, timeChartCreator);
        
        // panel5
        JPanel panel5 = new JPanel();
        panel5.setLayout(new BoxLayout(panel5, BoxLayout.PAGE_AXIS));
        ImgDataTablePanel anatomyABoxTablePanel = new ImgDataTablePanel();     
        
        panel5.add(anatomyABoxTablePanel, 0.5f);
        
        tabbedPane.addTab(IApplicationConstants.ABOX_ANATOMY_TABLE, panel5);
        
        // panel6
        BarChartCreator usrChartCreator2 = new BarChartCreator(3);
        tabbedPane.addTab(IApplicationConstants.ABOX_USER_CHART, usrChartCreator2);
       

        add(tabbedPane, BorderLayout.CENTER);        
    }

}
