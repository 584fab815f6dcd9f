/*
 * Styles that ViewAnimationter can request; CLICK gives press-scale feedback.
 */
package com.ralbevio.www.frame.animationter.config;

public enum  AnimationterStyle {
    CLICK
}
