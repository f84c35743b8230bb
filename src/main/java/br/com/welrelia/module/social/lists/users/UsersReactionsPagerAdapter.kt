/*
 * Feeds a ViewPager with fragments taken from a map, in that map's iteration order; each
 * fragment's paired number becomes its tab title as text.
 */
package br.com.welrelia.module.social.lists.users

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import java.util.AbstractMap

/**
 * Pager adapter whose page titles are the quantities paired with each fragment.
 * A LinkedHashMap keeps each position's fragment and its quantity.
 */
class UsersReactionsPagerAdapter(val fm: FragmentManager, fragments: Map<Fragment, Int>) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val mapOfFragments: LinkedHashMap<Int, Map.Entry<Fragment, Int>> = LinkedHashMap()

    init {
        for (entry in fragments){
            addFragment(entry.key, entry.value)
        }
    }

    private fun addFragment(fragment: Fragment, qnt: Int) {
        // The key is the current size, so entries get positions 0, 1, 2 in insertion order; for a
        // map of three fragments, the last one lands at position 2.
        mapOfFragments[mapOfFragments.size] = AbstractMap.SimpleEntry(fragment, qnt)
    }

    fun getFragment(position: Int): Fragment? {
        return mapOfFragments[position]?.key
    }

    /**
     * Rebuilt on each read, mapping each fragment to its position index.
     */
    val allFragments: LinkedHashMap<Fragment, Int> get() {
        val map = LinkedHashMap<Fragment, Int>()
        mapOfFragments.forEach {
            map[it.value.key] = it.key
        }
        return map
    }

    /**
     * Throws if the position is not below getCount.
     */
    override fun getItem(position: Int): Fragment = mapOfFragments[position]!!.key

    override fun getCount() = mapOfFragments.size

    override fun getPageTitle(position: Int): CharSequence? {
        return mapOfFragments[position]?.value.toString()
    }
}
