/*
 * One process-wide bus keyed by exact Class: values go only to listeners of that same class, in
 * registration order, and the set drops repeated registrations.
 */
package app.common.data

/** Hands each value posted for a type to the listeners registered for that type, once each. */
class DataBus private constructor() {

    fun interface Listener<T> {
        fun onChanged(extra: T?)
    }

    private val listeners = HashMap<Class<*>, MutableSet<Listener<*>>>()

    fun <T> register(type: Class<T>, listener: Listener<T>) {
        listeners.getOrPut(type) { LinkedHashSet() }.add(listener)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> post(type: Class<T>, value: T?) {
        // Delivery runs over a copy, so a listener may register another during a post.
        listeners[type]?.toList()?.forEach { (it as Listener<T>).onChanged(value) }
    }

    companion object {
        private val instance = DataBus()

        fun getInstance() = instance
    }
}
