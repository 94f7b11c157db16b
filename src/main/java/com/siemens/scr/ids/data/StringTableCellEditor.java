package com.siemens.scr.ids.data;

import com.siemens.scr.ids.dao.OntDataUpdater;

import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/*
 * This class provides the actual editing option on class names.
 * For this a JTextField component is created. 
 * The user input is retrieved from the text field and transmitted to the store 
 * to change the corresponding triples.
 */
public class StringTableCellEditor extends CustomTableCellEditorBase implements TableCellEditor {

	private static final long serialVersionUID = - 1320948226898334217L;
	
	public StringTableCellEditor( OntTablePanel tablePanel ) {
		super(tablePanel);
	}
	
	/**
	 * JTable calls this when an edit stops, and the store is changed here. The returned value is
	 * what JTable writes into the cell.
	 */
	public Object getCellEditorValue() {
		
		// Create an Updater object for interacting with the ontology
		OntDataUpdater updater = new OntDataUpdater();
		
		// Data retrieval from text field, internal selected row arraylist object and putting the new value back as selected cell value.
		int selectedRow = tablePanel.getTable().getSelectedRow();
		OntDataObject selectedObject = tablePanel.userGenOntList.get( selectedRow );
		String oldClassName = selectedObject.getClassName(); 

		// Pass on the updated class to the store
		selectedObject = updater.editClassInStore( selectedObject, ((JTextField) component).getText() );
		
		if ( selectedObject != null ){
			// Columns 2 and 3 are User Id and Timestamp, refreshed from the edited object.
			tablePanel.getTable().getModel().setValueAt( selectedObject.getUserId(), selectedRow, 2 );
			tablePanel.getTable().getModel().setValueAt( selectedObject.getCreationDateTime(), selectedRow, 3 );
			return ((JTextField) component).getText();
		}
		else{ // We need to retrieve the old value back, since the edit failed.
			// Returning the old name puts the previous value back in the cell.
			return oldClassName;
		}
	}
}
