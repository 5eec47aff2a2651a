/*
 * Drives the new-order form of MainActivity through its real views, as a user taps and types, and
 * then checks what reached the server through api(). An address is chosen by tapping a field,
 * typing into ChooseAddressFragment's search, and finding the suggestion row in the
 * AutoCompleteTextView drop-down by reflection. The choice is then confirmed with the choice
 * button. The helpers chain form, pick or route, then order. order presses Done and asserts that
 * the history holds exactly one order, so each test sends at most one. Tests depend on session,
 * server and lifecycle helpers shared through JobTest. Some tests stop the server to check the
 * screens that handle a lost connection.
 */
package com.telnelia.whitelabelblank.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.telnelia.whitelabelblank.JobTest;
import com.telnelia.whitelabelblank.address.choose.ChooseAddressFragment;
import com.telnelia.whitelabelblank.bonus.base.NetworkErrorDialog;
import com.telnelia.whitelabelblank.address.edit.EditAddressFragment;
import com.telnelia.whitelabelblank.address.edit.FavoritesAddressesFragment;
import com.telnelia.whitelabelblank.dialogs.ConfirmDialog;
import com.telnelia.whitelabelblank.mvp.profile.ProfileFragment;
import com.telnelia.whitelabelblank.model.order.f.Address;
import com.telnelia.whitelabelblank.network.responses.AddressItem;
import com.telnelia.whitelabelblank.dialog.account.PaymentTypePickerFragment;
import com.telnelia.whitelabelblank.dialog.name.NameDialog;
import com.telnelia.whitelabelblank.dialog.phone.PhonePickerDialog;
import com.telnelia.whitelabelblank.dialog.time.TimePickerDialog;
import com.telnelia.whitelabelblank.mvp.main.MainActivity;
import com.telnelia.whitelabelblank.network.responses.OrderInfoResponse;
import com.telnelia.whitelabelblank.order.active.LookingForCarFragment;
import com.telnelia.whitelabelblank.order.comment.CommentDialog;
import com.telnelia.whitelabelblank.order.dialogs.CantCalculatePriceDialog;
import com.telnelia.whitelabelblank.order.dialogs.WrongRouteDialog;
import com.telnelia.whitelabelblank.push.TaxiClient;
import com.telnelia.whitelabelblank.view.cartype.CarTypeSelector;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import ua.com.evos.taxi312.R;

/**
 * The new order form and favourite addresses, as a user fills them in: from the main screen behind the licence
 * check, through the real views, against the taxi stand-in.
 */
public class NewOrderJobsTest extends JobTest {
    /** The form as a user who has already given a name finds it. */
    private MainActivity form() {
        // The first name is set before logging in because without it the name dialog opens, as
        // theNameTypedInTheNameDialogReachesTheProfile shows, instead of the form.
        session.setFirstName("Ann");
        MainActivity main = loggedIn();
        await(main, NewOrderFragment.class);
        return main;
    }

    /** Taps an address field, types the query into the address picker, taps the suggestion shown as row and confirms it. */
    private void pick(MainActivity main, View field, String query, String row) {
        pickFrom(main, field, query, row);
        // Unlike pickFrom, this also waits until the picker has handed control back to the form.
        await(main, NewOrderFragment.class);
    }

    private void pickFrom(MainActivity main, View field, String query, String row) {
        click(field);
        AutoCompleteTextView input = await(main, ChooseAddressFragment.class).requireView().findViewById(R.id.tvInput);
        input.requestFocus();   // the tap into the search field
        type(input, query);
        // Polled because the row exists only once the search has answered and the drop-down has
        // been laid out.
        until(row + " suggested", () -> suggestion(input, row) != null);
        click(suggestion(input, row));
        // The chosen suggestion only fills the field once the picker's choice button confirms it.
        click(main, R.id.fabChoiceAddress);
    }

    /** The row of the picker's drop-down that shows that text, or null. */
    private static View suggestion(AutoCompleteTextView input, String row) {
        try {
            // The drop-down is read through AutoCompleteTextView's private mPopup field, a
            // ListPopupWindow, whose list view holds the suggestion rows.
            Field popup = AutoCompleteTextView.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            ListView list = ((ListPopupWindow) popup.get(input)).getListView();
            // Rows are compared only while the list exists and the popup is showing. Each row's
            // text view is trimmed before comparing, and the first exact match is returned.
            for (int i = 0; list != null && input.isPopupShowing() && i < list.getChildCount(); i++)
                if (text(list.getChildAt(i).findViewById(R.id.tvAutocompleteItemText)).trim().equals(row)) return list.getChildAt(i);
            return null;
        } catch (ReflectiveOperationException e) {
            // Rethrown unchecked so this method can be called from the BooleanSupplier lambdas
            // passed to until.
            throw new IllegalStateException(e);
        }
    }

    private void pickup(MainActivity main) {
        pick(main, main.findViewById(R.id.tvAddressFrom), "Khreshchatyk", "Khreshchatyk street 22");
    }

    private void destination(MainActivity main) {
        pick(main, main.findViewById(R.id.tvAddressTo), "railway", "Central railway station");
        // The price text reads "0" until the route is priced, so waiting for any other value waits
        // for the pricing answer.
        until("the route priced", () -> !text(main.findViewById(R.id.view_add_price_textPrice)).equals("0"));
    }

    /** Khreshchatyk street 22 to the railway station, picked from the suggestions. */
    private void route(MainActivity main) {
        pickup(main);
        destination(main);
    }

    /** The car type carousel (its layout gives it no id). */
    private static CarTypeSelector carTypes(View view) {
        // Depth-first search of the view tree that returns the first CarTypeSelector found, or
        // null if there is none under the given view.
        if (view instanceof CarTypeSelector) return (CarTypeSelector) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CarTypeSelector found = carTypes(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Done, then the order the stand-in got, as the looking-for-car screen opens. */
    private OrderInfoResponse order(MainActivity main) {
        click(main, R.id.btnDone);
        await(main, LookingForCarFragment.class);
        // The history must hold exactly one order, which is why each test calls order once at
        // most.
        List<OrderInfoResponse> orders = api().getOrderHistory(49, 0, "").blockingGet();
        assertEquals(1, orders.size());
        return orders.get(0);
    }

    private static List<String> names(OrderInfoResponse order) {
        // Joins each route point's name and its house number, when it has one, with a space:
        // "Khreshchatyk street" and "22" give "Khreshchatyk street 22".
        return order.getRoute().stream().map(p -> p.getName() + (p.getNumber() == null ? "" : " " + p.getNumber()))
                .collect(Collectors.toList());
    }

    @Test
    public void aPricedRouteWithACarTypeAndAddCostIsOrdered() {
        MainActivity main = form();
        pickup(main);
        // Done with only a pickup must be refused with WrongRouteDialog, and its OK button must
        // close it.
        click(main, R.id.btnDone);
        click(dialogView(await(main, WrongRouteDialog.class), R.id.dialog_error_okButton));
        assertNull(shown(main, WrongRouteDialog.class));

        destination(main);
        String price = text(main.findViewById(R.id.view_add_price_textPrice));
        carTypes(main.findViewById(R.id.main_container)).scrollToPosition(2);   // a swipe to Wagon
        // Lets the carousel settle on the new position before the price is raised.
        idle();
        click(main, R.id.view_add_price_buttonPlus);
        String addCost = text(main.findViewById(R.id.view_add_price_textAddPrice));
        // Plus must raise the price to the next multiple of 5. For example, a price of 87 gives
        // (87 / 5 + 1) * 5 = 90, so the add-cost text reads "+3". A price of 85 also goes to 90,
        // "+5". substring(1) drops the plus sign.
        assertEquals((Integer.parseInt(price) / 5 + 1) * 5, Integer.parseInt(price) + Integer.parseInt(addCost.substring(1)));

        OrderInfoResponse order = order(main);
        assertEquals(Arrays.asList("Khreshchatyk street 22", "Central railway station"), names(order));
        assertTrue(order.isWagon());
        // The add cost sent with the order, as a whole number, must match what the form showed.
        assertEquals("+" + (int) order.getAddCost(), addCost);
    }

    @Test
    public void theViaCityRadioSwitchesThePriceView() {
        MainActivity main = form();
        View price = main.findViewById(R.id.priceSelector), taximeter = main.findViewById(R.id.taximeterPriceView);
        // The city radio swaps the fixed-price selector for the taximeter view, and the address
        // radio swaps them back.
        click(main, R.id.radioTypeCity);
        assertEquals(View.GONE, price.getVisibility());
        assertEquals(View.VISIBLE, taximeter.getVisibility());
        click(main, R.id.radioTypeAddress);
        assertEquals(View.VISIBLE, price.getVisibility());
        assertEquals(View.GONE, taximeter.getVisibility());
    }

    @Test
    public void aSuggestedAddressFillsTheFormAndAroundTheCitySwitchesToViaCity() {
        MainActivity main = form();
        pick(main, main.findViewById(R.id.tvAddressFrom), "Khreshchatyk", "Khreshchatyk street 22");
        assertEquals("Khreshchatyk street 22", text(main.findViewById(R.id.tvAddressFrom)));

        click(main, R.id.tvAddressTo);
        AutoCompleteTextView input = await(main, ChooseAddressFragment.class).requireView().findViewById(R.id.tvInput);
        input.requestFocus();
        // A query with no match is what makes the via-city button appear.
        type(input, "Zzyzx");
        until("nothing found", () -> main.findViewById(R.id.btnViaCity).isShown());
        click(main, R.id.btnViaCity);
        await(main, NewOrderFragment.class);
        // The form must come back in via-city mode with the taximeter priced, the pickup kept, and
        // no cannot-calculate-price dialog.
        until("the taximeter priced", () -> !text(main.findViewById(R.id.view_taximeter_price_textPrice)).equals("0"));
        assertTrue(((RadioButton) main.findViewById(R.id.radioTypeCity)).isChecked());
        assertEquals("Khreshchatyk street 22", text(main.findViewById(R.id.tvAddressFrom)));
        assertNull(shown(main, CantCalculatePriceDialog.class));
    }

    /** The picker's map dragged to Lesi Ukrainky boulevard 26. */
    private static void drag(ChooseAddressFragment picker) {
        MapView map = picker.requireView().findViewById(R.id.map);
        // Moves the camera straight to the coordinates and zoom 17 instead of a touch drag. idle
        // lets the map callback and the address lookup it starts run.
        map.getMapAsync(m -> m.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(50.4257, 30.5411), 17)));
        idle();
    }

    @Test
    public void withNoNetworkThePickerStopsItsSpinner() {
        MainActivity main = form();
        click(main, R.id.tvAddressTo);
        ChooseAddressFragment picker = await(main, ChooseAddressFragment.class);
        View spinner = picker.requireView().findViewById(R.id.fragment_choose_address_progressBar);
        AutoCompleteTextView input = picker.requireView().findViewById(R.id.tvInput);
        // The server is stopped after the picker opens, so the picker loads normally and only the
        // typed search fails.
        server.stop();
        input.requestFocus();
        type(input, "Khreshchatyk");
        until("the search given up", () -> !spinner.isShown());
    }

    @Test
    public void aFavouriteChosenThenMovedOnTheMapKeepsItsAddress() {
        // The favourite is saved on the server through its own login before the app starts, so the
        // picker can suggest it by its alias.
        AddressItem gym = new AddressItem(AddressItem.AddressType.FAVORITE, new Address("Peremohy avenue", "37", 50.4485, 30.4563));
        gym.setAlias("Gym");
        TaxiClient.api(server, TaxiClient.login(server)).saveFavoriteAddress(gym).blockingGet();
        MainActivity main = form();
        click(main, R.id.tvAddressTo);
        ChooseAddressFragment picker = await(main, ChooseAddressFragment.class);
        AutoCompleteTextView input = picker.requireView().findViewById(R.id.tvInput);
        // Clears the input so the typed query replaces whatever the picker prefilled.
        click(main, R.id.ibClear);
        type(input, "Peremohy");
        until("Gym suggested", () -> suggestion(input, "Gym") != null);
        click(suggestion(input, "Gym"));
        drag(picker);
        // Moving the map replaces the input text with the address found at the new position.
        until("the house found", () -> text(input).startsWith("Lesi Ukrainky boulevard"));
        click(main, R.id.ibClear);
        type(input, "Peremohy");
        // Searching again must still find the favourite under its own street, so moving the map
        // after choosing it did not overwrite the saved address.
        until("Gym still at Peremohy avenue 37", () -> suggestion(input, "Gym") != null);
    }

    @Test
    public void aThirdPointIsDeletedInTheWaypointsDialog() {
        MainActivity main = form();
        route(main);
        // Adding a point makes the new point the destination and shows the intermediate marker for
        // the earlier destination.
        pick(main, main.findViewById(R.id.ibAddAddress), "Maidan", "Maidan Nezalezhnosti");
        assertTrue(main.findViewById(R.id.tvInter).isShown());
        assertEquals("Maidan Nezalezhnosti", text(main.findViewById(R.id.tvAddressTo)).trim());

        click(main, R.id.tvInter);
        WaypointsDialog waypoints = await(main, WaypointsDialog.class);
        RecyclerView list = (RecyclerView) dialogView(waypoints, R.id.rvRouteList);
        // The three points in route order are pickup, railway station and Maidan. Row 1 is the
        // railway station, so deleting it leaves pickup and Maidan, which the sent order must
        // carry.
        assertEquals(3, list.getChildCount());
        click(list.getChildAt(1).findViewById(R.id.item_dialog_whole_route_deleteButton));
        assertEquals(2, list.getChildCount());
        click(dialogView(waypoints, R.id.btnOk));
        assertFalse(main.findViewById(R.id.tvInter).isShown());

        assertEquals(Arrays.asList("Khreshchatyk street 22", "Maidan Nezalezhnosti"), names(order(main)));
    }

    @Test
    public void extrasTimePhoneAndCommentReachTheOrder() {
        MainActivity main = form();
        route(main);
        click(main, R.id.view_payment_additional_options);
        // The extras list is filled from the server, so the test waits for at least two rows
        // before tapping the first two.
        RecyclerView extras = await(main, AdditionalParametersFragment.class).requireView().findViewById(R.id.rvExtraCharges);
        until("extras listed", () -> extras.getChildCount() > 1);
        click(extras.getChildAt(0));
        click(extras.getChildAt(1));

        click(main, R.id.cprTime);
        TimePickerDialog time = await(main, TimePickerDialog.class);
        // Tomorrow at 09:30:00 local time. The order's required time must be this moment,
        // formatted without a zone.
        DateTime later = new DateTime().plusDays(1).withTime(9, 30, 0, 0);
        ((SingleDateAndTimePicker) dialogView(time, R.id.dialog_time_picker_timePicker)).selectDate(later.toGregorianCalendar());
        click(dialogView(time, R.id.dialog_time_picker_okButton));

        click(main, R.id.cprPhone);
        PhonePickerDialog phone = await(main, PhonePickerDialog.class);
        // Only the local part is typed; the sent order must carry it as 380671112233.
        type(dialogView(phone, R.id.view_phone_text_editText), "671112233");
        click(dialogView(phone, R.id.dialog_phone_picker_okButton));

        click(main, R.id.cprComment);
        CommentDialog comment = await(main, CommentDialog.class);
        type(dialogView(comment, R.id.dialog_new_order_comment_editText), "Two bags");
        click(dialogView(comment, R.id.dialog_new_order_comment_doneButton));

        // Back leaves the options screen; the form's counter must then read 2 for the two extras
        // chosen.
        click(main, R.id.action_bar_image_button_back);
        await(main, NewOrderFragment.class);
        assertEquals("2", text(main.findViewById(R.id.view_payment_additional_optionsNumber)));
        OrderInfoResponse order = order(main);
        // The two tapped rows arrive as extra charge codes in list order.
        assertEquals(Arrays.asList("BAGGAGE", "ANIMAL"), order.getExtraChargeCodes());
        assertTrue(order.isReservation());
        assertEquals(later.toString("yyyy-MM-dd'T'HH:mm:ss"), order.getRequiredTime());
        assertEquals("380671112233", order.getUserPhone());
        assertEquals("Two bags", order.getComment());
    }

    @Test
    public void aCardChosenInThePickerPaysTheOrder() {
        // A card registered on the server for the test phone adds a third payment choice after the
        // two listed before it.
        server.addCard(TaxiClient.PHONE, "444455******1111");
        MainActivity main = form();
        route(main);
        click(main, R.id.view_payment_additional_payment);
        RadioGroup types = await(main, PaymentTypePickerFragment.class).requireView().findViewById(R.id.rgPayTypes);
        until("the card listed", () -> types.getChildCount() == 3);
        click(types.getChildAt(2));
        await(main, NewOrderFragment.class);
        // The masked card number is shown in groups of four.
        assertEquals("4444 55** **** 1111", text(main.findViewById(R.id.view_payment_additional_paymentText)));

        // The order sent after choosing the card carries payment type 1.
        assertEquals(1, order(main).getPaymentType());
    }

    @Test
    public void theNameTypedInTheNameDialogReachesTheProfile() {
        // No first name is set in this test, so logging in opens the name dialog instead of the
        // form.
        MainActivity main = loggedIn();
        NameDialog dialog = await(main, NameDialog.class);
        type(dialogView(dialog, R.id.dialog_name_editText), "Olena");
        click(dialogView(dialog, R.id.dialog_name_okButton));
        // Polled because the name reaches the server's profile after the dialog closes, not at the
        // tap.
        until("the profile named", () -> "Olena".equals(api().getUserProfile().blockingGet().getName()));
        assertNull(shown(main, NameDialog.class));
    }

    @Test
    public void aNewFavouriteIsSavedThenDeletedOnTheServer() {
        MainActivity main = form();
        click(main, R.id.activity_main_profileButton);
        click(await(main, ProfileFragment.class).requireView().findViewById(R.id.fragment_profile_favorites));
        click(await(main, FavoritesAddressesFragment.class).requireView().findViewById(R.id.fabAddAddress));
        EditAddressFragment edit = await(main, EditAddressFragment.class);
        type(edit.requireView().findViewById(R.id.editName), "Mum");
        // Tapping the address field of the edit screen opens the same address picker used by the
        // form.
        click(edit.requireView().findViewById(R.id.editAddress));
        // typing finds nothing here (AutocompleteAddressText leaves the search alone for an item with an alias, as a new
        // favourite has): the user drags the map to the house
        drag(await(main, ChooseAddressFragment.class));
        until("the house found", () -> main.findViewById(R.id.fabChoiceAddress).isShown());
        click(main, R.id.fabChoiceAddress);
        edit = await(main, EditAddressFragment.class);
        // The address chosen on the map comes back as the street and the house number joined by a
        // comma.
        assertEquals("Lesi Ukrainky boulevard, 26", text(edit.requireView().findViewById(R.id.editAddress)));
        click(edit.requireView().findViewById(R.id.btnSave));

        RecyclerView list = await(main, FavoritesAddressesFragment.class).requireView().findViewById(R.id.rvFavAddresses);
        List<AddressItem> saved = api().getFavoriteAddresses().blockingGet();
        assertEquals(1, saved.size());
        // The server must hold exactly one favourite, with the typed alias and the street found on
        // the map.
        assertEquals("Mum", saved.get(0).getAlias());
        assertEquals("Lesi Ukrainky boulevard", saved.get(0).getAddress().getName());
        until("the favourite listed", () -> list.getChildCount() == 3);   // after the placeholders Home and Work

        // Row 2 is the new favourite, after the two placeholder rows.
        click(list.getChildAt(2));
        // The menu button of the edit screen asks for confirmation before the favourite is
        // deleted.
        click(await(main, EditAddressFragment.class).requireView().findViewById(R.id.action_bar_menu_button));
        click(dialogView(await(main, ConfirmDialog.class), R.id.bOk));
        await(main, FavoritesAddressesFragment.class);
        assertTrue(api().getFavoriteAddresses().blockingGet().isEmpty());
    }

    @Test
    public void anOrderThatCannotBeSentSaysSo() {
        MainActivity main = form();
        route(main);
        server.stop();   // the connection is lost
        click(main, R.id.btnDone);
        // Done with the server gone must open the network error dialog and not leave the user on a
        // silent form.
        await(main, NetworkErrorDialog.class);
    }

    @Test
    public void theCarTypesAreListedOnceWhenTheCarouselIsShownAgain() {
        MainActivity main = form();
        // Taking the carousel out of its parent and putting it back at the same index sends it
        // through detach and attach again. Its adapter must keep the same item count, not add the
        // car types a second time.
        CarTypeSelector types = carTypes(main.findViewById(R.id.main_container));
        int count = types.getAdapter().getItemCount();
        ViewGroup parent = (ViewGroup) types.getParent();
        int at = parent.indexOfChild(types);
        parent.removeView(types);
        parent.addView(types, at);
        idle();
        assertEquals(count, types.getAdapter().getItemCount());
    }

    @Test
    public void theWaypointsDialogBackFromTheBackgroundLetsGoWhenClosed() {
        session.setFirstName("Ann");
        // The controller is kept so that the activity can be sent through background and
        // foreground below.
        ActivityController<MainActivity> screen = openLoggedIn();
        MainActivity main = screen.get();
        await(main, NewOrderFragment.class);
        route(main);
        pick(main, main.findViewById(R.id.ibAddAddress), "Maidan", "Maidan Nezalezhnosti");
        click(main, R.id.tvInter);
        WaypointsDialog waypoints = await(main, WaypointsDialog.class);
        screen.pause().stop().restart().start().resume();   // the user leaves the app and comes back
        idle();
        // The dialog, closed only after the activity has come back, must close the same way as
        // without the trip to the background.
        click(dialogView(waypoints, R.id.btnOk));
        click(main, R.id.btnClear);   // the route changes with the dialog gone
        // After the clear, the intermediate marker must hide, so the form still updates once the
        // dialog that was open across the restart has closed.
        assertFalse(main.findViewById(R.id.tvInter).isShown());
    }
}
