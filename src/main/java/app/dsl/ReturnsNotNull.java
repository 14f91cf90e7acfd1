package app.dsl;

import kotlin.Metadata;
import kotlin.SinceKotlin;

@SinceKotlin(version = "1.3")
@kotlin.internal.ContractsDsl
@ExperimentalContracts
@Metadata(bv = {}, d1 = {"\u0000\n\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\bg\u0018\u00002\u00020\u0001¨\u0006\u0002"}, d2 = {"Lu6/i;", "Lu6/j;", "kotlin-stdlib"}, k = 1, mv = {1, 6, 0})
public interface ReturnsNotNull extends SimpleEffect {
}
