package org.calmeria.latif.clas12lib.core;

/**
 * Holds the application constants.
 */

public class Constants {

    /**
     * Ends with a slash so a file name can follow directly.
     */
    public static final String BANK_DEF_DIR = "org/calmeria/latif/clas12lib/res/bankdefs/hipo/";
}
