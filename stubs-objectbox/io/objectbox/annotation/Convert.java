// Stand-in for ObjectBox (io.objectbox:objectbox-java/-kotlin 4.0.3), built only where no native library is served
// (aarch64, Maven profile objectbox-standin): the API that the project calls, keeping the rows in memory.
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Convert {
    Class<?> converter();

    Class<?> dbType();
}
