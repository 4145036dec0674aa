/*
 * Robolectric test of the calculator screen. It stores one calculator with its variables and
 * formulas, then opens the calculator from the dashboard. It edits one variable through the
 * number-picker dialog and checks the values that the other rows show afterwards.
 */
package cz.jalmevel.duslo;

import static cz.jalmevel.duslo.TestSupport.rows;
import static cz.jalmevel.duslo.TestSupport.session;
import static cz.jalmevel.duslo.TestSupport.tap;
import static cz.jalmevel.duslo.TestSupport.texts;
import static cz.jalmevel.duslo.TestSupport.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import cz.jalmevel.duslo.entity.Calculator;
import cz.jalmevel.duslo.entity.DaoSession;
import cz.jalmevel.duslo.entity.Expression;
import cz.jalmevel.duslo.entity.Variable;
import cz.jalmevel.duslo.ui.activity.MainActivity;
import cz.jalmevel.duslo.ui.fragment.CalcDetailFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

	@Test
	public void editingAnInputThroughTheDialogRecomputesTheOtherVariables() {
		DaoSession s = session();
		s.getCalculatorDao().insert(new Calculator(1L, "Dosage"));
		s.getVariableDao().insert(new Variable(2L, "Area", (short) 2, "A", 0f, 100f, 2.3f, "ha", 1L));
		s.getVariableDao().insert(new Variable(3L, "Rate", (short) 3, "B", 0f, 100f, 3f, "kg/ha", 1L));
		s.getVariableDao().insert(new Variable(4L, "Total", (short) 1, "C", 0f, 1000f, 0f, "kg", 1L));
		s.getVariableDao().insert(new Variable(5L, "Unknown", (short) 1, "D", 0f, 1000f, 5f, "kg", 1L));
		s.getVariableDao().insert(new Variable(9L, "Bags", (short) 2, "BA", 0f, 100f, 7f, "", 1L));
		// Formulas belong to a calculator through its guid 1. Here, C depends on A and B, and D
		// depends on E, which no stored variable uses as its abbreviation.
		s.getExpressionDao().insert(new Expression(6L, "C = A * B", 1L));
		s.getExpressionDao().insert(new Expression(7L, "B = C / A", 1L));
		s.getExpressionDao().insert(new Expression(8L, "D = A * E", 1L));
		s.getExpressionDao().insert(new Expression(10L, "BA = A", 1L));

		MainActivity main = TestSupport.main();
		// Goes from the dashboard to the calculator list, then opens the stored calculator by its
		// name.
		tap(rows(main), main.getString(R.string.title_calc));
		tap(rows(main), "Dosage");
		assertTrue(top(main) instanceof CalcDetailFragment);

		valueButton(rows(main), "Area").performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		NumberPicker hundredths = dialog.findViewById(R.id.numberPicker2);
		// The stored 2.3 splits into 2 and 30 hundredths, so the second picker starts at 30.
		assertEquals(30, hundredths.getValue());
		((NumberPicker) dialog.findViewById(R.id.numberPicker1)).setValue(4);
		hundredths.setValue(50);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.idle();

		List<View> rows = rows(main);
		String format = main.getString(R.string.expressionnwidget_numberformat);
		// The pickers give 4 and 50 hundredths, which is 4.5. Total follows C = A * B: 4.5 * 3 =
		// 13.5. Unknown must keep its stored 5, because its formula names E.
		assertEquals(String.format(format, 4.5f), valueButton(rows, "Area").getText().toString());
		assertEquals(String.format(format, 13.5f), valueButton(rows, "Total").getText().toString());
		assertEquals(String.format(format, 5f), valueButton(rows, "Unknown").getText().toString());
	}

	/**
	 * Finds the row whose name label reads the given name and returns that row's value button. On
	 * failure, the error lists the row texts so the message shows what was on screen.
	 */
	private static TextView valueButton(List<View> rows, String name) {
		for (View row : rows) {
			TextView label = row.findViewById(R.id.tv_name);
			if (label != null && label.getText().toString().equals(name)) {
				return row.findViewById(R.id.bt_value);
			}
		}
		throw new AssertionError(name + " not in " + texts(rows));
	}
}
