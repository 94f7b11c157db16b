/*
 * Holds one image annotation as a mutable bean of plain fields with getters and setters and no
 * logic of its own. ImgDataTablePanel reads one object per table row, taking the getters in its
 * column order and turning confidence into text, so a new field appears in that table only if its
 * header and its row code both gain a column.
 */
package com.siemens.scr.ids.data;

import org.ontoware.rdf2go.model.node.URI;

public class ImageAnnotationObject {

	private URI contextURI;
	private URI uri;
	private String imageName;
	private String regionType;
	private String anatomicalTag;
	private String userId;
	private String propertyTag;
	private String diseaseTag;
	private String textValue;
	private String comment;
	/**
	 * Kept as text rather than as a date type, so the table shows it exactly as it was stored.
	 */
	private String creationDateTime;
	/**
	 * A primitive, so an unset value is 0.0 and shows as "0.0" in the Certainty column rather than
	 * as an empty cell.
	 */
	private float confidence;

	public String getDiseaseTag() {
		return diseaseTag;
	}

	public void setDiseaseTag(String diseaseTag) {
		this.diseaseTag = diseaseTag;
	}

	public float getConfidence() {
		return confidence;
	}

	public void setConfidence(
			float confidence) {
		this.confidence = confidence;
	}

	public String getCreationDateTime() {
		return creationDateTime;
	}

	public void setCreationDateTime(String creationDateTime) {
		this.creationDateTime = creationDateTime;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getTextValue() {
		return textValue;
	}

	public void setTextValue(
			String textValue) {
		this.textValue = textValue;
	}

	public URI getContextURI() {
		return contextURI;
	}

	public void setContextURI(URI contextURI) {
		this.contextURI = contextURI;
	}

	public URI getUri() {
		return uri;
	}

	public void setUri(URI uri) {
		this.uri = uri;
	}

	public String getPropertyTag() {
		return propertyTag;
	}

	public void setPropertyTag(String propertyTag) {
		this.propertyTag = propertyTag;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getAnatomicalTag() {
		return anatomicalTag;
	}

	public void setAnatomicalTag(String anatomicalTag) {
		this.anatomicalTag = anatomicalTag;
	}

	public String getRegionType() {
		return regionType;
	}

	public void setRegionType(String regionType) {
		this.regionType = regionType;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

}
