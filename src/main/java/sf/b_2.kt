package sf

abstract class b_2 : of.a_2 {
    abstract fun f(): ef.b_2

    // Writes the serial name of the concrete serializer, then the value itself
    final override fun d(encoder: rf.c_2, value: Any) {
        val serializer = of.d_2.a(this, encoder, value)
        val descriptor = a()
        val structure = encoder.v(descriptor)
        // Element 0 must hold the name and element 1 the value, since readers depend on this index
        // order.
        structure.r(a(), 0, serializer.a().a())
        structure.x(a(), 1, serializer, value)

        structure.e(descriptor)
    }

    open fun e(encoder: rf.c_2, value: Any): of.g_2 {
        return encoder.p().a(f(), value)
    }
}
