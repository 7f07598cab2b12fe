package org.calmeria.latif.clas12lib;

import java.io.File;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import org.calmeria.groot.data.H1F;
import org.calmeria.groot.data.H2F;
import org.calmeria.io.hipo.HipoDataBank;
import org.calmeria.io.hipo.HipoDataEvent;
import org.calmeria.io.hipo.HipoDataSource;
import org.calmeria.latif.clas12lib.core.DataBuffer;
import org.calmeria.latif.clas12lib.core.DetectorDef;

/**
 * Wraps one HIPO file, read through a single shared reader. Each histogram method opens the file
 * again and reads it with getNextEvent, so each call reads every event from the first.
 */
public class ClasRecRun {
	
	HipoDataSource reader = new HipoDataSource();
	String fileName = new String();
	boolean fileExist = false;
	HipoDataEvent event;
	HipoDataBank bank;
	int nEntries;
	int nEvents; // number of events in a file
	float[] dataFloat1;
	float[] dataFloat2;
	H1F hist1F;
	H2F hist2F;
	
	DetectorDef clasDetector;
	String dataType_x, dataType_y; 
	
	// For multiple cuts
	String cut1DataTypeStr;
	String cut2DataTypeStr;
	String cut3DataTypeStr;
	String cut4DataTypeStr;
	
	/**
	 * Checks if the data bank is available
	 * Is initialized to false to handle if the loop is not started
	 */
	public boolean bankIsAvailable = false;
	
	/**
	 * To handle the expression argument of a cut as a string
	 */
	ScriptEngineManager scriptManager = new ScriptEngineManager();
	/**
	 * getEngineByName gives null when no engine named "js" is available in the running Java; only
	 * the cut methods use it.
	 */
	ScriptEngine scriptEngine = scriptManager.getEngineByName("js");
	Object cutResult;
	
	// constructor to access one file in a run
	public ClasRecRun(String fName){
		this.fileName = fName;
		Init();
	}
	
	// constructor to access a file by run number and file number
	public ClasRecRun(int runNumber, int fileNumber){
		// Run 810, file 9999 gives a name ending in "r810_9999.hipo".
		this.fileName = "/home/analyst/GIT/JLAB/DATA/clas/outP1p1_r" + Integer.toString(runNumber) + "_"
		+ Integer.toString(fileNumber) + ".hipo";
		Init();
		
	}
	
	// Initialize the reader if the file exists and get the number of events
	private void Init(){
		// A missing file leaves fileExist false and nEvents 0, and the reader is never opened.
		if(new File(fileName).exists()){
			fileExist = true;
			reader = new HipoDataSource(); // initialize reader
			reader.open(fileName);
			nEvents = reader.getSize(); // get the number of events			
		}
		else
			fileExist = false;		
	}
	 // check if the run exists
	public boolean runExist(){
		return fileExist;
	}
	
	// to get the number of events in the file
	public int getEntries(){
		if(!runExist()){
			System.out.println("Run does NOT exist");
			// -1 sets a missing file apart from a real count of 0.
			return -1; // since there is not run
		}else
		    return nEvents; 
	}
	
	// to show the information about a specific event
	public void getEventInfo(int i){	
		if(!runExist()){
			System.out.println("Run does NOT exist");
			return; // since there is not run
		}else{	
			// Valid indices are 0 to nEvents-1.
			if(i>= 0 && i < nEvents){
				event = (HipoDataEvent) reader.gotoEvent(i); // get the ith event info
				System.out.println("\n\t\t\t------------------> Info for Event# " + i + " <--------------------\n");
				event.show();
			}else
				System.out.println("Invalid event number");			
		}
	}
		
	/**
	 * @param bankName Name of the selected bank
	 * @param i Particular event number of interest
	 */
	public void getBankInfo(String bankName, int i){	
		if(!runExist()){
			System.out.println("Run does NOT exist");
			return; // since there is not run
		}else{	
			if(i>= 0 && i < nEvents){
				event = (HipoDataEvent) reader.gotoEvent(i); // get the ith event info
				// bankIsAvailable holds the outcome of the latest lookup only.
				if(event.hasBank(bankName) == false){ // check if the data bank exist
					System.out.println("Bank " + bankName + " is not available for event# " + i);
					bankIsAvailable = false;
					return; 
				}
				bank = (HipoDataBank) event.getBank(bankName); // retrieve data bank
				bankIsAvailable = true;
				System.out.println("\n\t\t\t------------------> The " + bankName + " Bank Info for Event#" + i + " <--------------------\n");
				System.out.println("---------------------------------------------------");
				System.out.println("Number of items (variables) :" + bank.columns()); // number of columns
				System.out.println("Number events (entries) :" + bank.rows()); // number of rows
				System.out.println("---------------------------------------------------");
				bank.show();
			}else
				System.out.println("Invalid event number");
		}
	}
		
	/**
	 * Skip the detector attribute. May be useful when the particular bank is known
	 * A single histogram is returned for particular item/variable
	 * @param bankName Name of the region of interest
	 * @param parName Name of the variable (momentum or energy or so on) 
	 * @param nBins Number of bins for the 1D histogram
	 * @param xMin Minimum value on the x-axis
	 * @param xMax Maximum value on the x-axis
	 * @return the filled histogram
	 */
	public H1F getH1F(String bankName, String parName, int nBins, double xMin, double xMax){
		
		// Skips DetectorDef and reads the column with getFloat whatever its declared type.
		hist1F = new H1F(parName, nBins, xMin, xMax);
		
		if(fileExist) reader.open(fileName); // start again from the first event
		while(reader.hasEvent()){
			HipoDataEvent event = (HipoDataEvent) reader.getNextEvent();
			// Events without the bank add nothing and are not counted.
			if(event.hasBank(bankName) == false){			
				continue;// continue to the next as if it is not here
			}
			bank = (HipoDataBank) event.getBank(bankName); // retrieve the data bank
			nEntries = bank.rows();
			dataFloat1= new float[nEntries];		
			dataFloat1 = bank.getFloat(parName); // get the parameter of interest
			for(int j = 0; j < nEntries; j++){
				hist1F.fill(dataFloat1[j]);
			}
		}
		return hist1F;
		
	}
	
	// DIY -- to get two parameters against each other for one detector
	public H2F getH2F(String bankName, String parName1, String parName2, int nBinsX, double xMin, double xMax,
            int nBinsY, double yMin, double yMax){
		
		hist2F = new H2F(parName1 + "vs" + parName2, nBinsX, xMin, xMax, nBinsY,  yMin, yMax);
		
		if(fileExist) reader.open(fileName); // start again from the first event
		while(reader.hasEvent()){
			HipoDataEvent event = (HipoDataEvent) reader.getNextEvent();
			if(event.hasBank(bankName) == false){			
				continue;// continue to the next as if it is not here
			}			
			HipoDataBank bank = (HipoDataBank) event.getBank(bankName); // retrieve the data bank
			nEntries = bank.rows();	
		
			// retrieve the data
			dataFloat1= new float[nEntries];		
			dataFloat1 = bank.getFloat(parName1);
			dataFloat2= new float[nEntries];
			dataFloat2 = bank.getFloat(parName2);
			
			for(int j = 0; j < nEntries; j++){
				hist2F.fill(dataFloat1[j], dataFloat2[j]);
			}
		}
		return hist2F;
		
	}

	
	/**
	 * =====================
	 * Structure for getH1
	 * =====================
	 *  !-- Steps --!
	 * 1. Detect the data type
	 * 2. Loop over all the event
	 * 3. Fill buffer if the bank exist
	 * 4. Check buffer if has anything
	 * 5. Get values from buffer for individual variables
	 * 6. Fill the histogram with variable
	 * 7. Get percentage completed
	 * 
	 * @param detector Selected region
	 * @param bankName Data bank name
	 * @param parName name of a particular variable
	 * @param nBins Number of bins for the histogram
	 * @param xMin Min of the x-axis
	 * @param xMax Max of the x-axis
	 * @return A single histogram for particular variable
	 */
	public H1F getH1(String detector, String bankName, String parName, int nBins, double xMin, double xMax){
		
		// initialize region
		clasDetector = new DetectorDef(detector); 
		if(clasDetector == null){ // check the region
			System.out.println("The requested detector NOT found"); return null;
		}
		
		// detect data type for the each variable
		dataType_x = clasDetector.getItemType(bankName, parName);  
		// A failed type lookup returns before any event is read.
		if(dataType_x == null){
			System.out.println("Unable to detect data type"); return null;
		}

		// Initialize histograms
		hist1F = new H1F(parName, nBins, xMin, xMax);
		
		DataBuffer buffer = new DataBuffer(); // initialize the data buffer
		int nEventProcessed = 0; // How many events have been processed
		int progress = 0;
		if(fileExist) reader.open(fileName); // start again from the first event
		// Only events that carry the bank count toward nEventProcessed, but progress divides by
		// nEvents, the file's total.
		while(reader.hasEvent()){ // loop over all the events
			HipoDataEvent event = (HipoDataEvent) reader.getNextEvent();
			
			if(event.hasBank(bankName) == false){ // check if the bank is available
				continue;
			}
			bank = (HipoDataBank) event.getBank(bankName); // retrieve the data bank
			nEntries = bank.rows();
			
			// phase 1: get the buffer ready
			buffer.fillBuffer(bank, parName, dataType_x);
			
			// phase 2: check the buffer
			if(!buffer.hasBuffer){
				// One event whose buffer cannot be filled drops the whole histogram and returns
				// null.
				System.out.println("Can not fill the buffer"); return null;
			}
			
			// phase 3: take value from buffer and fill histogram
			for(int j = 0; j < nEntries; j++){
				double variable_x = buffer.getValue(dataType_x , j);			
				hist1F.fill(variable_x); // fill the histogram
			}
			// phase 4: get the percentage completed
			progress = (int)(100.0 * ((double)nEventProcessed / nEvents));  
			if((nEventProcessed + 1) % 5000 == 0) // printing every 5000 events
			System.out.println("Filling the histogram ... " + progress + "% Done." );
			nEventProcessed++;
		}
	
		return hist1F;
		
	}
	
	/**
	 * Return a 2d histogram based on the user's requirement on two variables
	 * @param detector Region
	 * @param bankName Name of the data bank
	 * @param parName1 Column1/Variable1 of the data bank for x-axis
	 * @param parName2 Column2/Variable2 of the data bank for y-axis
	 * @param nBinsX Number of bins for variable 1
	 * @param xMin Min of the variable 1 
	 * @param xMax Max of the variable 1
	 * @param nBinsY Number of bins for variable 2
	 * @param yMin Min of the variable 2
	 * @param yMax Max of variable 2
	 * @return a 2d histogram
	 */
	public H2F getH2(String detector, String bankName, String parName1, String parName2, int nBinsX, double xMin, double xMax,
            int nBinsY, double yMin, double yMax){
		
		// initialize the detector region
		clasDetector = new DetectorDef(detector);
		if(clasDetector == null){
			System.out.println("The requested detector NOT found"); return null;
		}
		
		// detect the dataType for both variable 1 and 2
		dataType_x = clasDetector.getItemType(bankName, parName1);
		dataType_y = clasDetector.getItemType(bankName, parName2);
		if(dataType_x == null || dataType_y == null){
			System.out.println("Unable to detect data type"); return null;
		}		
		
		// initialize the 2d histogram
		hist2F = new H2F(parName1 + "vs" + parName2, nBinsX, xMin, xMax, nBinsY,  yMin, yMax);
		
		// initialize the buffer for two variables
		DataBuffer buffer_x = new DataBuffer(); // initialize the data buffer
		DataBuffer buffer_y = new DataBuffer(); // initialize the data buffer
		int nEventProcessed = 0; //  number of events processed
		int progress = 0; // percentage completed
		if(fileExist) reader.open(fileName); // start again from the first event
		while(reader.hasEvent()){ // loop over all the events
			HipoDataEvent event = (HipoDataEvent) reader.getNextEvent();
			
			if(event.hasBank(bankName) == false){ // check if the bank is available
				continue;
			}
			bank = (HipoDataBank) event.getBank(bankName); // retrieve the data bank
			// Both variables come from the same row index, so x and y pair up row by row.
			nEntries = bank.rows();
			
			// phase 1: get the buffer ready
			buffer_x.fillBuffer(bank, parName1, dataType_x);
			buffer_y.fillBuffer(bank, parName2, dataType_y);
						
			// phase 2: check the buffer
			if(!buffer_x.hasBuffer || !buffer_y.hasBuffer){
				System.out.println("Can not fill the buffer"); return null;
			}
						
			// phase 3: take value from buffer and fill histogram
			for(int j = 0; j < nEntries; j++){
				double variable_x = buffer_x.getValue(dataType_x , j);
				double variable_y = buffer_y.getValue(dataType_y , j);
				hist2F.fill(variable_x, variable_y); // fill the histogram
			}
						
			// phase 4: get percentage completed
			progress = (int)(100.0 * ((double)nEventProcessed / nEvents));  
			if((nEventProcessed + 1) % 5000 == 0) // printing every 5000 events
				System.out.println("Filling the histogram ... " + progress + "% Done." );
				// The if above covers only the println; this runs on every pass.
				nEventProcessed++;
		}
		
		return hist2F;
		
	}
	
	
	/**
	 * ===================
	 * Cut on Data: getH1Cut - Important note
	 * ===================      
	 *  ========================================================
	 *  To use the cut, replace your variable with an identifier
	 * ========================================================
     *  <p>
	 *  Cut1 = a
	 *  <p>
	 *  Cut2 = b
	 *  <p>
	 *  Cut3 = c
	 *  <p>
	 *  Cut4 = d
	 * 		
	 * =======================================
	 * !-- Use "N/A" is the cut is not needed
	 * =======================================
	 * 
	 * The cut expression is evaluated by the script engine after the identifiers
	 * are replaced by the values of the cut variables.
	 */
	// based on detector definition	
	public H1F getH1Cut(String detector, String bankName, String parName, 
			String cut1Str, String cut2Str, String cut3Str, String cut4Str,
			String cutStr,
			int nBins, double xMin, double xMax){
		
		// initialize region
		clasDetector = new DetectorDef(detector); 
		if(clasDetector == null){ // check the region
			System.out.println("The requested detector NOT found"); return null;
		}
		
		// detect data type for the each variable
		dataType_x = clasDetector.getItemType(bankName, parName);
		
		// A cut given as "N/A" gets no type lookup and no buffer.
		if( !cut1Str.equals("N/A") )
    		cut1DataTypeStr = clasDetector.getItemType(bankName, cut1Str); 
		if( !cut2Str.equals("N/A") )
    		cut2DataTypeStr = clasDetector.getItemType(bankName, cut2Str);
		if( !cut3Str.equals("N/A") )
    		cut3DataTypeStr = clasDetector.getItemType(bankName, cut3Str); 
		if( !cut4Str.equals("N/A") )	
    		cut4DataTypeStr = clasDetector.getItemType(bankName, cut4Str);
		
		
		if(dataType_x == null){
			System.out.println("Unable to detect data type"); return null;
		}

		// Initialize histograms
		hist1F = new H1F(parName, nBins, xMin, xMax);
		
		DataBuffer buffer_x = new DataBuffer(); // initialize the data buffer
		DataBuffer buffer_cut1 = new DataBuffer(); // initialize the data buffer
		DataBuffer buffer_cut2 = new DataBuffer(); // initialize the data buffer
		DataBuffer buffer_cut3 = new DataBuffer(); // initialize the data buffer
		DataBuffer buffer_cut4 = new DataBuffer(); // initialize the data buffer
		
		// initialize the cuts
		double cut1 = 1.0, cut2 = 1.0, cut3 = 1.0, cut4 = 1.0;
		
		int nEventProcessed = 0; // How many events have been processed
		int progress = 0;
		boolean cutStatus = false;
		if(fileExist) reader.open(fileName); // start again from the first event
		while(reader.hasEvent()){ // loop over all the events
			HipoDataEvent event = (HipoDataEvent) reader.getNextEvent();
			
			if(event.hasBank(bankName) == false){ // check if the bank is available
				continue;
			}
			bank = (HipoDataBank) event.getBank(bankName); // retrieve the data bank
			nEntries = bank.rows();
			
			// phase 1: get the buffer ready
			buffer_x.fillBuffer(bank, parName, dataType_x);
			
			if(!cut1Str.equals("N/A"))
				buffer_cut1.fillBuffer(bank, cut1Str, cut1DataTypeStr);
			
			if(!cut2Str.equals("N/A"))
				buffer_cut2.fillBuffer(bank, cut2Str, cut2DataTypeStr);
			
			if(!cut3Str.equals("N/A"))
				buffer_cut3.fillBuffer(bank, cut3Str, cut3DataTypeStr);

			if(!cut4Str.equals("N/A"))
				buffer_cut4.fillBuffer(bank, cut4Str, cut4DataTypeStr);
					
			// phase 2: check the buffer
			if(!buffer_x.hasBuffer){
				System.out.println("Unable to fill buffer");
				return null;
			}
			
			// phase 3: take value from buffer and fill histogram
			for(int j = 0; j < nEntries; j++){
				double variable_x = buffer_x.getValue(dataType_x , j);			
				
				// A cut set to "N/A" keeps its start value of 1.0, so its letter evaluates as 1.0.
				if(!cut1Str.equals("N/A"))
					   cut1 = buffer_cut1.getValue(cut1DataTypeStr, j);
				
				if(!cut2Str.equals("N/A"))
					   cut2 = buffer_cut2.getValue(cut2DataTypeStr, j);
					   
				if(!cut3Str.equals("N/A"))
					   cut3 = buffer_cut3.getValue(cut3DataTypeStr, j);
				
				if(!cut4Str.equals("N/A"))
					   cut4 = buffer_cut4.getValue(cut4DataTypeStr, j);

				// Every lowercase a, b, c and d in cutStr is replaced, even inside words such as
				// function names. So those letters can appear only as the cut identifiers.
				// Example: "a > 0.5 && b < 2" with cut1 0.7 and cut2 1.0 becomes "0.7 > 0.5 && 1.0
				// < 2", which is true. Replacing a first is sound: Double.toString text never
				// holds b, c or d. The only 'a' it can hold, in NaN, is inserted after a has
				// already been replaced.
				String expressionStr = cutStr.replace("a", Double.toString(cut1)) // cut 1
						.replace("b", Double.toString(cut2)) // cut 2
						.replace("c", Double.toString(cut3)) // cut 3
						.replace("d", Double.toString(cut4)); // cut 4
				
				try{
				// The expression is built and evaluated once per row, so cost grows with rows
				// times events.
				cutResult = scriptEngine.eval(expressionStr);  // result True or False
				// Only a Boolean true passes; a number, null or any other result counts as false.
				cutStatus = Boolean.TRUE.equals(cutResult); // conversion
				} catch(ScriptException e){
					// A malformed expression fails on its first row and drops every fill made so
					// far.
					System.out.println("Problem parsing the string");
					return null;
				}
				
				// if condition passed, fill the histogram
				if(cutStatus)
				hist1F.fill(variable_x); // fill the histogram
			}
			// phase 4: get the percentage completed
			progress = (int)(100.0 * ((double)nEventProcessed / nEvents));  
			if((nEventProcessed + 1) % 5000 == 0) // printing every 5000 events
			System.out.println("Filling the histogram ... " + progress + "% Done." );
			nEventProcessed++;
		}
	
		return hist1F;
		
	}
	
	
	/**
	 * Same flow as getH1Cut, with a second plotted variable. A row is filled only when the cut
	 * expression gives Boolean true.
	 */
	public H2F getH2Cut(String detector, String bankName, String parName1, String parName2, 
			String cut1Str, String cut2Str, String cut3Str, String cut4Str, String cutStr,
			int nBinsX, double xMin, double xMax,int nBinsY, double yMin, double yMax){
		
		
		// initialize the detector region
		clasDetector = new DetectorDef(detector);
		if(clasDetector == null){
			System.out.println("The requested detector NOT found"); return null;
		}
		
		// detect the dataType for both variable 1 and 2
		dataType_x = clasDetector.getItemType(bankName, parName1);
		dataType_y = clasDetector.getItemType(bankName, parName2);
				
		// Cuts given as "N/A" skip the type lookup and keep the value 1.0 in the expression.
		if( !cut1Str.equals("N/A") )
    		cut1DataTypeStr = clasDetector.getItemType(bankName, cut1Str); 
		if( !cut2Str.equals("N/A") )
     		cut2DataTypeStr = clasDetector.getItemType(bankName, cut2Str);
		if( !cut3Str.equals("N/A") )
     		cut3DataTypeStr = clasDetector.getItemType(bankName, cut3Str); 
		if( !cut4Str.equals("N/A") )	
     		cut4DataTypeStr = clasDetector.getItemType(bankName, cut4Str);
		
		
		if(dataType_x == null || dataType_y == null){
			System.out.println("Unable to detect data type"); return null;
		}		
		
		// initialize the 2d histogram
		hist2F = new H2F(parName1 + "vs" + parName2, nBinsX, xMin, xMax, nBinsY,  yMin, yMax);
		
		// initialize the buffer for two variables and all the cuts
		DataBuffer buffer_x = new DataBuffer(); // variable 1
		DataBuffer buffer_y = new DataBuffer(); // variable 2
		
		DataBuffer buffer_cut1 = new DataBuffer();             // cut 1
		DataBuffer buffer_cut2 = new DataBuffer();             // cut 2
		DataBuffer buffer_cut3 = new DataBuffer();             // cut 3
		DataBuffer buffer_cut4 = new DataBuffer();             // cut 4
		
		// initialize the cuts
		double cut1 = 1.0, cut2 = 1.0, cut3 = 1.0, cut4 = 1.0;
		boolean cutStatus = false;
		
		int nEventProcessed = 0;            //  number of events processed
		int progress = 0;                   // percentage completed
		
		if(fileExist) reader.open(fileName); // start again from the first event
		while(reader.hasEvent()){ // loop over all the events
			HipoDataEvent event = (HipoDataEvent) reader.getNextEvent();
			
			if(event.hasBank(bankName) == false){ // check if the bank is available
				continue;
			}
			bank = (HipoDataBank) event.getBank(bankName); // retrieve the bank of interest
			nEntries = bank.rows();
			
			// phase 1: get the buffer ready
			buffer_x.fillBuffer(bank, parName1, dataType_x);
			buffer_y.fillBuffer(bank, parName2, dataType_y);
						
			if(!cut1Str.equals("N/A"))
				buffer_cut1.fillBuffer(bank, cut1Str, cut1DataTypeStr);
			
			if(!cut2Str.equals("N/A"))
				buffer_cut2.fillBuffer(bank, cut2Str, cut2DataTypeStr);
			
			if(!cut3Str.equals("N/A"))
				buffer_cut3.fillBuffer(bank, cut3Str, cut3DataTypeStr);

			if(!cut4Str.equals("N/A"))
				buffer_cut4.fillBuffer(bank, cut4Str, cut4DataTypeStr);

						
			// phase 2: check the buffer
			if(!buffer_x.hasBuffer || !buffer_y.hasBuffer){
				System.out.println("Can not fill the buffer"); return null;
			}
						
			// phase 3: take value from buffer and fill histogram
			for(int j = 0; j < nEntries; j++){
				double variable_x = buffer_x.getValue(dataType_x , j);
				double variable_y = buffer_y.getValue(dataType_y , j);
				
				
				if(!cut1Str.equals("N/A"))
					   cut1 = buffer_cut1.getValue(cut1DataTypeStr, j);
				
				if(!cut2Str.equals("N/A"))
					   cut2 = buffer_cut2.getValue(cut2DataTypeStr, j);
					   
				if(!cut3Str.equals("N/A"))
					   cut3 = buffer_cut3.getValue(cut3DataTypeStr, j);
				

				if(!cut4Str.equals("N/A")) 
					   cut4 = buffer_cut4.getValue(cut4DataTypeStr, j);

				   
				// Same letter substitution as getH1Cut: every lowercase a to d in cutStr is
				// replaced, in that order.
				String expressionStr = cutStr.replace("a", Double.toString(cut1)) // cut 1
						.replace("b", Double.toString(cut2))     // cut 2
						.replace("c", Double.toString(cut3))     // cut 3
						.replace("d", Double.toString(cut4));    // cut 4
				
				try{
				cutResult = scriptEngine.eval(expressionStr);  // result True or False
				cutStatus = Boolean.TRUE.equals(cutResult); // conversion
				} catch(ScriptException e){
					System.out.println("Problem parsing the string");
					return null;
				}

				// x, y and all cut values come from the same row j of one bank.
				if(cutStatus)
				hist2F.fill(variable_x, variable_y); // fill the histogram
			}
						
			// phase 4: get percentage completed
			progress = (int)(100.0 * ((double)nEventProcessed / nEvents));  
			if((nEventProcessed + 1) % 5000 == 0) // printing every 5000 events
				System.out.println("Filling the histogram ... " + progress + "% Done." );
				// The if above covers only the println; this runs on every pass.
				nEventProcessed++;
		}
		
		return hist2F;
		
	}

}
