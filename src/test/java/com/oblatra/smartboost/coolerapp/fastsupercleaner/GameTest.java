/*
 * Robolectric checks of GameBoosterActivity's grid of picked games, the ListApps picker, the
 * CustomGrid adapter and LaunchActivity. The picked packages live in TinyDB under "Games", so
 * these checks seed that list before starting a screen and read it back after changes. Picker rows
 * are tapped with real DOWN and UP touch events through tapRow, so the taps go through the list's
 * own touch handling. Grid selection and launches go through the grid's listeners with explicit
 * positions. setUp resets Utils and installs three apps whose labels the cells and rows show.
 */
package com.oblatra.smartboost.coolerapp.fastsupercleaner;

import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.backAndDestroy;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.follow;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.idle;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.idleUntil;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.installApp;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.nextStarted;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblatra.smartboost.coolerapp.fastsupercleaner.Database.TinyDB;
import com.oblatra.smartboost.coolerapp.fastsupercleaner.Utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

/** The game booster, its app picker and the launch screen. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Before
    public void setUp() {
        TestSupport.resetUtils();
        installApp("com.example.first", "First", false);
        installApp("com.example.second", "Second", false);
        installApp("com.example.third", "Third", false);
    }

    /**
     * A fresh TinyDB over the application's default preferences, used to seed and read the Games
     * list.
     */
    private static TinyDB tinyDB() {
        return new TinyDB(RuntimeEnvironment.getApplication());
    }

    /**
     * getChildAt takes an index among the laid-out children, so it equals the adapter position
     * only while the grid is not scrolled.
     */
    private static String cellName(GridView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.textview)).getText().toString();
    }

    /** Taps the picker's row that shows the app's name, as a finger would. */
    private static void tapRow(RecyclerView list, String name) {
        // Only rows currently attached to the list are searched; a name with no attached row fails
        // with an AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.text)).getText().toString())) {
                // Touches the row's centre in the list's coordinates, which is where
                // findChildViewUnder looks.
                float x = row.getX() + row.getWidth() / 2f;
                float y = row.getY() + row.getHeight() / 2f;
                long now = SystemClock.uptimeMillis();
                list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                // UP 50 ms after DOWN at the same point is a short tap, well below the long-press
                // timeout, so a GestureDetector reports it as a single tap up.
                list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void gameBoosterAddsPickedAppsRemovesSelectionAndLaunchesGame() throws Exception {
        // One saved game means the grid starts with exactly one cell, First.
        tinyDB().putListString("Games", new ArrayList<>(Arrays.asList("com.example.first")));
        GameBoosterActivity game = start(GameBoosterActivity.class, null);
        GridView grid = game.findViewById(R.id.grid);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("First", cellName(grid, 0));
        assertSame(game.getPackageManager().getApplicationIcon("com.example.first"),
                ((ImageView) grid.getChildAt(0).findViewById(R.id.image)).getDrawable());

        game.findViewById(R.id.fab).performClick();
        // The picker is started with the very intent the booster sent. Its result code and intent
        // are then handed back to the booster with receiveResult, and idle(0) lets the grid
        // refresh.
        ShadowActivity.IntentForResult pick = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(ListApps.class.getName(), pick.intent.getComponent().getClassName());
        ListApps picker = start(ListApps.class, pick.intent);
        tapRow((RecyclerView) picker.findViewById(R.id.recyclerview), "Second");
        picker.findViewById(R.id.fablist).performClick();
        shadowOf(game).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle(0);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Second", cellName(grid, 1));

        TextView title = game.findViewById(R.id.titleText);
        // A long press on cell 0 enters selection mode with one item. Each tap on cell 1 then
        // toggles it, taking the count from 1 to 2 and back to 1.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        assertEquals("1 Item Selected", title.getText().toString());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("2 Item Selected", title.getText().toString());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("1 Item Selected", title.getText().toString());
        // With First selected, the fab is expected to remove it. The title returns to the app
        // name, First leaves the saved list, and Second moves into cell 0.
        game.findViewById(R.id.fab).performClick();
        idle(0);
        assertEquals(game.getString(R.string.app_name), title.getText().toString());
        assertEquals(Arrays.asList("com.example.second"), tinyDB().getListString("Games"));
        assertEquals("Second", cellName(grid, 0));

        // Waits until Utils.pmanager is set before tapping a cell to launch it.
        idleUntil(() -> Utils.pmanager != null);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent launch = nextStarted(game);
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        // The launch intent carries the label under "app" and the package under "item".
        assertEquals("Second", launch.getStringExtra("app"));
        assertEquals("com.example.second", launch.getStringExtra("item"));
    }

    @Test
    public void cellsShowTheirOwnAppWhenRecycledStyledOrSuffixed() throws Exception {
        // A label given as a SpannableString must still show in the cell as the plain text Styled.
        installApp("com.example.styled", new SpannableString("Styled"), false);
        GameBoosterActivity game = start(GameBoosterActivity.class, null);
        GridView grid = game.findViewById(R.id.grid);
        // The adapter is built directly. Its first entry has a ":game" suffix yet must still get
        // com.example.first's icon.
        CustomGrid adapter = new CustomGrid(game, new ArrayList<>(Arrays.asList("com.example.first:game", "com.example.styled")));
        View cell = adapter.getView(0, null, grid);
        assertSame(game.getPackageManager().getApplicationIcon("com.example.first"),
                ((ImageView) cell.findViewById(R.id.image)).getDrawable());
        CheckBox box = cell.findViewById(R.id.check);
        // The cell is marked checked and visible, then rebound to position 1. The same view must
        // come back showing the new app with its box unchecked and invisible, so nothing carries
        // over from the earlier binding.
        box.setChecked(true);
        box.setVisibility(View.VISIBLE);

        assertSame(cell, adapter.getView(1, cell, grid));
        assertEquals("Styled", ((TextView) cell.findViewById(R.id.textview)).getText().toString());
        assertSame(game.getPackageManager().getApplicationIcon("com.example.styled"),
                ((ImageView) cell.findViewById(R.id.image)).getDrawable());
        assertFalse(box.isChecked());
        assertEquals(View.INVISIBLE, box.getVisibility());
    }

    @Test
    public void scrolledGridSelectsAndLaunchesTheTappedCell() throws Exception {
        ArrayList<String> games = new ArrayList<>();
        // Thirty games are more than fit on the screen, so selecting the last one scrolls the grid
        // and shifts child indexes away from positions.
        for (int i = 0; i < 30; i++) {
            installApp("com.example.game" + i, "Game " + i, false);
            games.add("com.example.game" + i);
        }
        tinyDB().putListString("Games", games);
        GameBoosterActivity game = start(GameBoosterActivity.class, null);
        idleUntil(() -> Utils.pmanager != null);
        GridView grid = game.findViewById(R.id.grid);
        grid.setSelection(29);
        idle(0);
        assertTrue(grid.getFirstVisiblePosition() > 0);
        // Position 27 sits at child index 27 minus the first visible position; with 18 visible
        // first, for example, that is child 9.
        View cell = grid.getChildAt(27 - grid.getFirstVisiblePosition());
        CheckBox box = cell.findViewById(R.id.check);
        TextView title = game.findViewById(R.id.titleText);

        // The real position 27 is passed rather than the child index. Long press selects it, and a
        // tap unselects it, ending selection mode with the title back to the app name. The next
        // tap must then launch Game 27, not the app at the child index.
        grid.getOnItemLongClickListener().onItemLongClick(grid, cell, 27, 0);
        assertTrue(box.isChecked());
        assertEquals("1 Item Selected", title.getText().toString());
        grid.performItemClick(cell, 27, 0);
        assertFalse(box.isChecked());
        assertEquals(game.getString(R.string.app_name), title.getText().toString());
        grid.performItemClick(cell, 27, 0);
        Intent launch = nextStarted(game);
        assertEquals("Game 27", launch.getStringExtra("app"));
        assertEquals("com.example.game27", launch.getStringExtra("item"));
    }

    @Test
    public void pickerTogglesRowsByTapAndSavesThePicks() {
        GameBoosterActivity game = start(GameBoosterActivity.class, null);
        // With no saved games the grid starts empty.
        assertEquals(0, ((GridView) game.findViewById(R.id.grid)).getChildCount());
        game.findViewById(R.id.fab).performClick();
        ListApps picker = follow(game, ListApps.class);
        RecyclerView list = picker.findViewById(R.id.recyclerview);
        // Tapping First, Third, then First again unselects First, leaving only Third in both the
        // result's "games" extra and the saved list.
        tapRow(list, "First");
        tapRow(list, "Third");
        tapRow(list, "First");
        picker.findViewById(R.id.fablist).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList("com.example.third"),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("games"));
        assertEquals(Arrays.asList("com.example.third"), tinyDB().getListString("Games"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void launchShowsTappedGameAndOpensItAtTheEnd() throws Exception {
        tinyDB().putListString("Games", new ArrayList<>(Arrays.asList("com.example.second")));
        GameBoosterActivity game = start(GameBoosterActivity.class, null);
        idleUntil(() -> Utils.pmanager != null);
        GridView grid = game.findViewById(R.id.grid);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        LaunchActivity launch = follow(game, LaunchActivity.class);
        // The launch screen must show the tapped game's own icon and its label followed by the
        // boosting string.
        assertSame(launch.getPackageManager().getApplicationIcon("com.example.second"),
                ((ImageView) launch.findViewById(R.id.appicon)).getDrawable());
        assertEquals("Second " + launch.getString(R.string.boosting),
                ((TextView) launch.findViewById(R.id.appname)).getText().toString());

        // Once 10.3 s have passed, the screen must have opened the game's launcher intent and
        // finished.
        idle(10300);
        Intent opened = nextStarted(launch);
        assertEquals("com.example.second", opened.getComponent().getPackageName());
        assertTrue(opened.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue(launch.isFinishing());

        // A second launch screen with the same intent is left by back one second in. Even after
        // the full delay it must open nothing.
        ActivityController<LaunchActivity> left = Robolectric.buildActivity(LaunchActivity.class, launch.getIntent()).setup();
        idle(1000);
        backAndDestroy(left);
        idle(10300);
        assertNull(nextStarted(left.get()));
    }
}
