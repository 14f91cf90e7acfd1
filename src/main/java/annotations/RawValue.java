package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.Metadata;

@Retention(RetentionPolicy.CLASS)
@Target({})
@Metadata(
   bv = {},
   d1 = {"\u0000\n\n\u0002\u0018\u0002\n\u0002\u0010\u001b\n\u0000\b\u0087\u0002\u0018\u00002\u00020\u0001B\u0000\u00a8\u0006\u0002"},
   d2 = {"Ll7/d;", "", "kotlin-android-extensions-runtime"},
   k = 1,
   mv = {1, 4, 0}
)
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.BINARY)
@kotlin.annotation.Target(
   allowedTargets = {kotlin.annotation.AnnotationTarget.TYPE}
)
public @interface RawValue {
}
