/*
 * Enumerates the three axes X, Y and Z.
 */
package com.dorlavia.android.util.sensor;

public enum Axe {
	X, Y, Z
}
