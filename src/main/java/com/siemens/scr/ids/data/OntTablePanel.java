/*
 * Shows user-generated ontology classes in a table whose first column can be renamed. The
 * constructor builds the table, fills userGenOntList from OntDataDAO and calls update(), which
 * rebuilds the model from that list. StringTableCellEditor and OntTableActionListener share the
 * list and index it by the selected table row, so row i must stay element i of the list.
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
import javax.swing.table.TableColumn;

public class OntTablePanel extends JPanel {

	private static final long serialVersionUID = 1414621041479983461L;
	private transient DefaultTableModel tableModel = null;
	private transient JTable table = null;
	
	/**
	 * Package-private so the cell editor and the action listener can use it; the action listener
	 * removes entries from it and may replace it entirely.
	 */
	ArrayList<OntDataObject> userGenOntList = null;

	public OntTablePanel( boolean isAnatomyTable ) {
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
		// Passed unchanged to OntDataDAO, which decides which classes are loaded.
		loadUserGenOntology( isAnatomyTable );
		update();
	}

	public void loadUserGenOntology( boolean isAnatomy ) {
		OntDataDAO ontDataDAO = new OntDataDAO();
		this.userGenOntList = ontDataDAO.getUserGenOntology( isAnatomy );
	}

	public JComponent createTable() {
		this.tableModel = new DefaultTableModel();
		this.table = new JTable(this.tableModel) {
			private static final long serialVersionUID = 9030080949317688778L;

			// The rule lives on the JTable rather than on the model, so it survives update()
			// replacing the model.
			public boolean isCellEditable( int rowIndex, int vColIndex ) {
				// Only the column with index 0 (the class name) is editable.
				if (vColIndex == 0) {
					return true;
				}
				return false;
			}
		};
		this.table.setColumnSelectionAllowed(false);
		this.table.setRowSelectionAllowed(true);
		this.table.setDragEnabled(false);

		return this.table;
	}

	/**
	 * StringTableCellEditor writes the user into column 2 and the date into column 3, so this
	 * column order must hold.
	 */
	private void createTableHeader(DefaultTableModel tableModel) {
		tableModel.addColumn(IApplicationConstants.COLUMN_CLASSNAME);
		tableModel.addColumn(IApplicationConstants.COLUMN_SUPERCLASS);
		tableModel.addColumn(IApplicationConstants.COLUMN_USER);
		tableModel.addColumn(IApplicationConstants.COLUMN_DATETIME);
	}

	public void update() {

		DefaultTableModel newModel = new DefaultTableModel();
		createTableHeader( newModel );

		for (int i = 0; i < this.userGenOntList.size(); i++) {
			OntDataObject dataObject = this.userGenOntList.get(i);
			Vector<String> newRow = new Vector<String>();
			newRow.add(dataObject.getClassName());
			newRow.add(dataObject.getSuperClassName() );
			newRow.add(dataObject.getUserId() );
			newRow.add( dataObject.getCreationDateTime() );
			newModel.addRow(newRow);
		}

		this.table.setModel(newModel);
		// Setting a new model rebuilds the table's columns from it, which drops any editor
		// attached before, so the StringTableCellEditor is attached again on every call.
		TableColumn col = table.getColumnModel().getColumn( 0 );
		col.setCellEditor( new StringTableCellEditor( this ) );
	}
	
	public JTable getTable() {
		return this.table;
	}
	
	public void setTableSelectionListener(ListSelectionListener l){
		this.table.getSelectionModel().addListSelectionListener(l);
		this.table.getColumnModel().getSelectionModel().addListSelectionListener(l);
	}
}
