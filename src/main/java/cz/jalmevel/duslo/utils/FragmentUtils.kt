/*
 * Opens the app's screens by adding a new fragment into MainActivity's R.id.container, with one
 * fragment transaction per call. Because add is used instead of replace, earlier fragments stay in
 * the container under the new one, and each back-stack entry lets Back remove just the newest
 * fragment. The dashboard is added without a back-stack entry, so it stays as the bottom screen.
 * The companion also holds string key constants for the products and PDF screens.
 */
package cz.jalmevel.duslo.utils

import cz.jalmevel.duslo.R
import cz.jalmevel.duslo.ui.activity.MainActivity
import cz.jalmevel.duslo.ui.fragment.CalcDetailFragment
import cz.jalmevel.duslo.ui.fragment.CalculatorFragment
import cz.jalmevel.duslo.ui.fragment.CategoriesFragment
import cz.jalmevel.duslo.ui.fragment.ContactsDetailFragment
import cz.jalmevel.duslo.ui.fragment.ContactsFragment
import cz.jalmevel.duslo.ui.fragment.DashboardFragment
import cz.jalmevel.duslo.ui.fragment.PdfFragment
import cz.jalmevel.duslo.ui.fragment.ProductsFragment

class FragmentUtils {
    companion object {

        fun startCalculatorFragment(activity: MainActivity) {
            val man = activity.supportFragmentManager
            val trans = man.beginTransaction()


            // Records the back-stack name "CalcDetailFragment", which is the same name
            // startCalcDetailFragment uses, so any lookup by that name matches entries from both
            // methods.
            trans.add(R.id.container, CalculatorFragment.newInstance())
                    .addToBackStack("CalcDetailFragment").commit()
        }


        fun startContactsFragment(activity: MainActivity) {
            val man = activity.supportFragmentManager
            val trans = man.beginTransaction()


            trans.add(R.id.container, ContactsFragment.newInstance())
                    .addToBackStack("ContactsFragment").commit()
        }

        fun startContactsDetailFragment(activity: MainActivity, guid: Long) {
            val man = activity.supportFragmentManager
            val trans = man.beginTransaction()


            trans.add(R.id.container, ContactsDetailFragment.newInstance(guid))
                    .addToBackStack("ContactsDetailFragment").commit()
        }

        fun startCategoriesFragment(activity: MainActivity) {
            val man = activity.supportFragmentManager
            val trans = man.beginTransaction()


            trans.add(R.id.container, CategoriesFragment.newInstance())
                    .addToBackStack("CategoriesFragment").commit()
        }


        /**
         * These keys are plain vals in the companion, so Kotlin code reads them as
         * FragmentUtils.CATEGORY_GUID and similar.
         */
        val CATEGORY_GUID = "cz.jalmevel.duslo.keys.CATEGORY_GUID"
        val SUPER_CATEGORY_NAME = "cz.jalmevel.duslo.keys.SUPER_CATEGORY_NAME"
        fun startProductsFragment(activity: MainActivity, parentGuid: Long, categoryName: String) {
            val man = activity.supportFragmentManager
            val trans = man.beginTransaction()


            trans.add(R.id.container, ProductsFragment.newInstance(parentGuid, categoryName))
                    .addToBackStack("ProductsFragment").commit()
        }

        fun startCalcDetailFragment(activity: MainActivity, calcGuid: Long) {
            val man = activity.supportFragmentManager
            val trans = man.beginTransaction()


            trans.add(R.id.container, CalcDetailFragment.newInstance(calcGuid))
                    .addToBackStack("CalcDetailFragment").commit()
        }

        fun startDashboardFragment(activity: MainActivity) {
            val man = activity.supportFragmentManager
            val trans = man.beginTransaction()


            // commit() only schedules the transaction. Like the other calls here, it throws
            // IllegalStateException if it is made after the activity has saved its state.
            trans.add(R.id.container, DashboardFragment.newInstance()).commit()
        }

        val PDF_PATH = "cz.jalmevel.duslo.keys.PDF_PATH"
        fun startPdfFragment(activity: MainActivity, pdfPath: String) {
            // The keyboard is hidden before the PDF screen is added. The other starters leave the
            // keyboard as it is, and common does only this step.
            activity.hideSoftKeyboard()
            val man = activity.supportFragmentManager
            val trans = man.beginTransaction()


            trans.add(R.id.container, PdfFragment.newInstance(pdfPath))
                    .addToBackStack("PdfFragment").commit()
        }


        fun common(activity: MainActivity) {
            activity.hideSoftKeyboard()
        }
    }
}
