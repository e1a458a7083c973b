package com.dorlavia.srmi;

import java.io.Serializable;

/**
 * Credentials sent along with each remote call.
 */
public interface SrmiAuthentication extends Serializable {
}
