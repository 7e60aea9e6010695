/*
 * Unchecked exception that keeps only a message and no cause, so the stack of any failure it
 * replaces is lost.
 */
package com.garlelin.puremic.aidl.client.exception;

/**
 * Thrown when the player client is misused, e.g. a controller is fetched before createInstance or
 * a read is given no buffer. Unchecked, as callers do not declare it.
 */
public class PuremicPlayerException extends RuntimeException {

    public PuremicPlayerException(String message) {
        super(message);
    }
}
