/*
 * Narrows each tab of a TabLayout by reaching its private "mTabStrip" field through reflection.
 * That field is expected to hold the LinearLayout containing the tab views. Both margins are
 * converted from dip to pixels once, and every tab child then gets the same equal-weight layout.
 * If the field is missing or unreadable, the stack trace is printed and the tabs are left
 * unchanged.
 */
package com.drarovik.main.chaosw.util

import android.content.res.Resources
import android.support.design.widget.TabLayout
import android.util.TypedValue
import android.widget.LinearLayout

import java.lang.reflect.Field

class SetTabLayout {
    companion object {
        fun setIndicator(tabs:  TabLayout , leftDip: Int, rightDip: Int ) {
            val c = tabs.javaClass
            var tabStrip: Field? = null
            try {
                tabStrip = c.getDeclaredField("mTabStrip")
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            }

            if (tabStrip != null) {
                // The field is private, so it must be made accessible before the get call below
                // can read it.
                tabStrip.isAccessible = true

                var llTab: LinearLayout? = null
                try {
                    llTab = tabStrip.get(tabs) as LinearLayout
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }

                if (llTab != null) {
                    // Conversion uses the system display metrics and truncates toward zero. For
                    // example, 10 dip at density 2.0 becomes 20 px, and 7 dip at 1.5 becomes 10
                    // px.
                    val left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip.toFloat(), Resources.getSystem().displayMetrics).toInt()
                    val right = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip.toFloat(), Resources.getSystem().displayMetrics).toInt()

                    for (i in 0 until llTab.childCount) {
                        val child = llTab.getChildAt(i)
                        // Padding is cleared so each tab's content spans exactly the space left
                        // between its margins.
                        child.setPadding(0, 0, 0, 0)
                        // Zero width with weight 1 makes all tabs share the strip width equally,
                        // after each tab's margins are subtracted.
                        val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                        params.leftMargin = left
                        params.rightMargin = right
                        child.layoutParams = params
                        child.invalidate()
                    }
                }
            }
        }
    }
}
