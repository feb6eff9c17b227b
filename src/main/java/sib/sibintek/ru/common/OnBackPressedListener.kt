package sib.sibintek.ru.common

interface OnBackPressedListener {
    fun onBackPressed(): Boolean
}
