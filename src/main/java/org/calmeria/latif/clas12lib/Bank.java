/*
 * Holds a data bank's name, group ID, description and item list as plain fields with no checks, so
 * each getter returns whatever its setter last stored, or null or zero if it was never set.
 */
package org.calmeria.latif.clas12lib;

import java.util.List;

import org.calmeria.latif.clas12lib.core.Item;

public class Bank {
	
	private String bank; // name of a bank
	private int group; // group ID
	private String info; // bank description 
	private List<Item> items;
	
	public void setBank(String name){
		this.bank = name;
	}
	public String getBank(){
		return this.bank;
	}
	
	public void setGroup(int group){
		this.group = group;
	}
	public int getGroup(){
		return this.group;
	}
	
	public void setInfo(String info){
		this.info = info;
	}
	public String getInfo(){
		return this.info;
	}
	
	public void setItems(List<Item> items){
		this.items = items;
	}
	public List<Item> getItems(){
		return this.items;
	}
	
	@Override
	// toString method to get the variables
	public String toString(){
		// Group and items are left out of this text.
		return "Bank [ name: " + bank + ", info: " + info + " ]";
	}

}
