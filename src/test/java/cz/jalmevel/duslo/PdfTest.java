/*
 * Checks that the more-info control on a product row opens the PDF screen for that product's
 * document. It writes a minimal PDF into the app's resource folder and seeds a category, a
 * subcategory and one product that names the file. It then walks from the dashboard through the
 * products tile and the subcategory to the product row. The PDF view here is a TextView whose load
 * shows the file's last path segment, so its text shows which file was opened.
 */
package cz.jalmevel.duslo;

import static cz.jalmevel.duslo.TestSupport.rows;
import static cz.jalmevel.duslo.TestSupport.session;
import static cz.jalmevel.duslo.TestSupport.tap;
import static cz.jalmevel.duslo.TestSupport.top;
import static cz.jalmevel.duslo.TestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

import cz.jalmevel.duslo.entity.Category;
import cz.jalmevel.duslo.entity.DaoSession;
import cz.jalmevel.duslo.entity.Product;
import cz.jalmevel.duslo.ui.activity.MainActivity;
import cz.jalmevel.duslo.ui.fragment.PdfFragment;
import cz.jalmevel.util.ResourceUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PdfTest {

	@Test
	public void moreInfoOpensTheProductsPdf() throws Exception {
		File dir = ResourceUtils.getResourceDir(RuntimeEnvironment.getApplication());
		dir.mkdirs();
		// Written before the tap so the viewer can read the file through; if the read failed, its
		// text would be "Could not open sheet.pdf" rather than the bare name asserted below.
		try (FileOutputStream out = new FileOutputStream(new File(dir, "sheet.pdf"))) {
			out.write("%PDF-1.4\n%%EOF\n".getBytes("US-ASCII"));
		}
		DaoSession s = session();
		s.getCategoryDao().insert(new Category(1L, 1, "Fertilizers", null, (short) 0, null, null));
		// The last constructor argument is the parent: Nitrogen hangs under Fertilizers (1L), and
		// Urea's 2L places it under Nitrogen.
		s.getCategoryDao().insert(new Category(2L, 1, "Nitrogen", null, (short) 0, null, 1L));
		s.getProductDao().insert(new Product(10L, 1, "Urea", "Granules", "urea.png", "sheet.pdf", 2L));

		MainActivity main = TestSupport.main();
		tap(rows(main), main.getString(R.string.title_products));
		tap(rows(main), "Nitrogen");
		TextView name = withText(rows(main), "Urea");
		((View) name.getParent()).findViewById(R.id.fl_moreinfo).performClick();
		TestSupport.idle();

		assertTrue(top(main) instanceof PdfFragment);
		PDFView pdf = top(main).getView().findViewById(R.id.pdfView);
		assertEquals("sheet.pdf", pdf.getText().toString());
	}
}
