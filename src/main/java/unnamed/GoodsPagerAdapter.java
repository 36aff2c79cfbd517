package unnamed;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.vallenix.android.business.ke.data.LectureCourse;
import com.vallenix.android.ke.sale.home.GoodsFragment;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.List;

/**
 * The course pages of the lecture sale tab, with the exam types chosen on each page (a new choice
 * reloads that page's goods) and whether the header above them is expanded (only then can a page
 * be pulled down to reload).
 */
public class GoodsPagerAdapter extends FragmentPagerItemAdapter {
    private final SparseArray<List<LectureCourse.TargetExamType>> selectedExamTypes = new SparseArray<>();

    public GoodsPagerAdapter(FragmentManager fm, FragmentPagerItems pages) {
        super(fm, pages);
    }

    public List<LectureCourse.TargetExamType> getSelectedExamTypes(int position) {
        return selectedExamTypes.get(position);
    }

    public void setSelectedExamTypes(int position, List<LectureCourse.TargetExamType> examTypes) {
        selectedExamTypes.put(position, examTypes);
        Fragment page = getPage(position);
        if (page instanceof GoodsFragment) {
            ((GoodsFragment) page).reload();
        }
    }

    public void setHeaderExpanded(boolean expanded) {
        for (int i = 0; i < getCount(); i++) {
            Fragment page = getPage(i);
            if (page != null && page.getView() != null) {
                page.getView().setEnabled(expanded);
            }
        }
    }
}
