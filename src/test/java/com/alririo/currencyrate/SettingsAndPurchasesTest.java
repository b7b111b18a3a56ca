/*
 * Robolectric tests for the settings, about and purchase screens and for the SKU list adapter.
 * Before each test the local rate server is started and the JVM proxy points at it; after each,
 * the purchases held by BillingService are emptied. Screens are chained: a test takes the intent
 * the previous screen started, through shadowOf(...).getNextStartedActivity(), and builds the next
 * activity from it.
 */
package com.alririo.currencyrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alririo.currencyrate.adapter.SkuAdapter;
import com.alririo.currencyrate.adapter.model.Sku;
import com.alririo.currencyrate.billing.Features;
import com.android.vending.billing.BillingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndPurchasesTest {

    @Before
    public void startServer() throws Exception {
        StandIns.startServer();
    }

    @After
    public void emptyTheStore() {
        // With no arguments setPurchases leaves an empty list. The purchases live in a static
        // field, so without this a test that sets some could leave them for the next test.
        BillingService.setPurchases();
    }

    @Test
    public void settingsRowsOpenPurchasesAndAbout() throws Exception {
        MainActivity main = MainActivityTest.start();
        main.findViewById(R.id.btSettings).performClick();
        // getNextStartedActivity hands back the intent the button click started, so the settings
        // screen gets whatever extras the main screen put in it.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView rows = StandIns.content(settings);
        // Row 0 must open PurchaseActivity and row 1 AboutActivity. Only the class name is checked
        // for row 0; that screen is never built.
        shadowOf(rows).performItemClick(0);
        assertEquals(PurchaseActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        shadowOf(rows).performItemClick(1);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        // The About screen's whole content is a single TextView, so content() can be cast to it
        // directly.
        assertEquals("Currency Rate 1.0", ((TextView) StandIns.content(about)).getText().toString());
    }

    @Test
    public void purchasesListTheProductAndBuyAnswersUnpaid() {
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        View row = activity.purchaseAdapter.getView(0, null, (ViewGroup) StandIns.content(activity));
        assertEquals(1, activity.purchaseAdapter.getCount());
        // BillingService gives the title "Premium (Currency Rate)"; the test expects the row to
        // show "Premium ", with the part in parentheses gone but the space before it kept, and no
        // purchased label.
        assertEquals("Premium ", ((TextView) row.findViewById(R.id.sku_title)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.sku_purchased).getVisibility());

        row.findViewById(R.id.sku_btBuy).performClick();
        // BillingService.buy always answers RESULT_USER_CANCELED, and the screen must turn that
        // into the "Not paid" toast.
        assertEquals("Not paid", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPurchasedSkuShowsItsLabelAndItsWholeTitle() {
        SkuAdapter adapter = new SkuAdapter(RuntimeEnvironment.getApplication());
        // The last constructor argument marks the SKU as purchased. The title has no part in
        // parentheses, so it must come back whole, and the row must swap the buy button for the
        // purchased label.
        adapter.add(new Sku("id", "Premium", "No ads", true));
        View row = adapter.getView(0, null, new ListView(RuntimeEnvironment.getApplication()));
        assertEquals("Premium", ((TextView) row.findViewById(R.id.sku_title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.sku_purchased).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.sku_btBuy).getVisibility());
    }

    @Test
    public void aPurchaseThatFailsVerificationGivesNoPremium() throws Exception {
        // The pair is the purchase's JSON, naming the premium product with purchaseState 0,
        // followed by its signature. The test expects that signature to fail verification.
        BillingService.setPurchases(new String[]{
                "{\"productId\":\"com.alririo.currencyrate.premium\",\"purchaseState\":0}", "c2lnbmF0dXJl"});
        MainActivity main = MainActivityTest.start();
        assertFalse(Features.hasPremium());
        // With premium off, the first child of adLayout, the ad banner, must stay visible.
        assertEquals(View.VISIBLE, ((ViewGroup) main.findViewById(R.id.adLayout)).getChildAt(0).getVisibility());

        PurchaseActivity purchases = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        View row = purchases.purchaseAdapter.getView(0, null, (ViewGroup) StandIns.content(purchases));
        // Even so, the purchases screen still marks the SKU as purchased. Its rows follow the
        // store's purchase list, not the verification result.
        assertEquals(View.VISIBLE, row.findViewById(R.id.sku_purchased).getVisibility());
    }
}
