package com.alsavo.app.ebusiness.constants;

public class DDConstants {
    /** The shop's URL parameter that names a goods item. */
    public static final String ALIAS = "alias";
    /** The shop's URL parameter that holds a search's words. */
    public static final String QUES = "ques";
}
