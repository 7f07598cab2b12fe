/*
 * Stand-in for the plotting library's 1D histogram, which no registry serves: it counts entries
 * per bin, and a value outside [min, max) falls in no bin.
 */
package org.calmeria.groot.data;

public class H1F {

	private final String name;
	private final double min, max;
	private final double[] content;

	public H1F(String name, int bins, double min, double max) {
		this.name = name;
		this.min = min;
		this.max = max;
		this.content = new double[bins];
	}

	/**
	 * The bin of value in bins equal bins from min to max, or -1 outside [min, max).
	 */
	static int bin(double value, int bins, double min, double max) {
		if (value < min || value >= max) {
			return -1;
		}
		return Math.min(bins - 1, (int) ((value - min) * bins / (max - min)));
	}

	public void fill(double value) {
		int bin = bin(value, content.length, min, max);
		if (bin >= 0) {
			content[bin]++;
		}
	}

	public double getBinContent(int bin) {
		return content[bin];
	}

	public int getBins() {
		return content.length;
	}

	public String getName() {
		return name;
	}
}
