package org.calmeria.latif.clas12lib;

import javax.swing.JFrame;

import org.calmeria.groot.data.H1F;
import org.calmeria.groot.graphics.EmbeddedCanvas;
import org.calmeria.latif.clas12lib.core.ClasRecRun;

/**
 * Runs one fixed run and file, prints its event count, dumps two banks of event 0, then shows one
 * histogram.
 */
public class Analysis {
	
	public static void main(String[] args){
		
		String fileDir = "/home/analyst/GIT/JLAB/DATA/clas/outP1p1_r";
		
		// Access to just a run# 
		ClasRecRun run = new ClasRecRun(810, 9999); 
		
		System.out.println("Total number of entries " 
				   + run.getEntries()
				  ); 	
		
		// Access the event and bank information for inspection
		int eventNumber = 5; // Access to certain event#
		run.getEventInfo(eventNumber); // To show the general event information
		run.getBankInfo("TimeBasedTrkg::TBHits", 0);
		run.getBankInfo("TimeBasedTrkg::TBClusters", 0);
		
	
		JFrame frame = new JFrame("Histogram");
		EmbeddedCanvas canvas = new EmbeddedCanvas();
		frame.setSize(800, 500);
		H1F histogram;
		
			// 100 bins from 0 to 2 gives bins 0.02 wide; the call reads through all the events
			// before returning.
			histogram =  run.getH1("DC", "TimeBasedTrkg::TBHits", "trkDoca", 100, 0.00, 2.00);
			canvas.draw(histogram);				
					
		frame.add(canvas);
		frame.setLocationRelativeTo(null); // puts the frame at the center of the screen
		frame.setVisible(true);
		// Closing the window ends the whole program, not just this frame.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

	}

}
