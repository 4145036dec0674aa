package cz.jalmevel.duslo.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.github.barteksc.pdfviewer.PDFView

import cz.jalmevel.duslo.ApplicationDuslo
import cz.jalmevel.duslo.R
import cz.jalmevel.duslo.utils.FragmentUtils
import cz.jalmevel.util.ResourceUtils

/**
 * Fragment zobrazující PDF.
 * Cestu je třeba poslat jako argument
 */
class PdfFragment : BaseFragment() {

    /**
     * newInstance is the only shown place that sets the PDF_PATH argument read in onViewCreated.
     */
    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment PdfFragment.
         */
        fun newInstance(pdfPath: String) = PdfFragment().apply {
            arguments = Bundle().apply {
                putString(FragmentUtils.PDF_PATH, pdfPath)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.fragment_pdf, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        val pdfPath = arguments.getString(FragmentUtils.PDF_PATH)

        val pdfView = view?.findViewById<PDFView>(R.id.pdfView)
        // The path is resolved as an app resource URI, not as a file system path.
        val pdfUri = ResourceUtils.resourceUri(ApplicationDuslo.App.context, pdfPath)
        // If the view or the pdfView id is absent, nothing is loaded.
        pdfView?.fromUri(pdfUri)?.load()
    }
}
