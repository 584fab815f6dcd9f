/*
 * Marks an Activity field whose View should get an animation. Runtime retention lets
 * clickAnimatorNote find it by reflection, and it applies to fields only.
 */
package com.ralbevio.www.frame.animationter.note;

import com.ralbevio.www.frame.animationter.config.AnimationterStyle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/****
 *  控件动画，配置效果
 *      value 动画效果出发方式
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewAnimationter {
    /**
     * Chooses which animation clickAnimatorNote installs on the field's view.
     */
    AnimationterStyle value();
}
