package app.valmero;

import kotlin.Metadata;

@Metadata(
   bv = {},
   d1 = {"\u0000\n\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\bf\u0018\u00002\u00020\u0001\u00a8\u0006\u0002"},
   d2 = {"Ld7/h;", "Ld7/b;", "kotlin-stdlib"},
   k = 1,
   mv = {1, 6, 0}
)
public interface KMutableSet extends KMutableCollection {
}
