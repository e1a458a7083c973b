package com.amazon.device.ads;

/**
 * Present only so that AdFactory finds the Amazon ad SDK's activity class; no SDK is here.
 */
public class AdActivity {
}
