/*
 * Exercises the content update that the splash runs at launch, against a local HTTP server that
 * serves a temporary folder. Before each test, a server starts on a free port and the Content row
 * with id 1 is pointed at its content.json. Each test writes or omits that document, seeds rows
 * and launches the splash. It waits for the splash to start main, then inspects the database and
 * the splash's preferences. The tests cover merging attributes into rows, the upgrade flag on a
 * missing document, deletion that detaches children, and an update that fails as a whole.
 */
package cz.jalmevel.duslo;

import static cz.jalmevel.duslo.TestSupport.session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import contentserver.ContentServer;

import cz.jalmevel.apptemplate.SplashscreenActivity;
import cz.jalmevel.duslo.entity.Category;
import cz.jalmevel.duslo.entity.Content;
import cz.jalmevel.duslo.entity.DaoSession;
import cz.jalmevel.duslo.entity.Product;
import cz.jalmevel.duslo.entity.Variable;
import cz.jalmevel.duslo.ui.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The content update at start, against a content server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	/**
	 * A fresh folder for each test, so no document from an earlier test is served.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private ContentServer server;
	private Activity splash;

	@Before
	public void pointTheContentRowAtTheServer() throws Exception {
		server = ContentServer.start(folder.getRoot(), 0);
		// insertOrReplace with id 1 overwrites any existing content row, so the app fetches from
		// this server's port.
		session().getContentDao().insertOrReplace(new Content(1L, "http://localhost:" + server.getPort() + "/content.json"));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Writes the document the server will answer for /content.json, encoded as UTF-8.
	 */
	private void document(String json) throws Exception {
		try (FileOutputStream out = new FileOutputStream(new File(folder.getRoot(), "content.json"))) {
			out.write(json.getBytes("UTF-8"));
		}
	}

	/** Starts the launcher and waits for the activity that it opens. */
	private Intent launch() throws InterruptedException {
		splash = Robolectric.buildActivity(cz.jalmevel.duslo.ui.activity.SplashscreenActivity.class).setup().get();
		// Waits up to 20 s; peek leaves the intent in place for the get on the next line.
		TestSupport.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		return next;
	}

	private long lastCheck() {
		// The check time lives in the splash's activity preferences; 0 means it was never stored.
		return splash.getPreferences(Context.MODE_PRIVATE).getLong("lastUpdateCheck", 0);
	}

	@Test
	public void theDocumentIsImportedTheCheckTimeStoredAndMainOpened() throws Exception {
		// Existing category 1 has sort 5 and a perex, while the document sends only a name, so the
		// name changes and the other fields stay.
		session().getCategoryDao().insert(new Category(1L, 5, "Old name", "Kept perex", (short) 0, null, null));
		// The product refers to category 1 before that category's own entry appears, and the
		// variable refers to calculator 8, which no row holds; the import still succeeds.
		document("[{\"class\": \"Product\", \"guid\": 5, \"attributes\": {\"name\": \"Urea\", \"sortIndex\": 1, \"productCategoryGuid\": 1}},"
				+ "{\"class\": \"Category\", \"guid\": 1, \"attributes\": {\"name\": \"Seeds\"}},"
				+ "{\"class\": \"Variable\", \"guid\": 9, \"attributes\": {\"type\": 2, \"value\": 2.5, \"minValue\": 0, \"variableCalculatorGuid\": 8}}]");

		Intent next = launch();

		assertFalse(next.hasExtra(SplashscreenActivity.SHOULD_UPGRADE_APP_EXTRA));
		assertTrue(lastCheck() > 0);
		DaoSession s = session();
		Category category = s.getCategoryDao().load(1L);
		assertEquals("Seeds", category.getName());
		assertEquals("Kept perex", category.getPerex());
		assertEquals(Integer.valueOf(5), category.getSortIndex());
		Product product = s.getProductDao().load(5L);
		assertEquals(Long.valueOf(1), product.getProductCategoryGuid());
		Variable variable = s.getVariableDao().load(9L);
		// JSON numbers land in the entity's types: 2 becomes a Short, and 2.5 and 0 become floats.
		assertEquals(Short.valueOf((short) 2), variable.getType());
		assertEquals(2.5f, variable.getValue(), 0f);
		assertEquals(0f, variable.getMinValue(), 0f);
	}

	@Test
	public void aMissingDocumentMakesMainOfferTheUpgrade() throws Exception {
		// With no document written the server answers 404; main gets the upgrade flag set and no
		// check time is stored.
		Intent next = launch();

		assertTrue(next.getBooleanExtra(SplashscreenActivity.SHOULD_UPGRADE_APP_EXTRA, false));
		assertEquals(0, lastCheck());
	}

	@Test
	public void aRemovedObjectIsGoneAndItsChildrenDetached() throws Exception {
		DaoSession s = session();
		s.getCategoryDao().insert(new Category(1L, 1, "Seeds", null, (short) 0, null, null));
		s.getCategoryDao().insert(new Category(2L, 1, "Wheat", null, (short) 0, null, 1L));
		s.getProductDao().insert(new Product(5L, 1, "Urea", null, null, null, 1L));
		// A deleted entry needs no attributes, only its class and guid.
		document("[{\"class\": \"Category\", \"guid\": 1, \"deleted\": true}]");

		launch();

		// A new session, so the loads read the database rather than objects the seeding session
		// may hold.
		DaoSession fresh = session();
		assertNull(fresh.getCategoryDao().load(1L));
		assertNull(fresh.getCategoryDao().load(2L).getCategoryParentGuid());
		assertNull(fresh.getProductDao().load(5L).getProductCategoryGuid());
	}

	@Test
	public void anUnknownClassFailsTheWholeUpdateAndMainStillOpens() throws Exception {
		// A valid Category entry comes before the entry whose class is unknown.
		document("[{\"class\": \"Category\", \"guid\": 1, \"attributes\": {\"name\": \"Seeds\"}},"
				+ "{\"class\": \"Brochure\", \"guid\": 2}]");

		Intent next = launch();

		// Unlike a missing document, a failed update sets no upgrade flag, stores no check time
		// and leaves category 1 uninserted.
		assertFalse(next.hasExtra(SplashscreenActivity.SHOULD_UPGRADE_APP_EXTRA));
		assertEquals(0, lastCheck());
		assertNull(session().getCategoryDao().load(1L));
	}
}
