/*
 * Holds shared string constants: ontology file URIs, button and tab labels, and table border and
 * column titles.
 */
package com.siemens.scr.ids.constants;

/**
 * MEDICO Interactive DCM System
 * application level constants
 *
 */
public interface IApplicationConstants {

	//Owl Files
	public static final String ANATOMY_OWL_FILE = "file://radlexAnatomyFragment.owl";
	/**
	 * OntDataDAO uses one of these two URIs, chosen by its isAnatomy flag, as the graph named in
	 * the FROM clause of the t-box query and as the context stored on each result.
	 */
	public static final String NON_ANATOMY_OWL_FILE = "file://radlex_owl_dl_without_anatomy.owl";
	
	//Button Labels
	public static final String BUTTON_DELETE = "Delete Selected Row";
	
	// Tab Labels
	public static final String TBOX_ANATOMY_TABLE = "t-box Anatomy Table";
	public static final String TBOX_NON_ANATOMY_TABLE = "t-box Nonanatomy Table";
	public static final String TBOX_USER_CHART = "t-box User Chart";
	public static final String TBOX_TIME_CHART = "t-box Time Series";
	
	public static final String ABOX_ANATOMY_TABLE = "a-box Anatomy Table";
	public static final String ABOX_NON_ANATOMY_TABLE = "a-box Nonanatomy Table";
	public static final String ABOX_USER_CHART = "a-box User Chart";
	public static final String ABOX_TIME_CHART = "a-box Time Series";
	
	//Border identifiers
	public static final String BORDER_LABEL = "User Generated Annotations";
	/**
	 * These column titles match the OntDataObject fields read by OntDataDAO: class name,
	 * superclass name, user id and creation time.
	 */
	public static final String COLUMN_CLASSNAME = "Name";
	public static final String COLUMN_SUPERCLASS = "Superclass Name";
	public static final String COLUMN_USER = "User Id";
	public static final String COLUMN_DATETIME = "Timestamp";
}
