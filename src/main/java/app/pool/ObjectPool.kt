package app.pool

import androidx.core.util.Pools.Pool

/**
 * A very simple object pool implementation.
 *
 * @properties maxSize The size of the pool, can't be modified once initialized.
 */
class ObjectPool<T:Any>(maxSize: Int) : Pool<T> {
    init {
        if(maxSize <= 0)
            throw IllegalArgumentException("The max pool size must be > 0")
    }

    /**
     * The check runs before this allocation because properties initialize in declaration order; a
     * negative size would otherwise fail inside arrayOfNulls instead.
     */
    private val items = arrayOfNulls<Any>(maxSize)
    private var count = 0

    private operator fun contains(item: Any): Boolean {
        var found = false
        for (i in 0 until count) {
            if (items[i] === item) {
                found = true
                break
            }
        }
        return found
    }

    override fun release(element: T): Boolean {
        // Matching is by identity (===), so an equal but distinct object is accepted; releasing
        // the same instance twice throws.
        if (contains(element)) {
            throw IllegalStateException("Already in the pool!")
        }

        // A full pool returns false and the element is not stored.
        return if(count < items.size) {
            items[count] = element
            ++count
            true
        } else {
            false
        }
    }

    /**
     * @return Returns an element from the pool if available, null otherwise
     */
    override fun acquire(): T? {
        var item: T? = null
        if (count > 0) {
            --count
            item = items[count] as T
            // Slots at or above count are always null, so the pool holds no reference to
            // handed-out items.
            items[count] = null
        }
        return item
    }
}
