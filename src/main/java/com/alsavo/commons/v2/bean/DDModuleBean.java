package com.alsavo.commons.v2.bean;

import java.io.Serializable;

/**
 * A module of the app's screens. Paddings are sizes on a 320-wide design.
 */
public class DDModuleBean implements Serializable {
    /** The page's URL. */
    public String ui;
    /** The module's own top padding replaces the bar's height. */
    public boolean isTop;
    public int listPaddingTop;
    public int uiPaddingBottom;
}
