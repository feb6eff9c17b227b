/*
 * Scope under which one component instance creates each bound object once.
 */
package ru.melrovio.feature_scanner_qrcode.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FeatureQRCodeScannerScope
