package org.calmeria.latif.clas12lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.calmeria.groot.data.H1F;
import org.calmeria.groot.data.H2F;
import org.junit.Test;

/**
 * Runs on stubs/data/sample.hipo: ten events, event 3 without TBHits, 18 TBHits rows in all. The
 * expected counts are worked out from the rows of that file.
 */
public class ClasRecRunTest {

	private static final String SAMPLE = "stubs/data/sample.hipo";
	private static final String HITS = "TimeBasedTrkg::TBHits";

	@Test
	public void opensARunAndTellsAMissingOne() {
		assertEquals(10, new ClasRecRun(SAMPLE).getEntries());
		// A run that cannot be opened must report -1 entries rather than throw.
		ClasRecRun missing = new ClasRecRun(810, -1);
		assertFalse(missing.runExist());
		assertEquals(-1, missing.getEntries());
	}

	@Test
	public void bankInfoTellsWhetherTheEventHasTheBank() {
		ClasRecRun run = new ClasRecRun(SAMPLE);
		run.getBankInfo(HITS, 0);
		assertTrue(run.bankIsAvailable);
		// Event 3 of the sample has no TBHits, so the flag must be set per event, not kept from
		// event 0.
		run.getBankInfo(HITS, 3);
		assertFalse(run.bankIsAvailable);
	}

	@Test
	public void floatHistogramsCountEveryRow() {
		// trkDoca: 13 rows below 1, 5 from 1 to 2
		H1F trkDoca = new ClasRecRun(SAMPLE).getH1F(HITS, "trkDoca", 2, 0.0, 2.0);
		assertEquals(13, trkDoca.getBinContent(0), 0);
		assertEquals(5, trkDoca.getBinContent(1), 0);

		// a second histogram of the same run reads every event again
		ClasRecRun run = new ClasRecRun(SAMPLE);
		// This first result is dropped on purpose; the second call must still count 13, so filling
		// cannot depend on where the earlier scan stopped.
		run.getH1F(HITS, "trkDoca", 2, 0.0, 2.0);
		assertEquals(13, run.getH1F(HITS, "trkDoca", 2, 0.0, 2.0).getBinContent(0), 0);

		// time against trkDoca, split at 675 and 1
		H2F timeVsDoca = new ClasRecRun(SAMPLE).getH2F(HITS, "time", "trkDoca", 2, -150.0, 1500.0, 2, 0.0, 2.0);
		assertEquals(11, timeVsDoca.getBinContent(0, 0), 0);
		assertEquals(0, timeVsDoca.getBinContent(0, 1), 0);
		assertEquals(2, timeVsDoca.getBinContent(1, 0), 0);
		assertEquals(5, timeVsDoca.getBinContent(1, 1), 0);
	}

	@Test
	public void typedHistogramsReadTheDefinedTypes() {
		// sector is int8: sectors 1 to 6 hold 4, 3, 3, 2, 3 and 3 rows
		H1F sector = new ClasRecRun(SAMPLE).getH1("DC", HITS, "sector", 6, 0.5, 6.5);
		double[] perSector = { 4, 3, 3, 2, 3, 3 };
		for (int i = 0; i < 6; i++) {
			assertEquals(perSector[i], sector.getBinContent(i), 0);
		}

		// wire is int16, trkDoca float; split at wire 50 and trkDoca 1
		H2F wireVsDoca = new ClasRecRun(SAMPLE).getH2("DC", HITS, "wire", "trkDoca", 2, 0.0, 100.0, 2, 0.0, 2.0);
		assertEquals(6, wireVsDoca.getBinContent(0, 0), 0);
		assertEquals(4, wireVsDoca.getBinContent(0, 1), 0);
		assertEquals(7, wireVsDoca.getBinContent(1, 0), 0);
		assertEquals(1, wireVsDoca.getBinContent(1, 1), 0);

		// An item absent from the DC definitions gives null, not an empty histogram.
		assertNull(new ClasRecRun(SAMPLE).getH1("DC", HITS, "energy", 6, 0.5, 6.5));
		assertNull(new ClasRecRun(SAMPLE).getH2("DC", HITS, "wire", "energy", 2, 0.0, 100.0, 2, 0.0, 2.0));
	}

	@Test
	public void cutsFillOnlyThePassingRows() {
		// 9 rows have X > 0: 6 of them with time below 675, 3 above
		H1F time = new ClasRecRun(SAMPLE).getH1Cut("DC", HITS, "time", "X", "N/A", "N/A", "N/A", "a>0", 2, -150.0, 1500.0);
		assertEquals(6, time.getBinContent(0), 0);
		assertEquals(3, time.getBinContent(1), 0);

		// X > 0 and trkDoca > 1: only (sector 2, superlayer 3) and (sector 2, superlayer 1)
		H2F sectorVsLayer = new ClasRecRun(SAMPLE).getH2Cut("DC", HITS, "sector", "superlayer", "X", "trkDoca", "N/A", "N/A",
				"a>0 && b>1", 6, 0.5, 6.5, 6, 0.5, 6.5);
		double total = 0;
		for (int x = 0; x < 6; x++) {
			for (int y = 0; y < 6; y++) {
				total += sectorVsLayer.getBinContent(x, y);
			}
		}
		assertEquals(2, total, 0);
		// Bin (1, 2) is sector 2, superlayer 3, since both axes start at 0.5 with width 1.
		assertEquals(1, sectorVsLayer.getBinContent(1, 2), 0);
		assertEquals(1, sectorVsLayer.getBinContent(1, 0), 0);

		// A malformed cut expression gives null instead of throwing.
		assertNull(new ClasRecRun(SAMPLE).getH1Cut("DC", HITS, "time", "X", "N/A", "N/A", "N/A", "a>", 2, -150.0, 1500.0));
	}
}
