/*
 * Uses Jackson to read a JSON array of Bank definitions for one detector name from a classpath
 * resource. readSuccess records whether that read worked, and each lookup returns null when it did
 * not. getItemType first finds the bank through getBank, then scans that bank's items by name.
 * main runs a printed walk-through using "DC".
 */
package org.calmeria.latif.clas12lib.core;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class DetectorDef {

	private Bank[] bankList;

	/**
	 * INDENT_OUTPUT, which is enabled after the read, is a serialization setting, so it only
	 * affects output this mapper writes later.
	 */
	private ObjectMapper mapper = new ObjectMapper();
	public boolean readSuccess; // true if the configuration is read successfully, false otherwise.

	private ClassLoader classLoader; // loads the bank definition files as classpath resources

	public DetectorDef(String detector) {

		try {
			classLoader = getClass().getClassLoader();
			// For detector "DC" the resource is Constants.BANK_DEF_DIR followed by "DC.json".
			bankList = mapper.readValue(classLoader
					.getResourceAsStream(Constants.BANK_DEF_DIR + detector + ".json"),
					Bank[].class);

			mapper.enable(SerializationConfig.Feature.INDENT_OUTPUT);
			readSuccess = true;
		} catch (JsonParseException e) {
			e.printStackTrace();
			readSuccess = false;
		} catch (JsonMappingException e) {
			e.printStackTrace();
			readSuccess = false;
		} catch (IOException e) {
			e.printStackTrace();
			readSuccess = false;
		}
	}

	public Bank[] getBankList() {

		if (!readSuccess)
			return null;

		return bankList;
	}

	/**
	 * Linear scan by bank name, where the first match wins if names repeat. Returns null when the
	 * read failed or no bank has that name.
	 */
	public Bank getBank(String bankName) {

		if (!readSuccess)
			return null;

		int index = -1;

		for (int i = 0; i < bankList.length; i++) {
			if (bankList[i].getBank().equals(bankName)) {
				index = i;
				break;
			}
		}

		if (index == -1)
			return null; // bank not found
		else
			return bankList[index];
	}

	/**
	 * Returns the type string of the first item with that name, or null when either the bank or
	 * the item is not found.
	 */
	public String getItemType(String bankName, String itemName) {

		Bank clasBank = this.getBank(bankName);
		if (clasBank == null) return null; 

		int index = -1;
		for (int i = 0; i < clasBank.getItems().size(); i++) {
			if (clasBank.getItems().get(i).getName().equals(itemName)) {
				index = i;
				break;
			}
		}

		if (index == -1)
			return null; // item not found
		else 
			return clasBank.getItems().get(index).getType();
	}

	/**
	 * main reads the bankList field directly, so it checks readSuccess first to avoid iterating a
	 * list that was never loaded.
	 */
	public static void main(String[] args) {
		DetectorDef dc = new DetectorDef("DC");

		if (dc.readSuccess == false) {
			System.out.println("Unable to parse JSON file");
			return;
		}

		for (int i = 0; i < dc.bankList.length; i++) {
			System.out.println("Name of the bank:" + dc.bankList[i].getBank());
			System.out.println("Info of the bank:" + dc.bankList[i].getInfo());
			System.out.println("Group :" + dc.bankList[i].getGroup());
			System.out.println("Number of items :" + dc.bankList[i].getItems().size());

			for (int j = 0; j < dc.bankList[i].getItems().size(); j++) {
				System.out.println(dc.bankList[i].getItems().get(j).getInfo());
			}
		}

		if (dc.getBank("HitBasedTrkg::HBHits") != null) {
			System.out.println(dc.getBank("HitBasedTrkg::HBHits").getItems().get(0).getInfo());
			System.out.println(dc.getItemType("HitBasedTrkg::HBHits", "trkDoca"));
		}
	}
}
