/*
 * Carries one user-defined ontology class between the table and OntDataUpdater, which writes
 * contextURI as the graph, uri as the subject, superClassURI as its parent, className as both
 * label and preferred name, and userId and creationDateTime as provenance literals. superClassName
 * is only displayed.
 */
package com.siemens.scr.ids.data;

import org.ontoware.rdf2go.model.node.URI;

public class OntDataObject {
	
	private URI contextURI;
	private URI uri;
	private URI superClassURI;
	private String className;
	private String superClassName;
	private String userId;
	/**
	 * Held as text; OntDataUpdater wraps it as an xsd:dateTime literal, so it must keep the stored
	 * lexical form for a removal to match the stored triple.
	 */
	private String creationDateTime;
	
	public URI getContextURI() {
		return contextURI;
	}
	
	public void setContextURI( URI contextURI ) {
		this.contextURI = contextURI;
	}
	
	public URI getUri() {
		return uri;
	}
	
	public void setUri( URI uri ) {
		this.uri = uri;
	}
	
	public URI getSuperClassURI() {
		return superClassURI;
	}
	
	public void setSuperClassURI( URI superClassURI ) {
		this.superClassURI = superClassURI;
	}

	public String getCreationDateTime() {
		return creationDateTime;
	}

	public void setCreationDateTime(String creationDateTime) {
		this.creationDateTime = creationDateTime;
	}

	public String getClassName() {
		return className;
	}
	
	public void setClassName( String className ) {
		this.className = className;
	}
	
	public String getSuperClassName() {
		return superClassName;
	}
	
	public void setSuperClassName( String superClassName ) {
		this.superClassName = superClassName;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public void setUserId( String userId ) {
		this.userId = userId;
	}
}
