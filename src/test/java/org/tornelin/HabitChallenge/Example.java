/*
 * Sets the theme and two habits through the Widget module, adds a widget, and prints the rows
 * before and after a tap on habit 1. It then runs the job at index 1 and finishes its JS task.
 */
package org.tornelin.HabitChallenge;

import static org.robolectric.Shadows.shadowOf;
import static org.tornelin.HabitChallenge.widget.WidgetTest.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The start: plays JS, the launcher and JobScheduler around the widget, and prints what it shows.
@RunWith(RobolectricTestRunner.class)
public class Example {
  @Test
  public void run() {
    widget().setTheme("lunarSunset");
    widget().setTodaysHabits(habits("Run", "Read"));
    addWidget();
    System.out.println("Rows: " + rows());
    tap(1);
    System.out.println("Rows after a tap on Run: " + rows());

    // Index 1 follows index 0, the "update" job that addWidget scheduled. The task this job starts
    // is the first in the context, so its id is 1.
    var job = runJob(jobs().get(1).getExtras());
    System.out.println("JS task " + tasks().activeTasks.get(1).taskKey + " " + tasks().activeTasks.get(1).data);
    tasks().finishTask(1);
    System.out.println("Job finished: " + shadowOf(job).getIsJobFinished());
  }
}
