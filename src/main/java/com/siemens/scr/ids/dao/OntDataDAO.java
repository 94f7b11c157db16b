/*
 * Reads user-made annotations from two named triple-store connections with SPARQL. The results
 * become data objects for tables and also fill the static maps read by BarChartCreator and
 * TimeSeriesChartCreator. getUserGenOntology returns class annotations from one ontology graph;
 * getUserGenImageAnnotations returns image-region annotations. As each row is read, the add…
 * helpers group names by user or by day. The maps and allClassNamesList are static and are never
 * cleared here, so counts grow with every call, and they must be filled before the chart panels
 * are built.
 */
package com.siemens.scr.ids.dao;

import com.siemens.scr.ids.chart.BarChartCreator;
import com.siemens.scr.ids.chart.TimeSeriesChartCreator;
import com.siemens.scr.ids.constants.IApplicationConstants;
import com.siemens.scr.ids.data.ImageAnnotationObject;
import com.siemens.scr.ids.data.OntDataObject;

import dfki.km.medico.common.tsa.TripleStoreConnection;
import dfki.km.medico.common.tsa.TripleStoreConnectionManager;

import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.ontoware.aifbcommons.collection.ClosableIterator;
import org.ontoware.rdf2go.model.QueryResultTable;
import org.ontoware.rdf2go.model.QueryRow;
import org.ontoware.rdf2go.model.node.URI;
import org.ontoware.rdf2go.model.node.impl.URIImpl;

/**
 * MEDICO Interactive DCM System
 * Ontology Data Access Object. 
 * Queries the triple store to get the data for the application.
 *
 */
public class OntDataDAO {
	private final static Logger logger = Logger.getLogger(OntDataDAO.class.getSimpleName());
	/**
	 * Collects every class name read by any instance, so that it counts the classes of both
	 * t-box tables. It is stored under the key "All" in the t-box chart map.
	 */
	static ArrayList<String> allClassNamesList = new ArrayList<String>();

	/**
	 * Looks the connection up by name in the shared manager each time; it serves the ontology
	 * graphs that getUserGenOntology queries.
	 */
	private TripleStoreConnection getConnectionToAllStore(){
		TripleStoreConnection tsc = TripleStoreConnectionManager.getInstance().getConnectionByName("AllOntologies");
		return tsc;
	}
	
	/**
	 * Named connection for the image annotation store used by getUserGenImageAnnotations.
	 */
	private TripleStoreConnection getConnectionToImageStore(){
		TripleStoreConnection tsc = TripleStoreConnectionManager.getInstance().getConnectionByName("ImageAnnotations");
		return tsc;
	}
	
	/**
	 * Getting user generated ontology from unified dataset.
	 * @param isAnatomy
	 * @return
	 */
	public ArrayList<OntDataObject> getUserGenOntology(boolean isAnatomy){
		// Turns each result row into an OntDataObject and records it in the user map, the day map
		// and the shared "All" list before adding it to the returned list.
		ArrayList<OntDataObject> allDataList = new ArrayList<OntDataObject>();
		try {
			URI contextURI = null;
			TripleStoreConnection connection = getConnectionToAllStore();
			if(isAnatomy){
				contextURI = new URIImpl(IApplicationConstants.ANATOMY_OWL_FILE);
			}else{
				contextURI = new URIImpl(IApplicationConstants.NON_ANATOMY_OWL_FILE);				
			}
			// Every pattern is required. A class that lacks a user name, time, superclass or
			// superclass label gives no row, and a class with two labelled superclasses gives two
			// rows, which are then counted twice.
			String spSelectUserGenOnto = new StringBuilder("SELECT ?class ?username ?classname ?datetime ?superclass ?superclassname FROM ")
											.append(contextURI.toSPARQL())
											.append(" WHERE { ")
											.append("?class <http://www.ontology-host.example/~annotator/ontologies/medico/unified.owl#mano:provenanceUserName> ?username . ")
											.append("?class <http://www.w3.org/2000/01/rdf-schema#label> ?classname .")
											.append("?class <http://www.ontology-host.example/~annotator/ontologies/medico/unified.owl#mano:provenanceDateTime> ?datetime .")
											.append("?class <http://www.w3.org/2000/01/rdf-schema#subClassOf> ?superclass .")
											.append("?superclass <http://www.w3.org/2000/01/rdf-schema#label> ?superclassname .}")
											.toString();
			logger.debug(spSelectUserGenOnto);
			QueryResultTable table = connection.getModelSet().sparqlSelect(spSelectUserGenOnto);
			ClosableIterator<QueryRow> rows = table.iterator();
			while(rows.hasNext()){
				QueryRow row = rows.next();
				OntDataObject dataObject = new OntDataObject();
				dataObject.setContextURI(contextURI);
				dataObject.setUri(row.getValue("class").asURI());
				// Labels are read as language-tagged literals, and user and time as datatype
				// literals. A value of another kind fails the conversion and jumps to the catch,
				// so only rows read so far are returned.
				dataObject.setClassName(row.getValue("classname").asLanguageTagLiteral().getValue());
				dataObject.setUserId(row.getValue("username").asDatatypeLiteral().getValue());
				dataObject.setCreationDateTime(row.getValue("datetime").asDatatypeLiteral().getValue());
				dataObject.setSuperClassName(row.getValue("superclassname").asLanguageTagLiteral().getValue());
				dataObject.setSuperClassURI(row.getValue("superclass").asURI());	
				addDataToChartUserMap(dataObject.getUserId(), dataObject.getClassName());
				addDataToChartDateMap(dataObject.getCreationDateTime(), dataObject.getClassName());
				// The static list keeps growing across calls. Reading the anatomy and non-anatomy
				// graphs adds both sets, and repeating a call adds the same names again.
				allClassNamesList.add(dataObject.getClassName());
				allDataList.add(dataObject);
			}
			// The same list object is stored under "All" each time, so that bar shows all class
			// rows read by every call so far.
			BarChartCreator.userGenTBoxMap.put("All", allClassNamesList);
			rows.close();
		} catch (Exception e) {
			// Only the message is logged. The partial list is returned, and the iterator is left
			// open when the exception comes from inside the loop.
			logger.error(e.getMessage());
		}
		return allDataList;
	}
	public ArrayList<ImageAnnotationObject> getUserGenImageAnnotations(){
		ArrayList<ImageAnnotationObject> allDataList = new ArrayList<ImageAnnotationObject>();
		try {
			URI contextURI = null;
			TripleStoreConnection connection = getConnectionToImageStore();
			// The required patterns link patient, study, series and image to an annotated region,
			// so only images with at least one annotated region appear. Everything else in the
			// select list comes from the optional blocks below.
			String spSelectImageAnnotation = "PREFIX mdo:<http://www.ontology-host.example/~annotator/ontologies/medico/unified.owl#" +
											"mdo:>" +
											"PREFIX mao:<http://www.ontology-host.example/~annotator/ontologies/medico/unified.owl#" +
											"mao:>" +
											"PREFIX mano:<http://www.ontology-host.example/~annotator/ontologies/medico/unified.owl#" +
											"mano:>" +
											"PREFIX rdfs:<http://www.w3.org/2000/01/rdf-schema#>" +
											"PREFIX rdf:<http://www.w3.org/1999/02/22-rdf-syntax-ns#>" +
											"SELECT ?imageName ?regionType ?anatomicalAnnotation ?dateTime ?userName ?visualModifier ?diseaseAnnotation ?textValue ?comment ?certainty WHERE {" +
											"?patientInstance mdo:referToPerson  ?personInstance ." +
											"?patientInstance mdo:participatesStudies ?studyInstance ." +
											"?seriesInstance mdo:containedInStudy ?studyInstance ." +
											"?seriesInstance mdo:containsImage ?mdoImageInstance ." +
											"?mdoImageInstance rdfs:label ?imageName ." +
											"?imageRegion mano:hasAnnotation ?imageAnnotationInstance ." +
											"?imageRegion rdf:type ?regionType ."
											;
			String optionalAnatomical="OPTIONAL {?imageAnnotationInstance mano:hasAnatomicalAnnotation ?anatomicalAnnotationInstance ." +
											"?anatomicalAnnotationInstance rdfs:label ?anatomicalAnnotation .}" ;
			String optionalDateTime="OPTIONAL {?imageAnnotationInstance mano:provenanceDateTime ?dateTime .}" ;
			String optionalUserName="OPTIONAL {?imageAnnotationInstance mano:provenanceUserName ?userName .}";
			String optionalPropertyAnnotation="OPTIONAL {?imageAnnotationInstance mano:hasModifier ?visualModifierInstance . ?visualModifierInstance rdfs:label ?visualModifier .}";
			String optionalDiseaseAnnotation="OPTIONAL {?imageAnnotationInstance mano:hasDiseaseAnnotation ?diseaseInstance .?diseaseInstance rdfs:label ?diseaseAnnotation .}" ;
			String optionalTextValue="OPTIONAL {?imageAnnotationInstance mano:hasFreetextValue ?textValue .}" ;
			String optionalFreetextComment="OPTIONAL {?imageAnnotationInstance mano:hasFreetextComment ?comment .}";
			// This last block also closes the WHERE brace opened above, so it must stay last in
			// the concatenation.
			String optionalCertainty="OPTIONAL {?imageAnnotationInstance mano:hasCertainty ?certainty .}}";
			spSelectImageAnnotation=spSelectImageAnnotation+optionalAnatomical+optionalDateTime+optionalUserName+optionalPropertyAnnotation+
									optionalDiseaseAnnotation+optionalTextValue+optionalFreetextComment+optionalCertainty;
			logger.debug(spSelectImageAnnotation);
			// This query runs on the store's default model rather than a named graph, so
			// contextURI stays null for every image object.
			QueryResultTable table = connection.getModel().sparqlSelect(spSelectImageAnnotation);
			// This list is new on each call, unlike the t-box list, so the "All" a-box bar counts
			// only the latest call.
			ArrayList<String> allImageNamesList = new ArrayList<String>();
			ClosableIterator<QueryRow> rows = table.iterator();
			while(rows.hasNext()){
				QueryRow row = rows.next();
				ImageAnnotationObject imgObject = new ImageAnnotationObject();
				imgObject.setContextURI(contextURI);
				imgObject.setImageName((row.getValue("imageName")).toString());
				String regionType=(row.getValue("regionType")).toString();
				// Keeps the text after the last colon: "prefix:Type" gives "Type", and a value
				// without a colon is kept whole.
				imgObject.setRegionType(regionType.substring(regionType.lastIndexOf(":")+1,regionType.length()));
				// Unbound OPTIONAL variables come back as null, so each field is set only when its
				// value is present.
				if(row.getValue("anatomicalAnnotation") != null ){
					imgObject.setAnatomicalTag(row.getValue("anatomicalAnnotation").toString());
				}
				if(row.getValue("dateTime") != null ){			
					imgObject.setCreationDateTime((row.getValue("dateTime").asDatatypeLiteral().getValue()));
				}					
				if(row.getValue("userName") != null ){
					imgObject.setUserId((row.getValue("userName").asDatatypeLiteral().getValue()));
				}
				if(row.getValue("visualModifier") != null ){
					imgObject.setPropertyTag(row.getValue("visualModifier").toString());
				}
				if(row.getValue("diseaseAnnotation") != null ){
					imgObject.setDiseaseTag(row.getValue("diseaseAnnotation").toString());
				}
				if(row.getValue("textValue") != null ){
					imgObject.setTextValue(row.getValue("textValue").toString());
				}
				if(row.getValue("comment") != null ){
					imgObject.setComment(row.getValue("comment").toString());
				}
				if(row.getValue("certainty") != null ){
					// Certainty must be a numeric literal; otherwise Float.valueOf throws, and the
					// loop ends through the catch.
					imgObject.setConfidence(Float.valueOf(row.getValue("certainty").asDatatypeLiteral().getValue()));
				}
				// When no user name was bound, userId is null and the image is grouped under a
				// null key, which HashMap allows.
				addImgDataToUserMap(imgObject.getUserId(), imgObject.getImageName());
				allImageNamesList.add(imgObject.getImageName());
				allDataList.add(imgObject);
			}
			BarChartCreator.userGenABoxMap.put("All", allImageNamesList);
			rows.close();
		} catch (Exception e) {
			logger.error(e.getMessage());
		}
		return allDataList;
	}
	
	/**
	 * Adding user name and annotations list to hashmap for chart creation
	 * @param userName
	 * @param imageName
	 */
	public void addImgDataToUserMap(String userName, String imageName){
		// On the first sight of a user a new list is made; after that the stored list is extended
		// in place. Duplicates are kept, so a user's bar counts rows rather than distinct images,
		// and the put is needed only for the new-list case.
		ArrayList<String> imageNameList = null;
		if(BarChartCreator.userGenABoxMap.containsKey(userName)){
			imageNameList = BarChartCreator.userGenABoxMap.get(userName);
			imageNameList.add(imageName);
		}else{
			imageNameList = new ArrayList<String>();
			imageNameList.add(imageName);
		}
		BarChartCreator.userGenABoxMap.put(userName, imageNameList);
	}
	
	/**
	 * Adding user name and annotations list to hashmap for chart creation
	 * @param userName
	 * @param className
	 */
	public void addDataToChartUserMap(String userName, String className){
		// Same grouping as addImgDataToUserMap, for t-box class names in
		// BarChartCreator.userGenTBoxMap: each call adds one entry, so a bar's height is that
		// user's number of rows.
		ArrayList<String> classNameList = null;
		if(BarChartCreator.userGenTBoxMap.containsKey(userName)){
			classNameList = BarChartCreator.userGenTBoxMap.get(userName);
			classNameList.add(className);
		}else{
			classNameList = new ArrayList<String>();
			classNameList.add(className);
		}
		BarChartCreator.userGenTBoxMap.put(userName, classNameList);
	}
	
	/**
	 * Adding date time and annotations list to hashmap for chart creation
	 * @param dateTime
	 * @param className
	 */
	public void addDataToChartDateMap(String dateTime, String className){
		// Keeps only the part before the first "T", so a value of the form yyyy-MM-ddTHH:mm:ss
		// becomes yyyy-MM-dd, the format TimeSeriesChartCreator parses. A value with no "T" makes
		// substring throw, which ends the caller's loop.
		String dateStr = dateTime.substring(0, dateTime.indexOf("T"));
		ArrayList<String> classNameList = null;
		if(TimeSeriesChartCreator.dateGenTBoxOntMap.containsKey(dateStr)){
			classNameList = TimeSeriesChartCreator.dateGenTBoxOntMap.get(dateStr);
			classNameList.add(className);
		}else{
			classNameList = new ArrayList<String>();
			classNameList.add(className);
		}
		TimeSeriesChartCreator.dateGenTBoxOntMap.put(dateStr, classNameList);
	}
}
