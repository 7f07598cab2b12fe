/*
 * Checks that DetectorDef gives an item's type by bank and item name for DC, null for a bank or
 * item it lacks, and that an unknown detector reads nothing and answers null.
 */
package org.calmeria.latif.clas12lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DetectorDefTest {

	@Test
	public void itemTypesComeFromTheDetectorsDefinitions() {
		DetectorDef dc = new DetectorDef("DC");
		assertEquals("int8", dc.getItemType("TimeBasedTrkg::TBHits", "sector"));
		assertEquals("float", dc.getItemType("HitBasedTrkg::HBHits", "trkDoca"));
		assertNull(dc.getItemType("TimeBasedTrkg::TBClusters", "sector"));
		assertNull(dc.getItemType("TimeBasedTrkg::TBHits", "energy"));

		DetectorDef unknown = new DetectorDef("XYZ");
		assertFalse(unknown.readSuccess);
		assertNull(unknown.getItemType("TimeBasedTrkg::TBHits", "sector"));
	}
}
