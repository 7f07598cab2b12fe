/*
 * Stand-in for the HIPO file reader, which no registry serves. The real files are a compressed
 * binary format; this reader reads a plain text layout instead:
 *
 *   # a comment; blank lines are skipped
 *   event
 *   bank TimeBasedTrkg::TBHits id sector wire time
 *   1 2 34 250.5
 *
 * "event" opens the next event, "bank NAME COLUMN..." opens a bank in it, and each line after that
 * is one row of the bank, one value per column.
 */
package org.calmeria.io.hipo;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HipoDataSource {

	private final List<HipoDataEvent> events = new ArrayList<>();
	private int position = 0; // the event that getNextEvent returns next

	public void open(String path) {
		events.clear();
		position = 0;
		HipoDataBank bank = null;
		try {
			for (String line : Files.readAllLines(Paths.get(path))) {
				String[] words = line.trim().split("\\s+");
				if (words[0].isEmpty() || words[0].startsWith("#")) {
					continue;
				} else if (words[0].equals("event")) {
					events.add(new HipoDataEvent());
				} else if (words[0].equals("bank")) {
					bank = new HipoDataBank(words[1], Arrays.copyOfRange(words, 2, words.length));
					events.get(events.size() - 1).banks.put(bank.name, bank);
				} else {
					bank.rows.add(words);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int getSize() {
		return events.size();
	}

	public boolean hasEvent() {
		return position < events.size();
	}

	/**
	 * Returns the event at the reader's position and moves the position on by one.
	 */
	public HipoDataEvent getNextEvent() {
		return events.get(position++);
	}

	/**
	 * Returns event i; the reader's position stays where it was.
	 */
	public HipoDataEvent gotoEvent(int i) {
		return events.get(i);
	}
}
