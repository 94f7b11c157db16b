package com.siemens.scr.ids.data;

import com.siemens.scr.ids.constants.IApplicationConstants;
import com.siemens.scr.ids.dao.OntDataUpdater;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * Handles only the "Delete Selected Row" command; other commands are ignored.
 */
public class OntTableActionListener implements ActionListener{

	OntTablePanel tablePanel = null;
	JTable table = null;
	
	public OntTableActionListener( OntTablePanel tablePanel ){
		this.tablePanel = tablePanel;
		// Stays valid across OntTablePanel.update, which swaps the model but keeps the same table.
		this.table = this.tablePanel.getTable();
	}
	
	public void actionPerformed( ActionEvent e ) {
		if( e.getActionCommand().equals( IApplicationConstants.BUTTON_DELETE ) ){
			removeSelectedRows();
		}
	}
	
	public void removeSelectedRows(){
		ArrayList<OntDataObject> selectedObjectsList = new ArrayList<OntDataObject>();
		
		// Create an Updater object for interacting with the ontology
		OntDataUpdater updater = new OntDataUpdater();
		
		if( this.table.getRowCount() > 0 ){
			int[] selection = table.getSelectedRows();
			if(selection.length > 0){			
				// Put back if the store removal fails, so that row i of the view stays element i of the list.
				ArrayList<OntDataObject> listBeforeRemoval = new ArrayList<OntDataObject>( tablePanel.userGenOntList );
				for( int i = 0; i < selection.length; i++ ){				
					int iSel = selection[i];
					
					// The selected row indices refer to the list before any removal, so each
					// index is shifted by iBeforeDeleted, the number of elements deleted before
					// in this selection.
					int iBeforeDeleted = 0;
					// Example: selection {1, 3}. Index 1 is removed first. For 3, one earlier
					// index is smaller, so list index 2 is removed, which was originally row 3.
					for( int j = 0; j < i ; j++ ){
						if( iSel > selection[j] ) iBeforeDeleted += 1;
					}
					selectedObjectsList.add( tablePanel.userGenOntList.get( iSel - iBeforeDeleted ) );
					// Rows leave the list before the store is updated. If the store removal fails,
					// the list is put back below, as the view still shows them.
					tablePanel.userGenOntList.remove( iSel - iBeforeDeleted );
				}
				// Finally, update the view.
				
				boolean result = updater.removeMultipleClasses( selectedObjectsList );
				if( result == true ){
					tablePanel.update();
				}
				else{
					tablePanel.userGenOntList = listBeforeRemoval;
				}
			}
			else{
				JOptionPane.showMessageDialog( null, "Please select a table row.",
						"Information", JOptionPane.ERROR_MESSAGE);
			}
		}
		else{
			JOptionPane.showMessageDialog( null, "There are no image regions existing.", 
					"Information", JOptionPane.ERROR_MESSAGE);
		}
	}
}
