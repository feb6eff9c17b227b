/*
 * Exception type for denied access that carries no message or cause.
 */
package ru.melrovio.smp.feature_chat.data.exceptions

class AccessDeniedException : Exception()
