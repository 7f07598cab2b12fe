/*
 * Copies one named column of a HipoDataBank into the array that matches a type string ("int8",
 * "int16", "int32", "int64", "float" or "double") and reads single elements back as double or
 * float. Call fillBuffer first. It sets hasBuffer, and every getter and both value readers check
 * that flag. getValue and getFloat pick the array from a type string again, so they should be
 * given the same string that was used for the fill.
 */
package org.calmeria.latif.clas12lib.core;

import org.calmeria.io.hipo.HipoDataBank;

public class DataBuffer {
	int[] dataInt;
	short[] dataShort;
	long[] dataLong;
	float[] dataFloat;
	double[] dataDouble;
	byte[] dataByte;

	/**
	 * Scratch fields that hold the last result of getValue and getFloat; each call overwrites
	 * them.
	 */
	double varDouble;
	float varFloat;

	/**
	 * One flag covers all six arrays. It only records whether the most recent fillBuffer call used
	 * a recognised type, not which array that call filled.
	 */
	public boolean hasBuffer = false;

	public DataBuffer() {
	}

	/**
	 * The type string picks which array receives the column. Arrays filled by earlier calls with
	 * other types stay in place, and a repeat call with the same type replaces that array.
	 */
	public void fillBuffer(HipoDataBank bank, String parName, String dataType) {
		int nEntries = bank.rows();

		switch (dataType) {

		case "int8":
			dataByte = new byte[nEntries];
			dataByte = bank.getByte(parName);
			hasBuffer = true;
			break;

		case "int16":
			dataShort = new short[nEntries];
			dataShort = bank.getShort(parName);
			hasBuffer = true;
			break;

		case "int32":
			dataInt = new int[nEntries];
			dataInt = bank.getInt(parName);
			hasBuffer = true;
			break;

		case "int64":
			dataLong = new long[nEntries];
			dataLong = bank.getLong(parName);
			hasBuffer = true;
			break;

		case "float":
			dataFloat = new float[nEntries];
			dataFloat = bank.getFloat(parName);
			hasBuffer = true;
			break;

		case "double":
			dataDouble = new double[nEntries];
			dataDouble = bank.getDouble(parName);
			hasBuffer = true;
			break;

		// An unknown type fills nothing and clears hasBuffer, so every getter then returns null,
		// even for arrays filled earlier.
		default:
			System.out.println("Invalid data type");
			hasBuffer = false;
			break;
		}
	}

	public byte[] getBufferByte() {
		if (!hasBuffer)
			return null;
		else
			return dataByte;
	}
	
	public short[] getBufferShort() {
		if (!hasBuffer)
			return null;
		else
			return dataShort;
	}
	
	public int[] getBufferInt() {
		if (!hasBuffer)
			return null;
		else
			return dataInt;
	}
	
	public long[] getBufferLong() {
		if (!hasBuffer)
			return null;
		else
			return dataLong;
	}
	
	public float[] getBufferFloat() {
		if (!hasBuffer)
			return null;
		else
			return dataFloat;
	}
	
	public double[] getBufferDouble() {
		if (!hasBuffer)
			return null;
		else
			return dataDouble;
	}
	
	/**
	 * Returns -1 when nothing is buffered and 0 for an unknown type string, so both can look like
	 * real data. An "int8" element of -3 comes back as -3.0.
	 */
	public double getValue(String dataTypeStr, int index) {
		if (!hasBuffer) {
			System.out.println("Buffer is empty.");
			return -1;
		}
		
		switch (dataTypeStr) {
		case "int8":
			varDouble = getBufferByte()[index];
			break;
			
		case "int16":
			varDouble = getBufferShort()[index];
			break;
			
		case "int32":
			varDouble = getBufferInt()[index];
			break;
			
		// Widening long to double rounds values whose magnitude is above 2^53.
		case "int64":
			varDouble = getBufferLong()[index];
			break;
			
		case "float":
			varDouble = getBufferFloat()[index];
			break;
			
		case "double":
			varDouble = getBufferDouble()[index];
			break;
			
		default:
			System.out.println("Invalid data type. Return value is a garbage !!!");
			varDouble = 0;
		}
		
		return varDouble;
	}
	
	/**
	 * Same dispatch as getValue, but the result is a float: int32 and int64 values above 2^24 can
	 * round, and doubles are narrowed by the cast.
	 */
	public float getFloat(String dataTypeStr, int index) {
		if (!hasBuffer) {
			System.out.println("Buffer is empty.");
			return -1;
		}
		
		switch (dataTypeStr) {
		case "int8":
			varFloat = getBufferByte()[index];
			break;
			
		case "int16":
			varFloat = getBufferShort()[index];
			break;
			
		case "int32":
			varFloat = getBufferInt()[index];
			break;
			
		case "int64":
			varFloat = getBufferLong()[index];
			break;
			
		case "float":
			varFloat = getBufferFloat()[index];
			break;
			
		case "double":
			varFloat = (float)getBufferDouble()[index];
			break;
			
		default:
			System.out.println("Invalid data type. Return value is a garbage !!!");
			varFloat = 0;
		}
		
		return varFloat;
	}
}
