/*
 * Stand-in for an event of the HIPO file reader, which no registry serves: the banks of one event
 * of the text layout that HipoDataSource reads.
 */
package org.calmeria.io.hipo;

import java.util.LinkedHashMap;
import java.util.Map;

public class HipoDataEvent {

	final Map<String, HipoDataBank> banks = new LinkedHashMap<>();

	public boolean hasBank(String name) {
		return banks.containsKey(name);
	}

	public HipoDataBank getBank(String name) {
		return banks.get(name);
	}

	public void show() {
		for (HipoDataBank bank : banks.values()) {
			System.out.println(bank.name + " : rows " + bank.rows() + ", columns " + bank.columns());
		}
	}
}
