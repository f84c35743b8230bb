/*
 * Supplies the onboarding step pages to a pager. Each position gets a StepOnBoardingFragment,
 * built by the companion factory and cached in a map, so later requests for that position return
 * the same instance. The page count comes from TAB_COUNT (5), so only positions 0–4 are served,
 * and STEP_6_POSITION (5) is never requested.
 */
package br.com.welrelia.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class OnBoardingPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

  private val mapOfFragments = HashMap<Int, Fragment>()

  override fun getCount(): Int = tabCount

  override fun getItem(position: Int): Fragment {
    // A cached fragment is returned as is. Otherwise one is built, stored and read back; for
    // example, the first call for position 2 creates and caches the third step.
    if(mapOfFragments.isNotEmpty() && mapOfFragments.get(position) != null) {
      return mapOfFragments.get(position)!!
    } else {
      mapOfFragments.put(position, getTabFragment(position))
      return mapOfFragments.get(position)!!
    }
  }

  companion object {
    val tabCount: Int get() = TAB_COUNT

    fun getTabFragment(index: Int): Fragment {
      return StepOnBoardingFragment.startStepFragment(index)
    }

    const val STEP_1_POSITION = 0
    const val STEP_2_POSITION = 1
    const val STEP_3_POSITION = 2
    const val STEP_4_POSITION = 3
    const val STEP_5_POSITION = 4
    const val STEP_6_POSITION = 5

    private const val TAB_COUNT = 5
  }
}
