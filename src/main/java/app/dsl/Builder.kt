package app.dsl

// 函数体为空：只用于 DSL 声明处，builder 不会被调用
@SinceKotlin("1.3")
inline fun contract(builder: ContractBuilder.() -> Unit) {
}
