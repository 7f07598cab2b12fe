package org.calmeria.latif.clas12lib.core;

/**
 * Plain holder of one item of a bank definition: its name, data type and description.
 */
public class Item {

	private String name;
	private String type; // one of int8, int16, int32, int64, float or double
	private String info;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Stored as given with no check, so a type outside the listed six reaches callers unchanged.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getInfo() {
		return info;
	}

}
