package qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Qualifies the host's App executor and the dispatcher built on it.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface AppExecutor {
}
