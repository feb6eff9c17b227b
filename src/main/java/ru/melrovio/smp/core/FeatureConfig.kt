package ru.melrovio.smp.core

/**
 * Все feature - конфиги должны наследоваться от этого класса
 **/
open class FeatureConfig
