/*
 * Runs one analysis over a single reconstruction output file chosen by run and file number: it
 * prints the event count, dumps one event and two banks, then histograms one bank item under a cut
 * and shows it in a window.
 */
package org.calmeria.latif.clas12lib.core;

import javax.swing.JFrame;

import org.calmeria.groot.data.H1F;
import org.calmeria.groot.graphics.EmbeddedCanvas;

public class Analysis {

	public static void main(String[] args) {
		
		String fileDir = "/home/jdoe/GIT/JLAB/DATA/clas/outP1p1_r"; 
		ClasRecRun run = new ClasRecRun(810, 13);
		
		System.out.println("Total number of entries " + run.getEntries());
		run.getEventInfo(5);
		// Index 0 is the first event; if the bank is absent there, only a message is printed.
		run.getBankInfo("TimeBasedTrkg::TBHits", 0);
		run.getBankInfo("TimeBasedTrkg::TBClusters", 0);
		

	    // Histogram drawing
	    JFrame frame = new JFrame("Histogram");
	    EmbeddedCanvas canvas = new EmbeddedCanvas();
	    frame.setSize(800, 500);
	    
	    // create histogram and draw
	    H1F histogram = run.getH1Cut("DC", "TimeBasedTrkg::TBHits", "time", "X", "N/A", "N/A", "N/A", "a>0", 100, -150.0, 1500.0);
	   
	    canvas.draw(histogram);

	    frame.add(canvas);
	    frame.setLocationRelativeTo(null);
	    frame.setVisible(true);
	    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
	}

}
