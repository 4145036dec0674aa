/*
 * Robolectric tests of the app's database access. Each test inserts rows through a DAO session and
 * reads them back, either through the app's DB object or through a new session. The tests cover
 * the sort order of categories and products, which variables and expressions a calculator holds,
 * and what deleteCascade does to rows that refer to a removed parent.
 */
package cz.jalmevel.duslo;

import static cz.jalmevel.duslo.TestSupport.session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cz.jalmevel.duslo.entity.Calculator;
import cz.jalmevel.duslo.entity.Category;
import cz.jalmevel.duslo.entity.DaoSession;
import cz.jalmevel.duslo.entity.Expression;
import cz.jalmevel.duslo.entity.Product;
import cz.jalmevel.duslo.entity.Variable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

	/**
	 * The tests write through session() and read through this object, so both must reach the same
	 * database.
	 */
	private final DB db = ApplicationDuslo.App.Companion.getDB();

	@Test
	public void categoriesComeInSortOrderAndACategoryHoldsOnlyItsProductsInSortOrder() {
		DaoSession s = session();
		// The category with guid 1 gets the second constructor value 2, and the one with guid 2
		// gets 1. Insertion order and sort order therefore disagree, and the expected First,
		// Second can come only from sorting.
		s.getCategoryDao().insert(new Category(1L, 2, "Second", null, (short) 0, null, null));
		s.getCategoryDao().insert(new Category(2L, 1, "First", null, (short) 0, null, null));
		s.getProductDao().insert(new Product(10L, 2, "B", null, null, null, 1L));
		s.getProductDao().insert(new Product(11L, 1, "A", null, null, null, 1L));
		// Product 12 belongs to category 2, so it must not appear among the products of category
		// 1.
		s.getProductDao().insert(new Product(12L, 0, "Elsewhere", null, null, null, 2L));

		List<String> names = new ArrayList<>();
		for (Category category : db.getCategories()) {
			names.add(category.getName());
		}
		assertEquals(Arrays.asList("First", "Second"), names);
		names.clear();
		for (Product product : db.getCategoryByGuid(1L).getProducts()) {
			names.add(product.getName());
		}
		assertEquals(Arrays.asList("A", "B"), names);
	}

	@Test
	public void aCalculatorHoldsItsVariablesAndExpressions() {
		DaoSession s = session();
		s.getCalculatorDao().insert(new Calculator(1L, "Area"));
		// A second calculator with its own variable shows that only rows carrying calculator guid
		// 1 are returned.
		s.getCalculatorDao().insert(new Calculator(2L, "Other"));
		s.getVariableDao().insert(new Variable(5L, "Width", (short) 2, "W", 0f, 10f, 2f, "m", 1L));
		s.getVariableDao().insert(new Variable(6L, "Other", (short) 2, "O", 0f, 10f, 2f, "m", 2L));
		s.getExpressionDao().insert(new Expression(7L, "S = W * W", 1L));

		Calculator calculator = db.getCalculatorByGuid(1L);
		assertEquals("Area", calculator.getName());
		// Only Width counts here, because Other points at calculator 2.
		assertEquals(1, calculator.getVariables().size());
		assertEquals("W", calculator.getVariables().get(0).getAbbreviation());
		assertEquals("S = W * W", calculator.getExpressions().get(0).getFormula());
	}

	@Test
	public void deleteCascadeDetachesTheChildrenAndRemovesOnlyTheParent() {
		DaoSession s = session();
		s.getCalculatorDao().insert(new Calculator(1L, "Area"));
		s.getVariableDao().insert(new Variable(5L, "Width", (short) 2, "W", 0f, 10f, 2f, "m", 1L));
		s.getExpressionDao().insert(new Expression(7L, "S = W * W", 1L));
		s.getCategoryDao().insert(new Category(1L, 1, "Top", null, (short) 0, null, null));
		// Sub points at Top through its parent guid 1, and product 10 points at Top through its
		// category guid.
		s.getCategoryDao().insert(new Category(2L, 1, "Sub", null, (short) 0, null, 1L));
		s.getProductDao().insert(new Product(10L, 1, "P", null, null, null, 1L));

		// After both cascades, both parents must be gone. The variable, the expression, the
		// subcategory and the product must stay, each with its reference to the removed parent
		// cleared.
		s.getCalculatorDao().deleteCascade(s.getCalculatorDao().load(1L));
		s.getCategoryDao().deleteCascade(s.getCategoryDao().load(1L));

		// A second session is used so the loads cannot be answered from entities the first session
		// already holds, and the checks read what the database contains.
		DaoSession fresh = session();
		assertNull(fresh.getCalculatorDao().load(1L));
		assertNull(fresh.getVariableDao().load(5L).getVariableCalculatorGuid());
		assertNull(fresh.getExpressionDao().load(7L).getExpressionCalculatorGuid());
		assertNull(fresh.getCategoryDao().load(1L));
		assertNull(fresh.getCategoryDao().load(2L).getCategoryParentGuid());
		assertNull(fresh.getProductDao().load(10L).getProductCategoryGuid());
	}
}
