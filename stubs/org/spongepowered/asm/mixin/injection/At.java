package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for Mixin's At annotation: an injection point such as "RETURN". */
@Retention(RetentionPolicy.CLASS)
public @interface At {
    String value();
}
