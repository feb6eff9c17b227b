package ru.melrovio.smp.core.navigation.entry

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import ru.melrovio.smp.core.Core
import ru.melrovio.smp.core.navigation.Navigation

/**
 * Активити, которая сразу после создания запускает навигацию старта приложения
 * с extras из интента и закрывает себя.
 */
class EntryPointActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extras are null when the launch intent carries none.
        Core.coreDependency.navigation().navigate(Navigation.NAVIGATION_APP_STARTED, intent.extras)

        // Finishes right after the handoff, so this activity never keeps a screen of its own.
        finish()
    }
}
