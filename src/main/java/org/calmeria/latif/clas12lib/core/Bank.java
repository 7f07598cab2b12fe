/*
 * Holds the description of one data bank: its name, group number, info text and list of items,
 * with toString showing only the name and info.
 */
package org.calmeria.latif.clas12lib.core;

import java.util.List;

public class Bank {

	private String bank;
	private int group;
	private String info;
	/**
	 * setItems stores the given list reference, so the caller and this bank share one list.
	 */
	private List<Item> items;

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getBank() {
		return bank;
	}

	public void setGroup(int group) {
		this.group = group;
	}

	public int getGroup() {
		return group;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getInfo() {
		return info;
	}

	public void setItems(List<Item> items) {
		this.items = items;
	}

	public List<Item> getItems() {
		return items;
	}

	@Override
	public String toString() {
		return "Bank [ name: " + bank + ", info: " + info + " ]";
	}

}
