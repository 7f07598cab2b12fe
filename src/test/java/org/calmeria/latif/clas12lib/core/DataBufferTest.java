/*
 * Writes a one-event file in the reader's text layout with a bank B of six columns, one per item
 * type, then fills a DataBuffer from each column with its type and checks row 1 through getValue
 * and getFloat; an unknown type must leave the buffer empty.
 */
package org.calmeria.latif.clas12lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;

import org.calmeria.io.hipo.HipoDataBank;
import org.calmeria.io.hipo.HipoDataSource;
import org.junit.Test;

public class DataBufferTest {

	@Test
	public void readsEachTypeBackAndEmptiesOnAnUnknownOne() throws Exception {
		File file = File.createTempFile("types", ".hipo");
		file.deleteOnExit();
		// Row 0 is all zeros so that row 1 is the one checked; 5000000000 fits only the int64
		// column.
		Files.writeString(file.toPath(), "event\nbank B i8 i16 i32 i64 f d\n0 0 0 0 0 0\n-3 300 70000 5000000000 1.5 2.25\n");
		HipoDataSource reader = new HipoDataSource();
		reader.open(file.getPath());
		HipoDataBank bank = reader.getNextEvent().getBank("B");

		String[] columns = { "i8", "i16", "i32", "i64", "f", "d" };
		String[] types = { "int8", "int16", "int32", "int64", "float", "double" };
		double[] values = { -3, 300, 70000, 5000000000.0, 1.5, 2.25 };
		DataBuffer buffer = new DataBuffer();
		for (int i = 0; i < types.length; i++) {
			buffer.fillBuffer(bank, columns[i], types[i]);
			assertEquals(types[i], values[i], buffer.getValue(types[i], 1), 0);
			assertEquals(types[i], (float) values[i], buffer.getFloat(types[i], 1), 0);
		}

		buffer.fillBuffer(bank, "i32", "int24");
		assertFalse(buffer.hasBuffer);
		assertEquals(-1, buffer.getValue("int32", 1), 0);
	}
}
