package org.calmeria.latif.clas12lib.core;

import java.io.File;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import org.calmeria.groot.data.H1F;
import org.calmeria.groot.data.H2F;
import org.calmeria.io.hipo.HipoDataBank;
import org.calmeria.io.hipo.HipoDataEvent;
import org.calmeria.io.hipo.HipoDataSource;

/**
 * The class to analyze the output of the clas12reconstruction (clas12rec) program of CLAS12 software (coatjava).
 * This is responsible to create one dimensional or a two dimensional
 * histogram for a bank-item and given variables. The class should be able to create a filter or cut when needed.
 */

public class ClasRecRun {

    /**
     * Replaced and opened by Init only when the file exists; otherwise this unopened instance
     * stays.
     */
    HipoDataSource reader = new HipoDataSource();
    String fileName = new String();                 // to store the file name
    boolean fileExist = false;                      // to check if the file exist
    HipoDataEvent event;
    HipoDataBank bank;
    /**
     * Overwritten for every event by the histogram methods, so it holds the row count of the last
     * bank read.
     */
    int nEntries;                           // Number of entries in a HIPO bank
    int nEvents;                            // Number of events in the file
    float dataFloat1[], dataFloat2[];       // to get the float item in a buffer (an array)
    H1F hist1F;                             // object to create the one dimensional histogram
    H2F hist2F;                             // object to create the two dimensional histogram
    DetectorDef clasDetector;               // object of the detector definition of which data to be analyzed
    String dataType_x, dataType_y;          // variables to store a bank-item data type, X-axis and Y-axis
    String cut1DataTypeStr, cut2DataTypeStr, cut3DataTypeStr, cut4DataTypeStr;    // variables to store the bank-item data type for the cut-1, cut-2, cut-3, and cut-4
    /**
     * Set only by getBankInfo. An invalid event number leaves the previous value.
     */
    public boolean bankIsAvailable = false;      // to track the availability of a bank

    ScriptEngineManager scriptManager = new ScriptEngineManager();      // script manager
    /**
     * getEngineByName returns null when no engine is registered under "js"; the cut methods need
     * one to evaluate cut expressions.
     */
    ScriptEngine scriptEngine = scriptManager.getEngineByName("js");    // to get the scriptEngine by name
    Object cutResult;                                                   // to store the result of evaluated script


    /**
     * Opens the given file, if it exists, and counts its events.
     */

    public ClasRecRun(String fName){
        this.fileName = fName;
        Init();
    }

    /**
     * Builds the name from the run and file numbers. For example, run 810 and file 13 give a name
     * ending in "r810_13.hipo".
     */
    public ClasRecRun(int runNumber, int fileNumber){
        this.fileName = "/home/jdoe/GIT/JLAB/DATA/clas/outP1p1_r" + Integer.toString(runNumber) + "_" + Integer.toString(fileNumber) + ".hipo";
        Init();
    }

    /**
     * When the file is missing, nEvents stays 0 and the reader is never opened.
     */
    private void Init(){
        if(!new File(this.fileName).exists()){
            this.fileExist = false;
        }else{
            this.fileExist = true;
            reader = new HipoDataSource();
            reader.open(this.fileName);
            nEvents = reader.getSize();
        }

    }

    public boolean runExist(){
        return this.fileExist;
    }


    /**
     * @return int    : Number of entries in the file
     */
    public int getEntries(){

        if(this.runExist()==false){
            System.out.println("\n Run does NOT exist");
            return -1;
        }

        return nEvents;
    }



    /**
     * Function to get the event information.
     *
     * @param i  : int    : event number (begins with 0)
     */
    public void getEventInfo(int i){
        if(this.runExist()==false){
            System.out.println("\n Run does NOT exist");
            return;
        }

        if(i>=0 && i<nEvents){
            event = (HipoDataEvent) reader.gotoEvent(i);
            System.out.println("\n\t\t\t ------------------> Info for Event# " + i + " <--------------------\n");
            event.show();
        }else {
            System.out.println("\n Invalid event number");
        }

    }



    /**
     * Function to get a given bank name and event number. It checks whether a given event number
     * is in between total entries or not and whether the event has a bank or not.
     *
     * @param i  : int    : event number
     */
    public void getBankInfo(String bankName, int i){
        if(this.runExist()==false){
            System.out.println("\n Run does NOT exist");
            return;
        }

        if(i>=0 && i<nEvents){
            event = (HipoDataEvent) reader.gotoEvent(i);

            if(event.hasBank(bankName)==true){       // check if the requested bank exist
                bank = (HipoDataBank) event.getBank(bankName);
                this.bankIsAvailable = true;     // To track if a bank is available.
                System.out.println("\n\t\t\t------------------> The " + bankName + " Bank Info for Event#" + i + " <--------------------\n");
                System.out.println("---------------------------------------------------");
                System.out.println("\n Number of items (variables) :" + bank.columns());
                System.out.println(" Number events (entries) :" + bank.rows());
                System.out.println("---------------------------------------------------");
                bank.show();
            }else{
                System.out.println("\n Bank " + bankName + " is not available for event# " + i);
                this.bankIsAvailable = false;
            }

        }else {
            System.out.println("\n Invalid event number");
        }

    }

    /**
     * Function to create a one dimensional histogram for a given a bank name and an item name.
     * It also sets the histogram range and number of bins
     *
     * @param bankName   : String    :  Name of the bank
     * @param parName    : String    : Name of the item (variable) to be analyzed
     * @param nBins      : int       : Number of bins for the histogram
     * @param xMin       : double    : Lower limit of the histogram
     * @param xMax       : double    : Upper limit of the histogram
     * @return hist1F    : H1F       : One dimensional histogram
     */
    public H1F getH1F(String bankName, String parName, int nBins, double xMin, double xMax){

        hist1F = new H1F(parName, nBins, xMin, xMax);   // declare one dimensional histogram

        if(this.fileExist) reader.open(this.fileName);       // start again from the first event
        while(reader.hasEvent() == true){

            HipoDataEvent event = (HipoDataEvent) reader.getNextEvent();

            if (event.hasBank(bankName) == false) continue;

            bank = (HipoDataBank) event.getBank(bankName);

            nEntries = bank.rows();    // Number of entries in the bank
            // buffer type float

            dataFloat1 = new float[nEntries];
            // The array from getFloat replaces the one just allocated. The loop assumes its length
            // equals the row count.
            dataFloat1 = bank.getFloat(parName);    // get the item

            for (int j=0; j<nEntries; j++){
                hist1F.fill(dataFloat1[j]);        // fill histogram.
            }
        }

        return hist1F;
    }


    /**
     * Function to create a two dimensional histogram for a given a bank name and a couple of items.
     * It also sets the histogram range (both for X-axis and Y-axis) and number of bins.
     *
     * @param bankName   : String    :  Name of the bank
     * @param parName1   : String    : Name of the 1st item (variable) to be analyzed => X-axis
     * @param parName2   : String    : Name of the 2nd item (variable) to be analyzed => Y-axis
     * @param nBinsX     : int       : Number of bins for the first dimension of a 2D histogram (X-axis)
     * @param xMin       : double    : Lower limit of the first dimension of a 2D histogram (X-axis)
     * @param xMax       : double    : Upper limit of the first dimension of a 2D histogram (X-axis)
     * @param nBinsY     : int       : Number of bins for the second dimension of a 2D histogram (Y-axis)
     * @param yMin       : double    : Lower limit of the second dimension of a 2D histogram (Y-axis)
     * @param yMax       : double    : Upper limit of the second dimension of a 2D histogram (Y-axis)
     * @return hist2F    : H2F       : Two dimensional histogram
     */
    public H2F getH2F(String bankName, String parName1, String parName2, int nBinsX, double xMin, double xMax, int nBinsY, double yMin, double yMax){

        // The title joins both names with no spaces, e.g. "time" and "wire" give "timevswire".
        hist2F = new H2F(parName1 + "vs" + parName2, nBinsX, xMin, xMax, nBinsY, yMin, yMax);   // declare two dimensional histogram
        if(this.fileExist) reader.open(this.fileName);       // start again from the first event
        while(reader.hasEvent() == true){

            HipoDataEvent event = (HipoDataEvent) reader.getNextEvent();

            if (event.hasBank(bankName) == false) continue;

            // This local shadows the field, so the bank field keeps its earlier value here.
            HipoDataBank bank = (HipoDataBank) event.getBank(bankName);

            nEntries = bank.rows();    // Number of entries in the bank

            dataFloat1 = new float[nEntries];
            dataFloat1 = bank.getFloat(parName1);                  // get the first array of the items

            dataFloat2 = new float[nEntries];
            dataFloat2 = bank.getFloat(parName2);                  // get the second array of the items

            // Row j of the first item is paired with row j of the second.
            for(int j=0; j<nEntries; j++){
                hist2F.fill(dataFloat1[j], dataFloat2[j]);          // fill 2D histogram.
            }
        }

        return hist2F;
    }


    /**
     * Looks up the item's data type through DetectorDef, so non-float items can be histogrammed.
     * Returns null if the type is unknown or a buffer cannot be filled.
     */
    public H1F getH1(String detector, String bankName, String parName, int nBins, double xMin, double xMax){

        clasDetector = new DetectorDef(detector);   // detector definitions
        if(clasDetector==null){
            System.out.println("\n The requested detector NOT found");
            return null;
        }
        if(null==(dataType_x= clasDetector.getItemType(bankName, parName))){        // get the item data type
            System.out.println("\n Unable to detect data type");
            return null;
        }

        hist1F = new H1F(parName, nBins, xMin, xMax);   // declare one dimensional histogram
        DataBuffer buffer = new DataBuffer();

        int nEventProcessed = 0,            // number of events processed
            progress = 0;                   // % of events processed

        if(this.fileExist) reader.open(this.fileName);       // start again from the first event
        while(reader.hasEvent() == true){
            HipoDataEvent event = (HipoDataEvent) reader.getNextEvent();

            if (event.hasBank(bankName) == false) continue;

            bank = (HipoDataBank) event.getBank(bankName);
            nEntries = bank.rows();                 // Number of entries in the bank
            double variable_x;

            buffer.fillBuffer(bank, parName, dataType_x);              // determine the buffer
            // Returns null at the first failing event and discards the rows already filled.
            if(buffer.hasBuffer==false) {        // the buffer type was not defined (probably not supported yet)
                System.out.println("\n Can not fill the buffer");
                return null;
            }

            for (int j=0; j<nEntries; j++){
                variable_x = buffer.getValue(dataType_x, j);            // get the update the items values from the buffer
                hist1F.fill(variable_x);            // fill histogram.
            }

            // The count covers only events that carry the bank, while nEvents covers all events.
            // For example, 4999 counted out of 20000 prints 24%, and the figure may never reach
            // 100.
            progress = (int)(100.0 * ((double)nEventProcessed/nEvents));
            // Prints once per 5000 counted events, on the 5000th, 10000th, and so on.
            if( (nEventProcessed+1) % 5000 == 0 ) System.out.println(" Filling the histogram ... " + progress + "% Done.");
            nEventProcessed++;
        }

        return hist1F;
    }



    /**
     * Two-item version of getH1. Both item types must resolve, or it returns null.
     */
    public H2F getH2(String detector, String bankName, String parName1, String parName2, int nBinsX, double xMin, double xMax, int nBinsY, double yMin, double yMax){

        clasDetector = new DetectorDef(detector);   // detector definitions
        if(clasDetector==null){
            System.out.println("\n The requested detector NOT found");
            return null;
        }

        dataType_x= clasDetector.getItemType(bankName, parName1);        // get the item data type
        dataType_y= clasDetector.getItemType(bankName, parName2);        // get the item data type

        if(dataType_x==null || dataType_y==null){
            System.out.println("\n Unable to detect data type");
            return null;
        }

        hist2F = new H2F(parName1 + "vs" + parName2, nBinsX, xMin, xMax, nBinsY, yMin, yMax);   // declare two dimensional histogram
        DataBuffer buffer_x = new DataBuffer();
        DataBuffer buffer_y = new DataBuffer();

        double variable_x, variable_y;
        int nEventProcessed = 0,            // number of events processed
            progress = 0;                   // % of events processed

        if(this.fileExist) reader.open(this.fileName);       // start again from the first event
        while(reader.hasEvent() == true){
            HipoDataEvent event = (HipoDataEvent) reader.getNextEvent();

            if (event.hasBank(bankName) == false) continue;

            bank = (HipoDataBank) event.getBank(bankName);
            nEntries = bank.rows();                 // Number of entries in the bank

            buffer_x.fillBuffer(bank, parName1, dataType_x);       // determine the buffer
            buffer_y.fillBuffer(bank, parName2, dataType_y);       // determine the buffer

            // Either buffer failing aborts the whole histogram with null.
            if(buffer_x.hasBuffer==false || buffer_y.hasBuffer==false){
                System.out.println("\n Can not fill the buffer");
                return null;
            }

            for (int j=0; j<nEntries; j++){
                variable_x = buffer_x.getValue(dataType_x, j);
                variable_y = buffer_y.getValue(dataType_y, j);     // Update the variable's value
                hist2F.fill(variable_x, variable_y);            // fill histogram.
            }

           progress = (int)(100.0 * ((double)nEventProcessed/nEvents));
            if( (nEventProcessed+1) % 5000 == 0 ) System.out.println(" Filling the histogram ... " + progress + "% Done.");
            nEventProcessed++;
        }

        return hist2F;
    }


    /**
     * cut1Str to cut4Str are item names bound to the letters a, b, c and d in cutStr. "N/A"
     * disables a cut, and its letter then stands for 1.0. cutStr is a script expression evaluated
     * once per row; a row is filled only when the result is boolean true.
     */
    public H1F getH1Cut(String detector, String bankName, String parName, String cut1Str, String cut2Str, String cut3Str, String cut4Str, String cutStr, int nBins, double xMin, double xMax){

        clasDetector = new DetectorDef(detector);   // detector definitions
        if(clasDetector==null){
            System.out.println("\n The requested detector NOT found");
            return null;
        }

        dataType_x= clasDetector.getItemType(bankName, parName);        // get the item data type
        // Types are looked up only for enabled cuts. The fields keep values from earlier calls for
        // disabled ones, but those are never read.
        if(!cut1Str.equals("N/A")) {
            cut1DataTypeStr= clasDetector.getItemType(bankName, cut1Str);
        }
        if(!cut2Str.equals("N/A")) {
            cut2DataTypeStr= clasDetector.getItemType(bankName, cut2Str);
        }
        if(!cut3Str.equals("N/A")) {
            cut3DataTypeStr= clasDetector.getItemType(bankName, cut3Str);
        }
        if(!cut4Str.equals("N/A")) {
            cut4DataTypeStr= clasDetector.getItemType(bankName, cut4Str);
        }

        // Only the histogrammed item's type is checked. A cut type that failed to resolve is
        // passed to fillBuffer as it is.
        if(dataType_x==null){
            System.out.println("\n Unable to detect data type");
            return null;
        }

        hist1F = new H1F(parName, nBins, xMin, xMax);   // declare one dimensional histogram

        // The default 1 is what a disabled cut's letter becomes, e.g. "b>0" is always true when
        // cut2Str is "N/A".
        double variable_x, cut1 = 1, cut2 = 1, cut3 = 1, cut4 = 1;
        boolean cutStatus = false;
        DataBuffer buffer_x = new DataBuffer();
        DataBuffer buffer_cut1 = new DataBuffer();
        DataBuffer buffer_cut2 = new DataBuffer();
        DataBuffer buffer_cut3 = new DataBuffer();
        DataBuffer buffer_cut4 = new DataBuffer();
        int nEventProcessed = 0,            // number of events processed
            progress = 0;                   // % of events processed

        if(this.fileExist) reader.open(this.fileName);       // start again from the first event
        while(reader.hasEvent() == true){
            HipoDataEvent event = (HipoDataEvent) reader.getNextEvent();

            if (event.hasBank(bankName) == false) continue;

            bank = (HipoDataBank) event.getBank(bankName);
            nEntries = bank.rows();                 // Number of entries in the bank

            buffer_x.fillBuffer(bank, parName, dataType_x);       // determine the buffer
            if(!cut1Str.equals("N/A")) buffer_cut1.fillBuffer(bank, cut1Str, cut1DataTypeStr);
            if(!cut2Str.equals("N/A")) buffer_cut2.fillBuffer(bank, cut2Str, cut2DataTypeStr);
            if(!cut3Str.equals("N/A")) buffer_cut3.fillBuffer(bank, cut3Str, cut3DataTypeStr);
            if(!cut4Str.equals("N/A")) buffer_cut4.fillBuffer(bank, cut4Str, cut4DataTypeStr);

            // Only the histogrammed item's buffer is checked here, not the cut buffers.
            if(buffer_x.hasBuffer==false){
                System.out.println("\n Unable to fill buffer");
                return null;
            }

            for(int j=0;j<nEntries;j++){
                variable_x = buffer_x.getValue(dataType_x, j);     // Update the variable's value
                if(!cut1Str.equals("N/A")) cut1 = buffer_cut1.getValue(cut1DataTypeStr, j);
                if(!cut2Str.equals("N/A")) cut2 = buffer_cut2.getValue(cut2DataTypeStr, j);
                if(!cut3Str.equals("N/A")) cut3 = buffer_cut3.getValue(cut3DataTypeStr, j);
                if(!cut4Str.equals("N/A")) cut4 = buffer_cut4.getValue(cut4DataTypeStr, j);

                // This is plain text replacement: every "a" anywhere in cutStr becomes the number,
                // including letters inside longer words. For example, "a>0" with cut1 = 3.5
                // becomes "3.5>0". Replacing in a, b, c, d order is safe because Double.toString
                // output never contains b, c or d.
                String expressionStr = cutStr.replace("a", Double.toString(cut1));      // replace a (first cut-parameter) by cut1
                expressionStr = expressionStr.replace("b", Double.toString(cut2));      // replace b (second cut-parameter) by cut2
                expressionStr = expressionStr.replace("c", Double.toString(cut3));      // replace c (third cut-parameter) by cut3
                expressionStr = expressionStr.replace("d", Double.toString(cut4));      // replace d (fourth cut-parameter) by cut4

                try{
                    cutResult = scriptEngine.eval(expressionStr);                   // evaluate the expression
                    // Any result that is not boolean true, such as a number or null, rejects the
                    // row. For example, the cut "a" alone fills nothing.
                    cutStatus = Boolean.TRUE.equals(cutResult);         // fill the histogram if passes the initial conditions
                }catch (ScriptException e) {
                    System.out.println("\n Problem parsing the string");
                    return null;
                }

                if(cutStatus==true){
                    hist1F.fill(variable_x);            // fill histogram.
                }
            }

            progress = (int)(100.0 * ((double)nEventProcessed/nEvents));
            if( (nEventProcessed+1) % 5000 == 0 ) System.out.println(" Filling the histogram ... " + progress + "% Done.");
            nEventProcessed++;
        }

        return hist1F;
    }


    /**
     * Two-item version of getH1Cut with the same cut rules: letters a to d, "N/A" disables a cut,
     * and disabled letters become 1.0.
     */
    public H2F getH2Cut(String detector, String bankName, String parName1, String parName2, String cut1Str, String cut2Str, String cut3Str, String cut4Str, String cutStr, int nBinsX, double xMin, double xMax, int nBinsY, double yMin, double yMax){

        clasDetector = new DetectorDef(detector);   // detector definitions
        if(clasDetector==null){
            System.out.println("\n The requested detector NOT found");
            return null;
        }

        dataType_x = clasDetector.getItemType(bankName, parName1);        // get the item data type
        dataType_y = clasDetector.getItemType(bankName, parName2);        // get the item data type
        if(!cut1Str.equals("N/A")) cut1DataTypeStr= clasDetector.getItemType(bankName, cut1Str);
        if(!cut2Str.equals("N/A")) cut2DataTypeStr= clasDetector.getItemType(bankName, cut2Str);
        if(!cut3Str.equals("N/A")) cut3DataTypeStr= clasDetector.getItemType(bankName, cut3Str);
        if(!cut4Str.equals("N/A")) cut4DataTypeStr= clasDetector.getItemType(bankName, cut4Str);

        if(dataType_x==null || dataType_y==null){
            System.out.println("\n Unable to detect data type");
            return null;
        }

        hist2F = new H2F(parName1 + "vs" + parName2, nBinsX, xMin, xMax, nBinsY, yMin, yMax);   // declare two dimensional histogram

        double variable_x, variable_y, cut1=1, cut2=1, cut3=1, cut4=1;
        boolean cutStatus = false;
        DataBuffer buffer_x = new DataBuffer();
        DataBuffer buffer_y = new DataBuffer();
        DataBuffer buffer_cut1 = new DataBuffer();
        DataBuffer buffer_cut2 = new DataBuffer();
        DataBuffer buffer_cut3 = new DataBuffer();
        DataBuffer buffer_cut4 = new DataBuffer();

        int nEventProcessed = 0,            // number of events processed
            progress = 0;                   // % of events processed

        if(this.fileExist) reader.open(this.fileName);       // start again from the first event
        while(reader.hasEvent() == true){
            HipoDataEvent event = (HipoDataEvent) reader.getNextEvent();

            if (event.hasBank(bankName) == false) continue;

            bank = (HipoDataBank) event.getBank(bankName);
            nEntries = bank.rows();                 // Number of entries in the bank

            buffer_x.fillBuffer(bank, parName1, dataType_x);       // determine the buffer
            buffer_y.fillBuffer(bank, parName2, dataType_y);       // determine the buffer
            if(!cut1Str.equals("N/A")) buffer_cut1.fillBuffer(bank, cut1Str, cut1DataTypeStr);
            if(!cut2Str.equals("N/A")) buffer_cut2.fillBuffer(bank, cut2Str, cut2DataTypeStr);
            if(!cut3Str.equals("N/A")) buffer_cut3.fillBuffer(bank, cut3Str, cut3DataTypeStr);
            if(!cut4Str.equals("N/A")) buffer_cut4.fillBuffer(bank, cut4Str, cut4DataTypeStr);

            // Only the two plotted items' buffers are checked, not the cut buffers.
            if(buffer_x.hasBuffer==false || buffer_y.hasBuffer==false){
                System.out.println("\n Can not fill the buffer");
                return null;
            }

            for(int j=0;j<nEntries;j++){

                variable_x = buffer_x.getValue(dataType_x, j);     // Update the variable's value
                variable_y = buffer_y.getValue(dataType_y, j);     // Update the variable's value
                if(!cut1Str.equals("N/A")) cut1 = buffer_cut1.getValue(cut1DataTypeStr, j);
                if(!cut2Str.equals("N/A")) cut2 = buffer_cut2.getValue(cut2DataTypeStr, j);
                if(!cut3Str.equals("N/A")) cut3 = buffer_cut3.getValue(cut3DataTypeStr, j);
                if(!cut4Str.equals("N/A")) cut4 = buffer_cut4.getValue(cut4DataTypeStr, j);

                // Plain text replacement, as in getH1Cut. Every "a" in cutStr becomes cut1's
                // value.
                String expressionStr = cutStr.replace("a", Double.toString(cut1));      // replace a (first cut-parameter) by cut1
                expressionStr = expressionStr.replace("b", Double.toString(cut2));      // replace b (second cut-parameter) by cut2
                expressionStr = expressionStr.replace("c", Double.toString(cut3));      // replace c (third cut-parameter) by cut3
                expressionStr = expressionStr.replace("d", Double.toString(cut4));      // replace d (fourth cut-parameter) by cut4

                try{
                    cutResult = scriptEngine.eval(expressionStr);                   // evaluate the expression
                    // Only boolean true passes; any other result rejects the row.
                    cutStatus = Boolean.TRUE.equals(cutResult);         // fill the histogram if passes the initial conditions
                }catch (ScriptException e) {
                    System.out.println("\n Problem parsing the string");
                    return null;
                }

                if(cutStatus==true){
                    hist2F.fill(variable_x, variable_y);            // fill histogram.
                }
            }

            progress = (int)(100.0 * ((double)nEventProcessed/nEvents));
            if( (nEventProcessed+1) % 5000 == 0 ) System.out.println(" Filling the histogram ... " + progress + "% Done.");
            nEventProcessed++;
        }

        return hist2F;
    }







}
