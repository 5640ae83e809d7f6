/*
 * Backs a fragment pager with two parallel lists; addFragment appends to both, so index n gives
 * the nth page's fragment and its tab title. A null FragmentManager throws at construction because
 * of the !! operator.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.category.ViewBindingFragment

class SectionsPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
    val fragments = ArrayList<ViewBindingFragment<*>>()
    val titles = ArrayList<String>()

    override fun getCount(): Int = fragments.size
    override fun getItem(position: Int): Fragment = fragments[position]
    override fun getPageTitle(position: Int): CharSequence? = titles[position]

    fun addFragment(fragment: ViewBindingFragment<*>, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }
}
