/*
 * Immutable data holder wrapping a single integer color value.
 */
package com.altanix.mynote.models

data class ColorModel(
    val color: Int,
)
