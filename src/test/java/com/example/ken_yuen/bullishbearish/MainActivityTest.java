/*
 * Runs the real MainActivity under Robolectric, fills its input fields and clicks submit to check
 * the text written to the result view, and calls getMinTransPrice directly. A new activity is
 * built before each test, so the radio choice and earlier results never carry over.
 */
package com.example.ken_yuen.bullishbearish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // any findViewById call.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Only the current and strike prices vary, and the other four fields get fixed values, so each
     * expected string depends on those two inputs and the checked radio button.
     */
    String submit(String current, String strike) {
        type(R.id.edtCurrentPrice, current);
        type(R.id.edtStrikePrice, strike);
        type(R.id.edtCollectPrice, "92");
        type(R.id.edtFinanceCharge, "0.05");
        type(R.id.edtConvertRate, "10");
        type(R.id.edtQty, "10000");
        activity.findViewById(R.id.btnSubmit).performClick();
        return ((TextView) activity.findViewById(R.id.txtTotalPL)).getText().toString();
    }

    @Test
    public void opensWithTheFormAndBullChecked() {
        assertTrue(((RadioButton) activity.findViewById(R.id.rdbBull)).isChecked());
        assertEquals("正股現價", ((EditText) activity.findViewById(R.id.edtCurrentPrice)).getHint());
        assertEquals("", ((TextView) activity.findViewById(R.id.txtTotalPL)).getText().toString());
    }

    @Test
    public void worksOutABullContract() {
        assertEquals("你買的是牛證\n你賺了10,500.000\n正股每升一格, 牛證就升0.5格", submit("100", "90"));
    }

    @Test
    public void bearChosenOnTheRadioGroupWorksOutABearContract() {
        // Clicking rdbBear moves the group off its default bull choice before submit reads it.
        activity.findViewById(R.id.rdbBear).performClick();
        assertEquals("你買的是熊證\n你賺了10,500.000\n正股每升一格, 熊證就跌0.5格", submit("90", "100"));
    }

    @Test
    public void anEmptyFieldAsksForNumbersInPlaceOfThePreviousResult() {
        // A valid submit first puts a result on screen, so the next check shows the message
        // replaces it.
        submit("100", "90");
        assertEquals("請在每一格輸入數字", submit("", "90"));
    }

    @Test
    public void tickTableBandsHaveExclusiveLowerBoundsAndAbove9995KeepTheLastTick() {
        // Pairs sit on both sides of each band edge. For example, 0.25 expects 0.001 while 0.251
        // expects 0.005, so a price equal to a bound stays in the lower band.
        double[][] priceAndTick = {
            {0.01, 0.001}, {0.25, 0.001}, {0.251, 0.005}, {0.5, 0.005}, {0.51, 0.01}, {10, 0.01},
            {10.02, 0.02}, {20, 0.02}, {20.05, 0.05}, {100, 0.05}, {100.1, 0.1}, {200, 0.1},
            {200.2, 0.2}, {500, 0.2}, {500.5, 0.5}, {1000, 0.5}, {1001, 1}, {2000, 1},
            {2002, 2}, {5000, 2}, {5005, 5}, {9995, 5}, {0.2, 0.001}, {10000, 0.001}
        };
        for (double[] pt : priceAndTick) {
            // A delta of 0 demands exact double equality.
            assertEquals("tick at " + pt[0], pt[1], activity.getMinTransPrice(pt[0]), 0);
        }
    }
}
