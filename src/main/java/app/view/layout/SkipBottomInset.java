package app.view.layout;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A ViewGroup class carrying this never takes the bottom (keyboard) inset itself in
 * WindowInsetHelper; the inset goes on to its children.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SkipBottomInset {
}
