package app.valmero;

import kotlin.Metadata;

@Metadata(
   bv = {},
   d1 = {"\u0000\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001:\u0001\u0002\u00a8\u0006\u0003"},
   d2 = {"Ld7/g;", "Ld7/a;", "a", "kotlin-stdlib"},
   k = 1,
   mv = {1, 6, 0}
)
public interface KMutableMap extends KMappedMarker {
   @Metadata(
      bv = {},
      d1 = {"\u0000\n\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\bf\u0018\u00002\u00020\u0001\u00a8\u0006\u0002"},
      d2 = {"Ld7/g$a;", "Ld7/a;", "kotlin-stdlib"},
      k = 1,
      mv = {1, 6, 0}
   )
   public interface Entry extends KMappedMarker {
   }
}
