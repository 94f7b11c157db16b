package com.siemens.scr.ids.data;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import org.apache.log4j.Logger;

/*
 * This is the superclass for showing controls in the Table Cells.
 * It shows the cell value in a text field; getCellEditorValue() only logs a warning.
 */
public class CustomTableCellEditorBase extends AbstractCellEditor implements TableCellEditor {
	private static final long serialVersionUID = - 8050248946685113310L;
	private static final Logger logger = Logger.getLogger(CustomTableCellEditorBase.class.getSimpleName());
    /**
     * One text field serves every cell this editor opens. Subclasses read the typed text back from
     * it.
     */
    protected JComponent component = new JTextField();
    protected OntTablePanel tablePanel = null;
    
    public CustomTableCellEditorBase(OntTablePanel tablePanel) {
    	this.tablePanel = tablePanel;
    }
    
    /**
     * The cell value is cast to String, so a non-String value throws ClassCastException.
     */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex) {
    	// Load the current cell value into the text field.
    	((JTextField) component).setText( (String) value );
        return component;
    }
    
    // Override this method in any class that extends this
    public Object getCellEditorValue() {        
        // Returns null. Subclasses replace this with the real edited value.
        logger.warn("This method should not be called!");
        logger.warn("Make sure to extend CustomTableCellEditorBase by your own classes!");
        return null;
    }
}
