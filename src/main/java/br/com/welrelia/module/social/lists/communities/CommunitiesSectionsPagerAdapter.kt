/*
 * Supplies the two community tabs to a ViewPager: position 0 shows participating communities and
 * position 1 shows all communities, with titles read from the activity's string resources. Each
 * page fragment is built once through getTabFragment and then reused from a map keyed by position.
 */
package br.com.welrelia.module.social.lists.communities

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.lists.communities.all.CommunityAllFragment
import br.com.welrelia.module.social.lists.communities.participating.CommunityParticipatingFragment

class CommunitiesSectionsPagerAdapter(fm: FragmentManager, private val fragmentActivity: FragmentActivity) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
{
	/**
	 * Cache keyed by page position, so this adapter holds at most one fragment per position.
	 */
	private val mapOfFragments = HashMap<Int, Fragment>()

	override fun getItem(position : Int) : Fragment
	{
		return when
		{
			// A fragment already cached for this position is returned again instead of building a
			// new one; the isNotEmpty test only short-cuts the lookup.
			mapOfFragments.isNotEmpty() && mapOfFragments[position] != null -> mapOfFragments[position]!!
			else -> run {
				mapOfFragments[position] = getTabFragment(position)
				mapOfFragments[position]!!
			}
		}
	}

	override fun getCount() : Int
	{
		return getTabCount()
	}

	override fun getPageTitle(position : Int) : CharSequence?
	{

		// Positions other than 0 and 1 get a null title.
		return when (position)
		{
			PARTICIPATING_TAB_POSITION -> fragmentActivity.getString(R.string.participating)
			ALL_COMMUNITIES_TAB_POSITION -> fragmentActivity.getString(R.string.allConnections)
			else -> null
		}
	}

	companion object
	{
		const val PARTICIPATING_TAB_POSITION = 0
		const val ALL_COMMUNITIES_TAB_POSITION = 1
		private const val TAB_COUNT = 2
		// Any index other than 0 yields the all-communities fragment, so both 1 and 5 give
		// CommunityAllFragment.
		fun getTabFragment(index : Int) : CommunitiesFragment
		{
			return when (index)
			{
				PARTICIPATING_TAB_POSITION -> CommunityParticipatingFragment()
				else                       -> CommunityAllFragment()
			}
		}

		fun getTabCount() : Int = TAB_COUNT
	}
}
