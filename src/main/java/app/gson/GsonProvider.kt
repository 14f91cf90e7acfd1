/*
 * Builds a Gson instance with custom adapters registered for Int, Long, Float and Double, so those
 * number types go through them.
 */
package app.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonProvider {
    fun createGson(): Gson {
        return GsonBuilder()
            .registerTypeAdapter(Int::class.java, IntAdapter())
            .registerTypeAdapter(Long::class.java, LongAdapter())
            .registerTypeAdapter(Float::class.java, FloatAdapter())
            .registerTypeAdapter(Double::class.java, DoubleAdapter())
            .create()
    }
}
