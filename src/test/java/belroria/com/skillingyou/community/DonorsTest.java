/*
 * Covers the donor flows through Visitor helpers and the Store rows behind them. The first test
 * registers the learner through the hub and fill. It checks the blood_donors row, the thank-you
 * text and the PDF written through MediaStoreHost, filters the donor list by blood group, and then
 * sees the hub offer the card. The second test is refused once for a missing blood group and once
 * by the server, leaving the stored donors unchanged. The third test opens the city picker for a
 * state with no cities and searches it.
 */
package belroria.com.skillingyou.community;

import static belroria.com.skillingyou.community.Visitor.await;
import static belroria.com.skillingyou.community.Visitor.awaitStart;
import static belroria.com.skillingyou.community.Visitor.open;
import static belroria.com.skillingyou.community.Visitor.row;
import static belroria.com.skillingyou.community.Visitor.rows;
import static belroria.com.skillingyou.community.Visitor.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import belroria.com.skillingyou.R;
import belroria.com.skillingyou.ShadowPdfDocument;
import belroria.com.skillingyou.catalogue.MediaStoreHost;
import belroria.com.skillingyou.plasmadonor.AllPlasmaDonorActivity;
import belroria.com.skillingyou.plasmadonor.CityListActivity;
import belroria.com.skillingyou.plasmadonor.PlasmaDonorActivity;
import belroria.com.skillingyou.plasmadonor.PlasmaDonorRegister;
import belroria.com.skillingyou.plasmadonor.StateListActivity;
import standin.server.Store;

/** Blood and plasma donors register, get their thank-you card and are found by blood group. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class DonorsTest {

    @Test
    public void aDonorRegistersGetsTheCardAndIsFoundByBloodGroup() throws Exception {
        Visitor.signIn(Visitor.LEARNER);
        // Must come before the card is made, so the media store the app writes the PDF to resolves
        // to the host's temporary file.
        MediaStoreHost.install();
        PlasmaDonorActivity hub = open(PlasmaDonorActivity.class);
        hub.findViewById(R.id.card_register).performClick();
        PlasmaDonorRegister form = open(PlasmaDonorRegister.class, awaitStart(PlasmaDonorRegister.class));
        fill(form);
        form.findViewById(R.id.submit).performClick();
        await("the stored donor", () -> Store.find("blood_donors", "mobile", Visitor.LEARNER) != null);
        Map<String, Object> donor = Store.find("blood_donors", "mobile", Visitor.LEARNER);
        assertEquals("Maharashtra", donor.get("state"));
        assertEquals("Pune", donor.get("city"));
        // Spinner index 8, set in fill, is stored as O-.
        assertEquals("O-", donor.get("blood_group"));
        await("the thank-you card", () -> "Dear Deepa Menon,".equals(Visitor.text(form, R.id.name)));
        // The file starts with the PDF header, so a PDF was written through the media store.
        assertTrue(MediaStoreHost.written().startsWith("%PDF"));

        hub.findViewById(R.id.find_donor_card).performClick();
        AllPlasmaDonorActivity all = open(AllPlasmaDonorActivity.class, awaitStart(AllPlasmaDonorActivity.class));
        RecyclerView donors = all.findViewById(R.id.plasma_donor_recycler);
        // Three donors are listed before filtering, the new one among them.
        assertEquals(3, rows(donors));
        ((Spinner) all.findViewById(R.id.blood_group)).setSelection(8);
        await("the O- donors", () -> donors.getAdapter().getItemCount() == 1);
        row(donors, R.id.donor_name, "Deepa Menon");

        // back on the hub, the registered donor is told so and may share the card
        PlasmaDonorActivity again = open(PlasmaDonorActivity.class);
        await("the donor's card", () -> again.findViewById(R.id.share_linear).getVisibility() == View.VISIBLE);
        // The donor's name is kept in preferences under donor_name_key.
        assertEquals("Deepa Menon", Visitor.prefs().getString("donor_name_key", ""));
    }

    @Test
    public void theFormWantsABloodGroupAndADonorRegistersOnce() {
        Visitor.signIn(Visitor.DONOR);
        PlasmaDonorRegister form = open(PlasmaDonorRegister.class);
        fill(form);
        ((Spinner) form.findViewById(R.id.blood_group)).setSelection(0);
        form.findViewById(R.id.submit).performClick();
        assertEquals("Please select blood group", ShadowToast.getTextOfLatestToast());
        ((Spinner) form.findViewById(R.id.blood_group)).setSelection(3);
        form.findViewById(R.id.submit).performClick();
        // With a group chosen the form is submitted, and the refusal arrives as the app's generic
        // failure toast.
        await("the refusal", () -> "Something went wrong ,Please try again..".equals(ShadowToast.getTextOfLatestToast()));
        // The refused submit adds no row: blood_donors still holds two.
        assertEquals(2, Store.all("blood_donors").size());
    }

    /** The form filled in as Deepa Menon, O-, with the state, city and recovery date from their pickers. */
    private static void fill(PlasmaDonorRegister form) {
        type(form, R.id.first_name, "Deepa");
        type(form, R.id.last_name, "Menon");
        type(form, R.id.mobile, Visitor.LEARNER);
        type(form, R.id.address, "22 Law College Road");
        type(form, R.id.pincode, "411004");
        type(form, R.id.age, "27");
        form.findViewById(R.id.state_linear).performClick();
        StateListActivity states = open(StateListActivity.class, awaitStart(StateListActivity.class));
        // Picking a row in the state list returns its name to the form, where it is later stored
        // as the state field.
        row(states.findViewById(R.id.state_list_recycler), R.id.state, "Maharashtra").findViewById(R.id.state).performClick();
        form.findViewById(R.id.city_linear).performClick();
        CityListActivity cities = open(CityListActivity.class, awaitStart(CityListActivity.class));
        row(cities.findViewById(R.id.state_list_recycler), R.id.state, "Pune").findViewById(R.id.state).performClick();
        ((Spinner) form.findViewById(R.id.gender)).setSelection(2);
        ((Spinner) form.findViewById(R.id.blood_group)).setSelection(8);
        // The recovery date row opens a DatePickerDialog; its positive button accepts the date
        // already shown.
        form.findViewById(R.id.negative_linear).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((CheckBox) form.findViewById(R.id.terms_condition_check)).setChecked(true);
    }

    @Test
    public void searchingTheCitiesOfAStateWithNoneListedKeepsThePickerOpen() {
        Visitor.signIn(Visitor.LEARNER);
        // Removes every Delhi row from cities, so the picker gets an empty list.
        Store.delete("cities", "state", "Delhi");   // no city of Delhi listed yet
        CityListActivity cities = open(CityListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CityListActivity.class).putExtra("state", "Delhi"));
        await("the empty list", () -> "Please try again".equals(ShadowToast.getTextOfLatestToast()));
        cities.findViewById(R.id.search_icon).performClick();
        type(cities, R.id.edit_search, "New");
        // The search must not close the picker, and no adapter is ever set on the empty list.
        assertFalse(cities.isFinishing());
        assertNull(((RecyclerView) cities.findViewById(R.id.state_list_recycler)).getAdapter());
    }
}
