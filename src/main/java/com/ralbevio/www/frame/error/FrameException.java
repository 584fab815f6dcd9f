/*
 * Unchecked base for the framework's errors, since it extends IllegalArgumentException.
 */
package com.ralbevio.www.frame.error;

public class FrameException extends IllegalArgumentException {

    public FrameException(String message) {
        super(message);
    }
}
