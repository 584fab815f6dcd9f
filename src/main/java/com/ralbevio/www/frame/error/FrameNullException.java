/*
 * Subtype of FrameException that adds nothing beyond the message, so catching FrameException
 * catches it too.
 */
package com.ralbevio.www.frame.error;

public class FrameNullException extends FrameException {
    public FrameNullException(String message) {
        super(message);
    }
}
