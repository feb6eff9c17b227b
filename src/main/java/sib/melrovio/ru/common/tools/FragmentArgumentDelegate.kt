package sib.melrovio.ru.common.tools

import android.os.Bundle

import androidx.fragment.app.Fragment

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The argument key is the property name. A value that is absent, or that fails the cast, throws
 * IllegalStateException.
 */
@Suppress("UNCHECKED_CAST")
class FragmentArgumentDelegate<T : Any> : ReadWriteProperty<Fragment, T> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val key = property.name

        return thisRef.arguments?.get(key) as? T
            ?: throw IllegalStateException("Property ${property.name} could not be read")
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        // Creates and attaches an arguments Bundle when the fragment has none.
        val args = thisRef.arguments ?: Bundle().also(thisRef::setArguments)
        val key = property.name

        args.put(key, value)
    }
}
