package com.oblatra.smartboost.coolerapp.fastsupercleaner;

import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.follow;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.idle;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.idleUntil;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.installApp;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.nextStarted;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblatra.smartboost.coolerapp.fastsupercleaner.Database.TinyDB;
import com.oblatra.smartboost.coolerapp.fastsupercleaner.Utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    private static TinyDB tinyDB() {
        return new TinyDB(RuntimeEnvironment.getApplication());
    }

    private static String cellName(GridView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.textview)).getText().toString();
    }

    /** Taps the picker's row that shows the app's name, as a finger would. */
    private static void tapRow(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.text)).getText().toString())) {
                float x = row.getX() + row.getWidth() / 2f;
                float y = row.getY() + row.getHeight() / 2f;
                long now = SystemClock.uptimeMillis();
                list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void gameBoosterAddsPickedAppsRemovesSelectionAndLaunchesGame() throws Exception {
        tinyDB().putListString("Games", new ArrayList<>(Arrays.asList("com.example.first")));
        GameBoosterActivity game = start(GameBoosterActivity.class, null);
        GridView grid = game.findViewById(R.id.grid);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("First", cellName(grid, 0));
        assertSame(game.getPackageManager().getApplicationIcon("com.example.first"),
                ((ImageView) grid.getChildAt(0).findViewById(R.id.image)).getDrawable());

        game.findViewById(R.id.fab).performClick();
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
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        assertEquals("1 Item Selected", title.getText().toString());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("2 Item Selected", title.getText().toString());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("1 Item Selected", title.getText().toString());
        game.findViewById(R.id.fab).performClick();
        idle(0);
        assertEquals(game.getString(R.string.app_name), title.getText().toString());
        assertEquals(Arrays.asList("com.example.second"), tinyDB().getListString("Games"));
        assertEquals("Second", cellName(grid, 0));

        idleUntil(() -> Utils.pmanager != null);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent launch = nextStarted(game);
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("Second", launch.getStringExtra("app"));
        assertEquals("com.example.second", launch.getStringExtra("item"));
    }

    @Test
    public void pickerTogglesRowsByTapAndSavesThePicks() {
        GameBoosterActivity game = start(GameBoosterActivity.class, null);
        assertEquals(0, ((GridView) game.findViewById(R.id.grid)).getChildCount());
        game.findViewById(R.id.fab).performClick();
        ListApps picker = follow(game, ListApps.class);
        RecyclerView list = picker.findViewById(R.id.recyclerview);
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
        assertSame(launch.getPackageManager().getApplicationIcon("com.example.second"),
                ((ImageView) launch.findViewById(R.id.appicon)).getDrawable());
        assertEquals("Second " + launch.getString(R.string.boosting),
                ((TextView) launch.findViewById(R.id.appname)).getText().toString());

        idle(10300);
        Intent opened = nextStarted(launch);
        assertEquals("com.example.second", opened.getComponent().getPackageName());
        assertTrue(opened.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue(launch.isFinishing());
    }
}
