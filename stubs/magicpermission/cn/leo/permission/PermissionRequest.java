// Stand-in for MagicPermission's @PermissionRequest (unserved; its AspectJ weaving is absent, so the method just runs).
package cn.leo.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionRequest {
    String[] value();
}
