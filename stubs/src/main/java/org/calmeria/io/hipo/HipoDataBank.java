/*
 * Stand-in for a bank of the HIPO file reader, which no registry serves: named columns and rows of
 * values as the text layout of HipoDataSource holds them. Each getter parses one column as its
 * type, and gives null for a column the bank does not have.
 */
package org.calmeria.io.hipo;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

public class HipoDataBank {

	final String name;
	private final String[] columns;
	final List<String[]> rows = new ArrayList<>();

	HipoDataBank(String name, String[] columns) {
		this.name = name;
		this.columns = columns;
	}

	public int rows() {
		return rows.size();
	}

	public int columns() {
		return columns.length;
	}

	public void show() {
		System.out.println(name);
		System.out.println(String.join("\t", columns));
		for (String[] row : rows) {
			System.out.println(String.join("\t", row));
		}
	}

	private Object column(String column, Class<?> type, Function<String, Object> parse) {
		int index = Arrays.asList(columns).indexOf(column);
		if (index < 0) {
			return null;
		}
		Object values = Array.newInstance(type, rows.size());
		for (int i = 0; i < rows.size(); i++) {
			Array.set(values, i, parse.apply(rows.get(i)[index]));
		}
		return values;
	}

	public byte[] getByte(String column) {
		return (byte[]) column(column, byte.class, Byte::valueOf);
	}

	public short[] getShort(String column) {
		return (short[]) column(column, short.class, Short::valueOf);
	}

	public int[] getInt(String column) {
		return (int[]) column(column, int.class, Integer::valueOf);
	}

	public long[] getLong(String column) {
		return (long[]) column(column, long.class, Long::valueOf);
	}

	public float[] getFloat(String column) {
		return (float[]) column(column, float.class, Float::valueOf);
	}

	public double[] getDouble(String column) {
		return (double[]) column(column, double.class, Double::valueOf);
	}
}
