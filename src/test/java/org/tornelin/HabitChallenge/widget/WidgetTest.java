/*
 * Robolectric tests of the widget, plus helpers that Example also uses. The helpers start the
 * React context and reach the Widget module and the headless task context. They also build habit
 * arrays, add a widget, read the list rows as text, send taps and run jobs. Helpers that post work
 * to the main looper idle it before returning, so their effects can be checked at once.
 */
package org.tornelin.HabitChallenge.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.*;
import android.appwidget.AppWidgetManager;
import android.content.*;
import android.graphics.drawable.ColorDrawable;
import android.os.*;
import android.widget.*;

import com.facebook.react.*;
import com.facebook.react.bridge.*;
import com.facebook.react.jstasks.HeadlessJsTaskContext;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.tornelin.HabitChallenge.R;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
  @Test
  public void listShowsTheHabitsAndATapMarksOneLoading() {
    assertEquals("Widget", widget().getName());
    assertTrue(new WidgetPackage().createViewManagers(null).isEmpty());
    widget().setTodaysHabits(habits("Run", "Read"));
    // habits() gives Run a value of 3 and progress of 30, and Read 4 and 40. The add row has no
    // name view, so only its text appears.
    assertEquals("[Run 3 30, Read 4 40, + Add a habit]", rows());
    tap(2);
    // Tapping id 2 marks Read as loading, while Run keeps its values.
    assertEquals("[Run 3 30, Loading..., + Add a habit]", rows());
    assertEquals("click:2", jobs().get(0).getExtras().getString(WidgetStatsService.EXTRA_NAME));

    widget().setTodaysHabits(habits());
    assertEquals("[No habits for today, + Add a habit]", rows());
    widget().setTodaysHabits(null);
    // Null habits mean nothing is cached, so only the loading row appears, with no add row.
    assertEquals("[Loading...]", rows());
  }

  @Test
  public void themeRebuildsTheWidget() {
    int id = addWidget();
    assertEquals("update", jobs().get(0).getExtras().getString(WidgetStatsService.EXTRA_NAME));
    // Switching back and forth checks that the background changes in both directions, not just
    // once.
    for (String theme : new String[] {"lunarSunset", "default", "lunarSunset", "sunny"}) {
      widget().setTheme(theme);
      idle();
      var background = (ColorDrawable) shadowOf(AppWidgetManager.getInstance(context())).getViewFor(id).getBackground();
      assertEquals(theme.equals("lunarSunset") ? 0xFF2E1A47 : 0xFFFFFFFF, background.getColor());
    }
  }

  @Test
  public void jobRunsTheJsTaskUntilItFinishes() {
    WidgetStatsService.schedule(context(), "update");
    WidgetStatsService.schedule(context(), "click:1");
    // The job at index 1 carries the "click:1" extras. The task it starts is the first in this
    // context, so its id is 1.
    JobService job = runJob(jobs().get(1).getExtras());

    assertEquals("{name=click:1}", tasks().activeTasks.get(1).data.toString());
    tasks().finishTask(1);
    assertTrue(shadowOf(job).getIsJobFinished());
    // A job with empty extras must start no task, which the empty active map confirms.
    runJob(new PersistableBundle());
    assertTrue(tasks().activeTasks.isEmpty());
  }

  private static Context context() { return RuntimeEnvironment.getApplication(); }

  public static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

  private static ReactInstanceManager react() { return ((ReactApplication) context()).getReactNativeHost().getReactInstanceManager(); }

  public static WidgetPackage.Widget widget() {
    react().createReactContextInBackground();
    // Idling runs the posted context build, so getCurrentReactContext is set before the module is
    // looked up.
    idle();
    return react().getCurrentReactContext().getNativeModule(WidgetPackage.Widget.class);
  }

  public static HeadlessJsTaskContext tasks() { return HeadlessJsTaskContext.getInstance(react().getCurrentReactContext()); }

  public static ReadableArray habits(String... names) {
    // A local ArrayList that is also a ReadableArray, so tests can build habit arrays without a
    // bridge.
    class Habits extends ArrayList<ReadableMap> implements ReadableArray {
    }
    var habits = new Habits();
    for (String name : names) {
      var habit = new WritableNativeMap();
      // Ids run from 1 in the order given, so habits("Run", "Read") gives Run id 1 and Read id 2.
      habit.putInt("id", habits.size() + 1);
      habit.putString("name", name);
      habit.putInt("value", name.length());
      habit.putInt("progress", name.length() * 10);
      habits.add(habit);
    }
    return habits;
  }

  public static int addWidget() {
    // Robolectric's createWidget calls the provider's onUpdate, which schedules the "update" job.
    return shadowOf(AppWidgetManager.getInstance(context())).createWidget(TodaysHabits.class, R.layout.todays_habits_loading);
  }

  public static String rows() {
    var list = Robolectric.setupService(TodaysHabits.ListService.class);
    List<String> rows = new ArrayList<>();
    list.onDataSetChanged();
    for (int i = 0; i < list.getCount(); i++) {
      // apply inflates the RemoteViews into a real view, so its text and progress can be read.
      var view = list.getViewAt(i).apply(list, null);
      TextView name = view.findViewById(R.id.name);
      // Rows without a name view are read as a single TextView. Item rows give their name text
      // followed by their progress, such as "Run 3 30".
      rows.add(name == null ? ((TextView) view).getText() + ""
          : name.getText() + " " + view.<ProgressBar>findViewById(R.id.progress).getProgress());
    }
    return rows.toString();
  }

  public static void tap(int habitId) {
    context().sendBroadcast(new Intent(context(), TodaysHabits.class).putExtra(TodaysHabits.EXTRA_HABIT_ID, habitId));
    idle();
  }

  public static List<JobInfo> jobs() { return context().getSystemService(JobScheduler.class).getAllPendingJobs(); }

  public static JobService runJob(PersistableBundle extras) {
    JobService job = Robolectric.setupService(WidgetStatsService.Job.class);
    // onStartJob needs only the extras, so the other arguments are left null, zero or false.
    job.onStartJob(new JobParameters(null, null, 0, extras, null, null, 0, false, false, false, null, null, null));
    idle();
    return job;
  }
}
