/*
 * Stand-in for the plotting library's 2D histogram, which no registry serves: it counts entries
 * per cell, and a pair outside [xMin, xMax) x [yMin, yMax) falls in no cell.
 */
package org.calmeria.groot.data;

public class H2F {

	private final double xMin, xMax, yMin, yMax;
	private final double[][] content;

	public H2F(String name, int binsX, double xMin, double xMax, int binsY, double yMin, double yMax) {
		this.xMin = xMin;
		this.xMax = xMax;
		this.yMin = yMin;
		this.yMax = yMax;
		this.content = new double[binsX][binsY];
	}

	public void fill(double x, double y) {
		int binX = H1F.bin(x, content.length, xMin, xMax);
		int binY = H1F.bin(y, content[0].length, yMin, yMax);
		if (binX >= 0 && binY >= 0) {
			content[binX][binY]++;
		}
	}

	public double getBinContent(int binX, int binY) {
		return content[binX][binY];
	}
}
