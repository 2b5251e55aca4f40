package com.zunpos.kds

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

// Test helpers that read the screen as a person would.
fun visibleTexts(root: View): List<String> {
    if (!root.isShown) return emptyList()
    val own = if (root is TextView && root.text.isNotEmpty()) listOf(root.text.toString()) else emptyList()
    val children = if (root is ViewGroup) (0 until root.childCount).flatMap { visibleTexts(root.getChildAt(it)) } else emptyList()
    return own + children
}

fun findButton(root: View, text: String): Button = findView(root) { it is Button && it.text.toString() == text } as Button

fun findView(root: View, test: (View) -> Boolean): View? {
    if (test(root)) return root
    if (root is ViewGroup) for (i in 0 until root.childCount) findView(root.getChildAt(i), test)?.let { return it }
    return null
}
