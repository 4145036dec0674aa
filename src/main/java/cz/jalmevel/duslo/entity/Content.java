package cz.jalmevel.duslo.entity;

import org.importer.SyncObject;

public class Content extends SyncObject {

	private String updateContentUrl;

	public Content() {
	}

	public Content(Long guid) {
		// guid is inherited from SyncObject.
		this.guid = guid;
	}

	public Content(Long guid, String updateContentUrl) {
		this.guid = guid;
		this.updateContentUrl = updateContentUrl;
	}

	public String getUpdateContentUrl() {
		return updateContentUrl;
	}

	public void setUpdateContentUrl(String updateContentUrl) {
		this.updateContentUrl = updateContentUrl;
	}

	/**
	 * Overrides default method to handle some property initialization.
	 * 
	 * @param attributeName
	 * @param attributeValue
	 */
	@Override
	public void updateProperty(String attributeName, Object attributeValue) {
		// Names are matched case-sensitively, and any other name goes to SyncObject. A null
		// name throws NullPointerException.
		if (attributeName.equals("updateContentUrl")) {
			// A non-String value throws ClassCastException; null is accepted.
			this.updateContentUrl = (String) attributeValue;
		} else {
			// We let the SyncObject to fill the common props.
			super.updateProperty(attributeName, attributeValue);
		}
	}

	/**
	 * Overrides default method to read some properties.
	 * 
	 * @param attributeName
	 */
	@Override
	public Object getProperty(String attributeName) {
		Object result = null;
		// Keep the names here in step with updateProperty.
		if (attributeName.equals("updateContentUrl")) {
			result = this.updateContentUrl;
		} else {
			// We let the SyncObject to read the common props.
			result = super.getProperty(attributeName);
		}
		return result;
	}
}
