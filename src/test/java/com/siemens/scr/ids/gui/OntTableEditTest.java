/*
 * Drives the t-box Anatomy Table of a newly built AdminPanel the way a user does: it types into a
 * Name cell, or selects rows and clicks the tab's button. Each test then checks both the table and
 * what OntDataDAO reads back from the store. startPanel runs before every test and reopens the
 * stores from the properties file. Each test therefore starts from the data file's contents,
 * provided the file names no persisting folder.
 */
package com.siemens.scr.ids.gui;

import static com.siemens.scr.ids.gui.AdminPanelTest.column;
import static com.siemens.scr.ids.gui.AdminPanelTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.siemens.scr.ids.dao.OntDataDAO;
import com.siemens.scr.ids.dao.OntDataUpdater;
import com.siemens.scr.ids.data.OntDataObject;
import com.siemens.scr.ids.data.OntTablePanel;

import dfki.km.medico.common.tsa.TripleStoreConnectionManager;

import java.awt.Component;
import java.awt.Container;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.ontoware.rdf2go.model.ModelSet;
import org.ontoware.rdf2go.model.node.Variable;
import org.junit.Before;
import org.junit.Test;

/**
 * Renames and deletes classes on the t-box Anatomy Table as a user does, over a fresh store each.
 */
public class OntTableEditTest {

	/**
	 * Rebuilt before each test, so one test's edits don't reach the next test's table.
	 */
	private Component anatomyTab;
	private JTable table;

	@Before
	public void startPanel() {
		TripleStoreConnectionManager.getInstance("src/test/resources/config/scr-test.properties");
		anatomyTab = find(new AdminPanel(), JTabbedPane.class).getComponentAt(0);
		table = find(anatomyTab, OntTablePanel.class).getTable();
	}

	/** Selects the row of that class name, types the new name in its Name cell and stops the edit. */
	private int rename(String oldName, String newName) {
		// The old name must be in column 0; otherwise indexOf gives -1 and selecting that row
		// fails the test.
		int row = column(table, 0).indexOf(oldName);
		table.setRowSelectionInterval(row, row);
		// editCellAt returns false when the cell can't be edited, so this also checks that Name
		// cells accept edits; the cast assumes the default text-field editor.
		assertTrue(table.editCellAt(row, 0));
		((JTextField) table.getEditorComponent()).setText(newName);
		// Only a committed edit hands the text to the table; callers read the result back at the
		// same row index.
		table.getCellEditor().stopCellEditing();
		return row;
	}

	private void clickDelete() {
		// The tab holds the table panel, then the button row.
		find(((Container) anatomyTab).getComponent(1), JButton.class).doClick();
	}

	/**
	 * Reads straight from the store, apart from the table, so the tests can compare the two.
	 */
	private static List<OntDataObject> readAnatomyClasses() {
		return new OntDataDAO().getUserGenOntology(true);
	}

	@Test
	public void renameStoresTheNewNameUserAndTime() {
		int row = rename("left hepatic lobe segment", "left liver lobe segment");

		// The rename should stamp the JVM's user.name and the current time; only the date prefix
		// can be predicted, so only it is checked.
		String user = System.getProperty("user.name");
		String timestamp = (String) table.getValueAt(row, 3);
		assertEquals("left liver lobe segment", table.getValueAt(row, 0));
		assertEquals(user, table.getValueAt(row, 2));
		assertTrue(timestamp.startsWith(LocalDate.now().toString()));

		List<OntDataObject> classes = readAnatomyClasses();
		// Still three classes, so the rename replaced the class and did not add one beside it.
		assertEquals(3, classes.size());
		OntDataObject renamed = null;
		for (OntDataObject dataObject : classes) {
			assertFalse(dataObject.getClassName().equals("left hepatic lobe segment"));
			if (dataObject.getClassName().equals("left liver lobe segment")) {
				renamed = dataObject;
			}
		}
		// If no class has the new name, renamed is null and this line fails.
		assertEquals("liver", renamed.getSuperClassName());
		assertEquals(user, renamed.getUserId());
		assertEquals(timestamp, renamed.getCreationDateTime());
	}

	@Test
	public void renameToANameOfTheGraphGivesTheOldNameBack() {
		int row = rename("left hepatic lobe segment", "upper pole of left kidney");
		// The new name already exists in the graph, so the cell falls back to the old name.
		assertEquals("left hepatic lobe segment", table.getValueAt(row, 0));
	}

	@Test
	public void deleteRemovesTheSelectedClassesFromTableAndStore() {
		List<OntDataObject> before = readAnatomyClasses();
		// The names are taken before the click, since deleting rows shifts the rows that follow.
		table.setRowSelectionInterval(0, 1);
		List<String> deleted = new ArrayList<String>(column(table, 0).subList(0, 2));
		String kept = (String) table.getValueAt(2, 0);

		clickDelete();

		assertEquals(1, table.getRowCount());
		assertEquals(kept, table.getValueAt(0, 0));
		ModelSet store = TripleStoreConnectionManager.getInstance().getConnectionByName("AllOntologies").getModelSet();
		for (OntDataObject dataObject : before) {
			boolean isDeleted = deleted.contains(dataObject.getClassName());
			// A class counts as removed when no statement in any graph has its URI as subject.
			assertEquals(!isDeleted, store.findStatements(Variable.ANY, dataObject.getUri(), Variable.ANY, Variable.ANY).hasNext());
		}
		assertEquals(1, readAnatomyClasses().size());
	}

	@Test
	public void aFailedDeleteLeavesTheNextDeleteOnTheSelectedRow() {
		// Row 0's class leaves the store first, so deleting its row fails.
		String gone = (String) table.getValueAt(0, 0);
		for (OntDataObject dataObject : readAnatomyClasses()) {
			if (dataObject.getClassName().equals(gone)) {
				// The class is removed directly through OntDataUpdater, so its row stays on screen
				// while its class is gone.
				assertTrue(new OntDataUpdater().removeClassFromStore(dataObject));
			}
		}
		table.setRowSelectionInterval(0, 0);
		// This delete fails in the store; the row count afterwards isn't asserted.
		clickDelete();

		// Reading row 2 assumes the failed delete left all three rows in the table.
		String kept = (String) table.getValueAt(2, 0);
		table.setRowSelectionInterval(1, 1);
		clickDelete();

		List<OntDataObject> left = readAnatomyClasses();
		// Three classes, minus the one removed directly, minus row 1's class, leaves one. It must
		// be row 2's class; a delete acting on a stale row would leave a different one.
		assertEquals(1, left.size());
		assertEquals(kept, left.get(0).getClassName());
	}
}
