/*
 * Class-level annotation with two int settings, put and out, for an activity's animations,
 * retained so it can be read at runtime.
 */
package com.ralbevio.www.frame.animationter.note;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/****
 *  activity的动画，配置put和out
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ActivityAnimationter {
    int put();
    int out();
}
