/*
 * Keeps fragment properties in the fragment's argument Bundle, keyed by the property name. Reading
 * a missing key or a value of another type throws IllegalStateException, and writing first creates
 * and attaches a Bundle when the fragment has none.
 */
package sib.melrovio.ru.common.tools

import android.os.Bundle

import androidx.fragment.app.Fragment

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
class FragmentArgumentDelegate<T : Any> : ReadWriteProperty<Fragment, T> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val key = property.name

        return thisRef.arguments?.get(key) as? T
            ?: throw IllegalStateException("Property ${property.name} could not be read")
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        val args = thisRef.arguments ?: Bundle().also(thisRef::setArguments)
        val key = property.name

        args.put(key, value)
    }
}

/**
 * Puts a fragment argument of any of the types a Bundle holds under [key]; null removes it.
 */
internal fun <T> Bundle.put(key: String, value: T) {
    // Order matters here. String is checked before CharSequence and Bundle before Parcelable
    // because each is a subtype of the next. Parcelable is tried before Serializable, so a type
    // implementing both is stored as Parcelable.
    when (value) {
        null -> remove(key)
        is String -> putString(key, value)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Boolean -> putBoolean(key, value)
        is Float -> putFloat(key, value)
        is Double -> putDouble(key, value)
        is Char -> putChar(key, value)
        is Short -> putShort(key, value)
        is Byte -> putByte(key, value)
        is CharSequence -> putCharSequence(key, value)
        is Bundle -> putBundle(key, value)
        is android.os.Parcelable -> putParcelable(key, value)
        is java.io.Serializable -> putSerializable(key, value)
        else -> throw IllegalArgumentException("Type ${value!!::class.java.name} of argument $key is not supported")
    }
}
