/*
 * End-to-end Robolectric tests of MainActivity against the stub server. Helpers type, click and
 * press Enter, then drain the main looper and read recipe names back from the shown ListView.
 */
package com.fensarel.recipes;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.*;
import android.widget.*;

import com.fensarel.recipes.objects.Recipe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;
	private FragmentActivity activity;

	@Before
	public void setUp() throws Exception {
		// Fetches go over real HTTP, so the server must be up before any click.
		Start.startServer();
		// Background work runs inline on execute, while onPostExecute still waits for the main
		// looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/**
	 * Runs posted main-thread work; fragment commits and task results appear only after this.
	 */
	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void type(String text) {
		((EditText) activity.findViewById(R.id.SearchText)).setText(text);
	}

	private List<String> go(String text) {
		type(text);
		activity.findViewById(R.id.search_go_button).performClick();
		idle();
		return titles();
	}

	private void enter() {
		activity.findViewById(R.id.SearchText).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		idle();
	}

	private View tab(int index) {
		View tab = ((ViewGroup) activity.findViewById(R.id.segmented)).getChildAt(index);
		tab.performClick();
		idle();
		return tab;
	}

	/**
	 * Null whenever the shown screen has no list, which the tests take to mean the search form is
	 * back.
	 */
	private ListView list() {
		return activity.findViewById(R.id.regList);
	}

	private List<String> titles() {
		ListAdapter adapter = list().getAdapter();
		List<String> names = new ArrayList<String>();
		// With no adapter yet this gives an empty list rather than failing.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			names.add(((Recipe) adapter.getItem(i)).getFoodName());
		}
		return names;
	}

	@Test
	public void searchByGoListsMatchesOfTheTrimmedKeywordAndVideosNarrowThem() {
		assertTrue(((ViewGroup) activity.findViewById(R.id.segmented)).getChildAt(0).isSelected());
		// The leading space must not stop both pasta recipes from matching.
		assertEquals(asList("Pasta carbonara", "Pasta al pesto"), go(" pasta"));
		// The progress dialog is gone once the results show.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		tab(0);
		// Videos-only narrows the case-insensitive match to the one pasta recipe with a video.
		activity.findViewById(R.id.search_videos).performClick();
		assertEquals(asList("Pasta carbonara"), go("PASTA"));
	}

	@Test
	public void searchFromAnotherActivityOpensItsResultsInMainActivity() {
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// The search form is hosted outside MainActivity, so Enter must start MainActivity with
		// the search carried in the intent.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SearchActivity()).commitNow();
		type("soup");
		enter();
		activity = Robolectric.buildActivity(MainActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		idle();
		assertEquals(asList("Spicy tomato soup"), titles());
	}

	@Test
	public void enterSearchesAfterAnEnterOnBlankText() {
		type("  ");
		enter();
		// A blank keyword leaves the form up.
		assertNull(list());
		type("soup");
		enter();
		assertEquals(asList("Spicy tomato soup"), titles());
	}

	@Test
	public void offlineShowsNetworkErrorAndFetchesNothing() {
		// Null network info makes DeviceUtils.isOnline return false.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertEquals(asList(), go("soup"));
		assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
		tab(2);
		assertEquals(asList(), titles());
		// One toast comes from the search and one from the Popular tab, with no fetch after
		// either.
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void rowsShowReviewsIconsAndImages() throws Exception {
		go("p");
		ListView list = list();
		// Passing no row makes getView build one; rows 1, 2 and 0 are then bound into that same
		// row to exercise reuse.
		View row = list.getAdapter().getView(1, null, list);
		TextView reviews = row.findViewById(R.id.reviewCount);
		ImageView image = row.findViewById(R.id.recipeImage);
		// The singular form is used for exactly one review.
		assertEquals("1 review", reviews.getText().toString());
		// The placeholder resource shows while no bitmap has arrived.
		assertEquals(R.drawable.recipe_default, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals(VISIBLE, row.findViewById(R.id.recipeFoodIsCold).getVisibility());
		assertEquals(GONE, row.findViewById(R.id.recipeVideo).getVisibility());

		list.getAdapter().getView(2, row, list);
		assertEquals("No reviews yet", reviews.getText().toString());
		assertEquals(VISIBLE, row.findViewById(R.id.recipeFoodIsSpicy).getVisibility());
		assertEquals(GONE, row.findViewById(R.id.recipeFoodIsCold).getVisibility());

		list.getAdapter().getView(0, row, list);
		assertEquals("12 reviews", reviews.getText().toString());
		// The image thread is real, so this polls up to 50 times, 100 ms apart, idling each time
		// so that runOnUiThread can deliver the 80-pixel bitmap.
		for (int i = 0; i < 50 && !(image.getDrawable().getIntrinsicWidth() == 80); i++) {
			Thread.sleep(100);
			idle();
		}
		assertEquals(80, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void backGoesFromResultsToFormThenEndsAlsoAfterRecreation() {
		go("soup");
		// After recreation the results are restored, so the first Back leaves them for the form.
		activity = controller.recreate().get();
		activity.onBackPressed();
		idle();
		assertNull(list());
		activity = controller.recreate().get();
		activity.onBackPressed();
		// On the form, Back finishes the activity, again after a recreation.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void popularListsMostRatedFirst() {
		assertTrue(tab(2).isSelected());
		assertEquals(asList("Green salad", "Pasta carbonara", "Chocolate mousse", "Pasta al pesto", "Spicy tomato soup"), titles());
	}

	@Test
	public void latestListsNewestFirst() {
		tab(1);
		tab(3);
		assertEquals(asList("Green salad", "Pasta al pesto", "Pasta carbonara", "Chocolate mousse", "Spicy tomato soup"), titles());
	}

	@Test
	public void categoryTapListsThatCategoryAndBackReturnsToForm() {
		tab(1);
		assertEquals("Desserts", list().getAdapter().getItem(2));
		// Taps position 2, which fetches category id 2.
		list().performItemClick(null, 2, 2);
		idle();
		assertEquals(asList("Chocolate mousse"), titles());
		activity.onBackPressed();
		idle();
		assertNull(list());
	}
}
