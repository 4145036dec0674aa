/*
 * Drives the products, contacts and calculators screens of the main activity over a shared seeded
 * database, and checks what their lists show and where taps lead. Before each test, content
 * inserts a two-branch category tree, two products under Nitrogen, four consultants and two
 * calculators, then builds the main activity. Each test starts on the dashboard and taps a tile by
 * its title. It then reads the top fragment's list rows as the adapter builds them, with their
 * visible texts in order. The contact tests also walk the row views to gather the map markers.
 */
package cz.jalmevel.duslo;

import static cz.jalmevel.duslo.TestSupport.rows;
import static cz.jalmevel.duslo.TestSupport.session;
import static cz.jalmevel.duslo.TestSupport.tap;
import static cz.jalmevel.duslo.TestSupport.texts;
import static cz.jalmevel.duslo.TestSupport.top;
import static cz.jalmevel.duslo.TestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.SearchView;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import cz.jalmevel.duslo.entity.Calculator;
import cz.jalmevel.duslo.entity.Category;
import cz.jalmevel.duslo.entity.Consultant;
import cz.jalmevel.duslo.entity.DaoSession;
import cz.jalmevel.duslo.entity.Product;
import cz.jalmevel.duslo.ui.activity.MainActivity;
import cz.jalmevel.duslo.ui.fragment.ContactsDetailFragment;
import cz.jalmevel.duslo.ui.fragment.ProductsFragment;
import cz.jalmevel.duslo.ui.view.ConsultantMarkerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Built in content only after seeding, so every screen reads the seeded rows.
	 */
	private MainActivity main;

	@Before
	public void content() {
		DaoSession s = session();
		s.getCategoryDao().insert(new Category(1L, 1, "Fertilizers", null, (short) 0, null, null));
		// Nitrogen is the only category with a perex, which the subcategory screen shows under its
		// name.
		s.getCategoryDao().insert(new Category(2L, 1, "Nitrogen", "All about nitrogen", (short) 0, null, 1L));
		s.getCategoryDao().insert(new Category(3L, 2, "Phosphate", null, (short) 0, null, 1L));
		s.getCategoryDao().insert(new Category(4L, 2, "Chemicals", null, (short) 0, null, null));
		s.getCategoryDao().insert(new Category(5L, 1, "Resins", null, (short) 0, null, 4L));
		// Urea's description is HTML with a link, and its sort value 2 against Nitrate's 1 puts it
		// second in the product list.
		s.getProductDao().insert(new Product(10L, 2, "Urea", "See <a href=\"http://example.org/urea\">the sheet</a>", "urea.png", "urea.pdf", 2L));
		s.getProductDao().insert(new Product(11L, 1, "Nitrate", "Granules", "nitrate.png", "nitrate.pdf", 2L));
		// Anna, Boris and Cyril carry a country code and a position, which the test below counts
		// as three markers; only Anna has a photo.
		s.getConsultantDao().insert(new Consultant(20L, "Anna", "Nitra", "anna@example.org", "+421 1", null, "anna.png", "sk", 100f, 50f));
		s.getConsultantDao().insert(new Consultant(21L, "Boris", "Brno", null, null, null, null, "cz", 10f, 10f));
		s.getConsultantDao().insert(new Consultant(22L, "Cyril", "Pecs", null, null, null, null, "hu", 20f, 20f));
		// Dana has no country or position; the contacts test expects her card as text between the
		// Slovak map header and the Czech one.
		s.getConsultantDao().insert(new Consultant(23L, "Dana", "Office", "dana@example.org", "+421 2", null, null, null, null, null));
		s.getCalculatorDao().insert(new Calculator(30L, "Dosage"));
		s.getCalculatorDao().insert(new Calculator(31L, "Mixing"));
		main = TestSupport.main();
	}

	@Test
	public void productsTileShowsTheCategoryTree() {
		tap(rows(main), main.getString(R.string.title_products));
		List<String> texts = texts(rows(main));
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Fertilizers", "Nitrogen", "Phosphate", "Chemicals", "Resins")));
		// Ordering: Nitrogen (sort 1) precedes Phosphate (sort 2), and the whole Fertilizers
		// branch precedes the Chemicals branch.
		assertTrue(texts.indexOf("Nitrogen") < texts.indexOf("Phosphate"));
		assertTrue(texts.indexOf("Phosphate") < texts.indexOf("Chemicals"));
	}

	@Test
	public void searchShowsMatchesTheNoMatchMessageAndTheTreeWhenEmptied() {
		tap(rows(main), main.getString(R.string.title_products));
		// The search box is the first row of the categories list; passing false sets the query
		// text without submitting it.
		SearchView search = (SearchView) rows(main).get(0);

		// The capitalised query still finds Urea, so the match ignores case, and the results
		// replace the tree under a results header.
		search.setQuery("UREA", false);
		List<String> texts = texts(rows(main));
		assertTrue(texts.toString(), texts.contains(main.getString(R.string.search_results)));
		assertTrue(texts.contains("Urea"));
		assertFalse(texts.contains("Nitrate"));
		assertFalse(texts.contains("Fertilizers"));

		search.setQuery("nothing like it", false);
		texts = texts(rows(main));
		assertTrue(texts.contains(main.getString(R.string.search_no_value)));
		assertFalse(texts.contains("Urea"));

		// Emptying the query brings the category tree back.
		search.setQuery("", false);
		assertTrue(texts(rows(main)).contains("Fertilizers"));
	}

	@Test
	public void aSubcategoryOpensItsProducts() {
		tap(rows(main), main.getString(R.string.title_products));
		tap(rows(main), "Nitrogen");
		assertTrue(top(main) instanceof ProductsFragment);
		List<View> rows = rows(main);
		List<String> texts = texts(rows);
		// The product screen's list opens with the category name and its perex, ahead of the
		// products.
		assertEquals("Nitrogen", texts.get(0));
		assertEquals("All about nitrogen", texts.get(1));
		assertTrue(texts.indexOf("Nitrate") < texts.indexOf("Urea"));
		// The description is taken from the same row as the name, so it is Urea's own.
		TextView description = (TextView) ((View) withText(rows, "Urea").getParent()).findViewById(R.id.tv_description);
		Spanned html = (Spanned) description.getText();
		URLSpan[] links = html.getSpans(0, html.length(), URLSpan.class);
		// The anchor becomes a URLSpan carrying the href, while the visible text drops the markup.
		assertEquals("http://example.org/urea", links[0].getURL());
		assertEquals("See the sheet", html.toString());
	}

	@Test
	public void contactsShowTheThreeMapsWithMarkersAndCardsWhoseEmailStartsMail() {
		tap(rows(main), main.getString(R.string.title_contacts));
		List<View> rows = rows(main);
		List<String> texts = texts(rows);
		int sk = texts.indexOf(main.getString(R.string.contacts_map_header_sk));
		int cz = texts.indexOf(main.getString(R.string.contacts_map_header_cz));
		int hu = texts.indexOf(main.getString(R.string.contacts_map_header_hu));
		// Expected order: Slovak map header, Dana's card, Czech header, then Hungarian header.
		// Anna appears in no visible TextView of the rows, only as a marker.
		assertTrue(texts.toString(), sk >= 0 && sk < texts.indexOf("Dana") && texts.indexOf("Dana") < cz && cz < hu);
		assertFalse(texts.contains("Anna"));

		List<ConsultantMarkerView> markers = new ArrayList<>();
		for (View row : rows) {
			collectMarkers(row, markers);
		}
		// One marker for each of the three consultants that have a country and a position.
		assertEquals(3, markers.size());
		// a marker with a photo gets the round background that its map widget asks for
		assertTrue(((RoundedImageView) markers.get(0).findViewById(R.id.photoCircle)).mutatesBackground());

		// tap climbs from the email text to the nearest view with a click listener; Robolectric
		// records the started mailto intent instead of launching anything.
		tap(rows, "dana@example.org");
		Intent mail = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals(Uri.parse("mailto:dana@example.org"), mail.getData());
		tap(rows, "+421 2");
		assertEquals(Intent.ACTION_DIAL, shadowOf(main).getNextStartedActivity().getAction());
	}

	@Test
	public void aMarkerOpensTheContactDetailWithButtonsForItsFields() {
		tap(rows(main), main.getString(R.string.title_contacts));
		List<ConsultantMarkerView> markers = new ArrayList<>();
		for (View row : rows(main)) {
			collectMarkers(row, markers);
		}
		// Clicking the first marker's container opens the detail fragment, and idle runs the
		// posted transaction.
		markers.get(0).findViewById(R.id.container).performClick();
		TestSupport.idle();
		assertTrue(top(main) instanceof ContactsDetailFragment);

		List<View> rows = rows(main);
		List<String> texts = texts(rows);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Anna", "Nitra", "anna@example.org", "+421 1")));
		int buttons = 0;
		for (View row : rows) {
			buttons += row.findViewById(R.id.button) instanceof Button ? 1 : 0;
		}
		// Anna has an email and a phone, and exactly two detail rows carry a Button under the id
		// button.
		assertEquals(2, buttons);
		withText(rows, "anna@example.org").performClick();
		assertEquals(Uri.parse("mailto:anna@example.org"), shadowOf(main).getNextStartedActivity().getData());
	}

	/**
	 * Depth-first search that stops at a marker without descending into it, so the list follows
	 * child order and holds no nested markers.
	 */
	private static void collectMarkers(View view, List<ConsultantMarkerView> markers) {
		if (view instanceof ConsultantMarkerView) {
			markers.add((ConsultantMarkerView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectMarkers(((ViewGroup) view).getChildAt(i), markers);
			}
		}
	}

	@Test
	public void calculatorsTileListsTheCalculators() {
		tap(rows(main), main.getString(R.string.title_calc));
		List<String> texts = texts(rows(main));
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList(main.getString(R.string.title_calc), "Dosage", "Mixing")));
	}
}
