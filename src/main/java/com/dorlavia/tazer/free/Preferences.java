/*
 * Free-edition preferences screen. It adds nothing to the base preferences activity, and the free
 * launcher starts it by this class.
 */
package com.dorlavia.tazer.free;

public class Preferences extends com.dorlavia.tazer.Preferences
{}
