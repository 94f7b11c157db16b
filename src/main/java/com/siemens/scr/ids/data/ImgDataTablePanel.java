/*
 * Shows image annotations in a read-only table inside a titled, scrolling panel. The constructor
 * builds the table, loads the annotations through OntDataDAO into userGenImgList, and then
 * update() turns that list into a fresh table model with one row per annotation. The order
 * matters: update() needs both the table from createTable() and a loaded list, or it fails on a
 * null.
 */
package com.siemens.scr.ids.data;

import com.siemens.scr.ids.constants.IApplicationConstants;
import com.siemens.scr.ids.dao.OntDataDAO;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

public class ImgDataTablePanel extends JPanel {

	private static final long serialVersionUID = 2179441774250164636L;
	private transient DefaultTableModel tableModel = null;
	private transient JTable table = null;
	/**
	 * After each update(), row i of the table is element i of this list; package-private, so other
	 * classes in the package can reach it.
	 */
	ArrayList<ImageAnnotationObject> userGenImgList = null;

	public ImgDataTablePanel() {
		setBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createTitledBorder(IApplicationConstants.BORDER_LABEL), BorderFactory.createEmptyBorder(1, 1, 1, 1)));

		Box box = new Box(BoxLayout.Y_AXIS);
		JScrollPane tableScrollPane = new JScrollPane(
				JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		tableScrollPane.setViewportView(createTable());
		tableScrollPane.setMinimumSize(new Dimension(640, 480));
		box.add(tableScrollPane);
		add(box);
		loadUserGenImgData();
		update();
	}

	public void loadUserGenImgData() {
		OntDataDAO ontDataDAO = new OntDataDAO();
		this.userGenImgList = ontDataDAO.getUserGenImageAnnotations();
	}

	public JComponent createTable() {
		this.tableModel = new DefaultTableModel();
		this.table = new JTable(tableModel) {
			private static final long serialVersionUID = 9030080949317688778L;
			// Overriding this on the JTable rather than on the model keeps the rule in force when
			// update() swaps in a new model.
			public boolean isCellEditable(int rowIndex, int vColIndex) {
				// No cell of this table is editable.
				return false;
			}
		};
		this.table.setColumnSelectionAllowed(false);
		this.table.setRowSelectionAllowed(true);
		this.table.setDragEnabled(false);

		return this.table;
	}

	/**
	 * Each row is a positional Vector, so the column order here must match the order in which
	 * update() adds the values of a row.
	 */
	private void createTableHeader(DefaultTableModel tableModel) {
		tableModel.addColumn("Image Name");
		tableModel.addColumn("Region Type");
		tableModel.addColumn("Anatomy");	
		tableModel.addColumn(IApplicationConstants.COLUMN_DATETIME);
		tableModel.addColumn(IApplicationConstants.COLUMN_USER);
		tableModel.addColumn("Visual Modifier");
		tableModel.addColumn("Disease");
		tableModel.addColumn("Free Text");
		tableModel.addColumn("Comment");
		tableModel.addColumn("Certainty");
	}

	public void update() {

		// A new model on every call, so old rows and columns are dropped rather than appended to;
		// after this the model made in createTable() is no longer the table's model.
		DefaultTableModel newModel = new DefaultTableModel();
		createTableHeader(newModel);

		for (int i = 0; i < this.userGenImgList.size(); i++) {
			ImageAnnotationObject dataObject = userGenImgList
					.get(i);
			Vector<String> newRow = new Vector<String>();
			newRow.add(dataObject.getImageName());
			newRow.add(dataObject.getRegionType());
			newRow.add(dataObject.getAnatomicalTag());
			newRow.add(dataObject.getCreationDateTime());
			newRow.add(dataObject.getUserId());
			newRow.add(dataObject.getPropertyTag());
			newRow.add(dataObject.getDiseaseTag());
			newRow.add(dataObject.getTextValue());
			newRow.add(dataObject.getComment());
			// The float becomes text here, for example 0.75f gives "0.75".
			newRow.add(String.valueOf(dataObject.getConfidence()));
			newModel.addRow(newRow);
		}

		table.setModel(newModel);
	}

	public JTable getTable() {
		return this.table;
	}

	public void setTableSelectionListener(ListSelectionListener l) {
		// Adding the listener to the column selection model as well means it also fires when only
		// the selected column changes.
		this.table.getSelectionModel().addListSelectionListener(l);
		this.table.getColumnModel().getSelectionModel().addListSelectionListener(l);
	}
}
