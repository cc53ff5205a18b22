/*
 * Plain public fields; nothing here keeps tab within that range.
 */
package com.ge81.openclient.business.event;

/**
 * Asks Home to switch to tab 1 to 5.
 */
public final class TabEvent {
    public int tab;
    public int action;
}
