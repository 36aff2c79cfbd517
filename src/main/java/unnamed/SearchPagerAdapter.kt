/*
 * Supplies the two search pages to a fragment pager: position 0 is the posts search and position 1
 * is the zhaokao search. Each of those fragments is created on first request and then reused.
 * getCount, getItem and getPageTitle agree on those two positions, and every page reports item
 * type 0.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.vallenix.android.moment.search.post.SearchPostsFragment
import com.vallenix.android.moment.search.zhaokao.SearchZhaokaoFragment

class SearchPagerAdapter(fragmentManager: FragmentManager) : BaseFragmentPagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment {
        // Positions 0 and 1 return a cached instance, so repeated getItem(1) calls give the same
        // fragment. Any other position gets a new SearchPostsFragment that is not stored.
        return when (position) {
            1 -> {
                // Created lazily on the first request; the check keeps a second instance from
                // being made.
                if (zhaokaoFragment == null) {
                    zhaokaoFragment = SearchZhaokaoFragment()
                }
                zhaokaoFragment!!
            }

            0 -> {
                if (postsFragment == null) {
                    postsFragment = SearchPostsFragment()
                }
                postsFragment!!
            }

            else -> SearchPostsFragment()
        }
    }

    /**
     * Must stay equal to the number of handled positions; a count of 3 would reach the else
     * branches, giving an uncached fragment and a null title.
     */
    override fun getCount(): Int {
        return 2
    }

    override fun getItemType(type: Int): Int {
        return 0
    }

    /**
     * Titles exist only for positions 0 and 1; any other position gets null.
     */
    override fun getPageTitle(position: Int): String? {
        return when (position) {
            0 -> "动态"
            1 -> "招考"
            else -> null
        }
    }
}
