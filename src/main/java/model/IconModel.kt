/*
 * Pairs a drawable resource id with the title shown in a list row.
 */
package model

class IconModel(val icon: Int, val title: String)
