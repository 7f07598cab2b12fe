/*
 * Stand-in for the plotting library's canvas, which no registry serves: a Swing panel that draws a
 * 1D histogram as one bar per bin, scaled to the highest bin, under the histogram's name.
 */
package org.calmeria.groot.graphics;

import java.awt.Graphics;

import javax.swing.JPanel;

import org.calmeria.groot.data.H1F;

public class EmbeddedCanvas extends JPanel {

	private H1F histogram;

	public void draw(H1F histogram) {
		this.histogram = histogram;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (histogram == null) {
			return;
		}
		int top = 30, bottom = getHeight() - 20, left = 40, width = getWidth() - 2 * left;
		g.drawString(histogram.getName(), left, 20);
		g.drawLine(left, bottom, left + width, bottom);
		double highest = 0;
		for (int i = 0; i < histogram.getBins(); i++) {
			highest = Math.max(highest, histogram.getBinContent(i));
		}
		for (int i = 0; i < histogram.getBins() && highest > 0; i++) {
			int height = (int) ((bottom - top) * histogram.getBinContent(i) / highest);
			int x = left + i * width / histogram.getBins();
			g.fillRect(x, bottom - height, Math.max(1, width / histogram.getBins() - 1), height);
		}
	}
}
