package com.siemens.scr.ids.dao;

import com.siemens.scr.ids.data.OntDataObject;

import dfki.km.medico.common.tsa.TripleStoreConnection;
import dfki.km.medico.common.tsa.TripleStoreConnectionManager;

import java.util.ArrayList;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.log4j.Logger;
import org.ontoware.aifbcommons.collection.ClosableIterator;
import org.ontoware.rdf2go.model.ModelSet;
import org.ontoware.rdf2go.model.Statement;
import org.ontoware.rdf2go.model.node.URI;
import org.ontoware.rdf2go.model.node.Variable;
import org.ontoware.rdf2go.model.node.impl.DatatypeLiteralImpl;
import org.ontoware.rdf2go.model.node.impl.LanguageTagLiteralImpl;
import org.ontoware.rdf2go.model.node.impl.URIImpl;
import org.ontoware.rdf2go.vocabulary.OWL;
import org.ontoware.rdf2go.vocabulary.RDF;
import org.ontoware.rdf2go.vocabulary.RDFS;
import org.ontoware.rdf2go.vocabulary.XSD;

/**
 * Reads and writes user-generated class triples in the model set of the "AllOntologies"
 * connection. Add and remove touch the same six statements, so a remove undoes an add only when
 * every value matches what was added.
 */
public class OntDataUpdater{
	private static final Logger logger = Logger.getLogger( OntDataUpdater.class.getSimpleName() );
	
	private ModelSet modelSet = null;
	
	private final String RADLEX_PREFIX = "http://bioontology.org/projects/ontologies/radlex/radlexOwlDlComponent#";	
	private final URI USER_PROVENANCE = new URIImpl( "http://www.ontology-host.example/~annotator/ontologies/medico/unified.owl#mano:provenanceUserName" );
	private final URI DATE_PROVENANCE = new URIImpl( "http://www.ontology-host.example/~annotator/ontologies/medico/unified.owl#mano:provenanceDateTime" );

	public OntDataUpdater(){
		TripleStoreConnection connection = TripleStoreConnectionManager.getInstance().getConnectionByName( "AllOntologies" );
		this.modelSet = connection.getModelSet();
	}
	
	/**
	 * The returned flag reflects only the last object in the list. An empty list returns false and
	 * logs the error.
	 */
	public boolean removeMultipleClasses(ArrayList<OntDataObject> selectedObjectsList){
		boolean result = false;		
		for (int i = 0; i < selectedObjectsList.size(); i++){
			OntDataObject selectedObject = selectedObjectsList.get( i );		
			
			// Delete all statements that belong to that class URI.
			result = this.removeClassFromStore( selectedObject );
		}
		
		if( result == false ){
			logger.error( "There is a problem in removing the tuple from the store" );
		}	
		return result;
	}
	/**
	 * Does nothing and returns false unless a class with this preferred name exists in the
	 * context. Each removal matches the exact literal, so the user id, timestamp and class name
	 * must equal the stored values.
	 */
	public boolean removeClassFromStore( OntDataObject selectedObject ){
		boolean result = false;
		
		// Check if that class exists in the store.
		result = checkIfClassExists( selectedObject.getContextURI(), selectedObject.getClassName() );
		
		if( result == true ){
			// If everything goes according to the plan, remove the tuple.
			
			// Remove the hierarchy
			this.modelSet.removeStatement( selectedObject.getContextURI(), selectedObject.getUri(), 
								RDFS.subClassOf.asURI(), selectedObject.getSuperClassURI() );
			
			// Provenance information: gives information about user and date accroding the creation
			this.modelSet.removeStatement( selectedObject.getContextURI(), selectedObject.getUri(), USER_PROVENANCE, 
								new DatatypeLiteralImpl( selectedObject.getUserId(), XSD._string ) );
			// The timestamp must have the same lexical form as when it was added, or this
			// statement stays in the store.
			this.modelSet.removeStatement( selectedObject.getContextURI(), selectedObject.getUri(), DATE_PROVENANCE,
								new DatatypeLiteralImpl( selectedObject.getCreationDateTime(), XSD._dateTime ) );
			
			// Remove the tuple from ontStore:
			// <uri> <type> <value>
			this.modelSet.removeStatement( selectedObject.getContextURI(), selectedObject.getUri(), 
								new URIImpl( RADLEX_PREFIX + "Preferred_Name" ), new DatatypeLiteralImpl( selectedObject.getClassName(), 
								XSD._string ) );
			this.modelSet.removeStatement( selectedObject.getContextURI(), selectedObject.getUri(), RDF.type, OWL.Class );
			this.modelSet.removeStatement( selectedObject.getContextURI(), selectedObject.getUri(), RDFS.label, 
								new LanguageTagLiteralImpl( selectedObject.getClassName(), "en" ) );
			// Reports true once the existence check passed, even if some of the six statements
			// were not found.
			result = true;
		}
		return result;
	}
	
	/**
	 * Writes nothing and returns false if any subject in the context already has this preferred
	 * name. This keeps names unique within a context.
	 */
	public boolean addClassToStore( OntDataObject updatedObject ){
		boolean result = false;
		
		// Check if that class already exists in the store.
		boolean flag = checkIfClassExists( updatedObject.getContextURI(), updatedObject.getClassName() );
		
		if( flag == false ){
			// If everything goes according to the plan, insert the tuple.
			
			// Insert the hierarchy
			// Add the tuple that will represent the hierarchy
			this.modelSet.addStatement( updatedObject.getContextURI(), updatedObject.getUri(), 
					RDFS.subClassOf.asURI(), updatedObject.getSuperClassURI() );
			
			// Provenance information: gives information about user and date accroding the creation
			this.modelSet.addStatement( updatedObject.getContextURI(), updatedObject.getUri(), USER_PROVENANCE,
					new DatatypeLiteralImpl( updatedObject.getUserId(), XSD._string ) );
			// The string must be a valid xsd:dateTime lexical form. editClassInStore supplies
			// XMLGregorianCalendar.toXMLFormat output.
			this.modelSet.addStatement( updatedObject.getContextURI(), updatedObject.getUri(), DATE_PROVENANCE,
					new DatatypeLiteralImpl( updatedObject.getCreationDateTime(), XSD._dateTime ) );
			
			// Insert the tuple to ontStore:
			// <uri> <type> <value>
			this.modelSet.addStatement( updatedObject.getContextURI(), updatedObject.getUri(), 
					new URIImpl( RADLEX_PREFIX + "Preferred_Name" ), new DatatypeLiteralImpl( updatedObject.getClassName(), 
					XSD._string ) );
			this.modelSet.addStatement( updatedObject.getContextURI(), updatedObject.getUri(), RDF.type, OWL.Class );
			this.modelSet.addStatement( updatedObject.getContextURI(), updatedObject.getUri(), RDFS.label, 
					new LanguageTagLiteralImpl( updatedObject.getClassName(), "en" ) );
			result = true;			
		}	
		return result;
	}
	
	/**
	 * The edit removes the old statements, then adds new ones, under the same URI, context and
	 * superclass. If the add returns false after a successful removal, the old statements stay
	 * gone and null is returned. The passed object is changed in place either way.
	 */
	public OntDataObject editClassInStore( OntDataObject updatedObject, String newClassName ){		
		// The edit is performed as 2 separate steps.
		boolean result = false;
		
		// 1st step: Remove the old instance
		result = this.removeClassFromStore( updatedObject );
		
		// 2nd step: If the removal did not fail, add a new instance.
		if ( result == true ) {
			DatatypeFactory dataTypeFactory = null;
			try {
				dataTypeFactory = DatatypeFactory.newInstance();
			} catch (DatatypeConfigurationException e) {
				e.printStackTrace();
			}
			
			XMLGregorianCalendar calendar = dataTypeFactory.newXMLGregorianCalendar(new GregorianCalendar());

			// Update the Annotation Object with the new inner class name, and the edit intro
			updatedObject.setUserId( System.getProperty( "user.name" ) );
			updatedObject.setCreationDateTime( calendar.toXMLFormat() );
			updatedObject.setClassName( newClassName );
			
			// Add the updated object.
			result = this.addClassToStore( updatedObject );
		}
		
		if( result == false ){
			logger.error( "There is a problem in editing the tuple in the store" );
			return null;
		}
		
		return updatedObject;
	}
	
	/**
	 * Matches any subject in the context whose Preferred_Name is an xsd:string literal equal to
	 * the label. Plain or language-tagged literals do not match.
	 */
	public boolean checkIfClassExists( URI contextURI, String classLabel ){
		boolean result = false;		
		
		// Check if that class already exists in the store.
		ClosableIterator<Statement> resultIterator = this.modelSet.findStatements( contextURI, Variable.ANY, 
				new URIImpl( RADLEX_PREFIX + "Preferred_Name" ), new DatatypeLiteralImpl( classLabel, XSD._string ) );
		
		// If the resultIterator has a next() value, then there is already a class with that name
		// or multiple probably wrong classes do exist in the store.
		if ( resultIterator.hasNext() == true ){
			// One match is enough. Duplicates are not counted.
			result = true;
		}
		resultIterator.close();
		
		return result;
	}
}
