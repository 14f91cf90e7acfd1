package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.Metadata;

@Retention(RetentionPolicy.SOURCE)
@Target({})
@Metadata(
   bv = {},
   d1 = {"\u0000\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u001b\n\u0000\b\u0087\u0002\u0018\u0000*\f\b\u0000\u0010\u0002*\u0006\u0012\u0002\b\u00030\u00012\u00020\u0003B\u0000\u00a8\u0006\u0004"},
   d2 = {"Ll7/f;", "Ll7/b;", "P", "", "kotlin-android-extensions-runtime"},
   k = 1,
   mv = {1, 4, 0}
)
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.SOURCE)
@kotlin.annotation.Target(
   allowedTargets = {kotlin.annotation.AnnotationTarget.TYPE}
)
public @interface WriteWith {
}
