/*
 * Persists the today's-habits list for the widgets as one Java-serialized object in a private app
 * file named by KEY, and reads it back. put overwrites the whole file each time, and get yields
 * null when the file is missing, unreadable or holds null. setHabitLoading is a read-modify-write
 * of one entry through get and put, and clear writes a null object so later get calls return null.
 */
package org.tornelin.HabitChallenge.widget;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import javax.annotation.Nullable;

class WidgetDataCache {
    /**
     * File name under the app's private files directory, used by every read and write.
     */
    private static final String KEY = "habits";

    private WidgetDataCache() {
    }

    static void put(Context context, List<HabitWidgetData> habits) {
        try (FileOutputStream fileOutputStream = context.openFileOutput(KEY, Context.MODE_PRIVATE);
             ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream)) {

            objectOutputStream.writeObject(habits);
            objectOutputStream.flush();
            fileOutputStream.flush();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Nullable
    static List<HabitWidgetData> get(Context context) {
        try (FileInputStream fileInputStream = context.openFileInput(KEY);
             ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream)) {

            //noinspection unchecked
            return (List<HabitWidgetData>) objectInputStream.readObject();

        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only the first entry whose id equals habitId is replaced, with true as the fifth constructor
     * argument; if nothing is cached or no id matches, nothing is written.
     */
    static void setHabitLoading(Context context, int habitId) {
        List<HabitWidgetData> habits = get(context);

        if (habits == null) {
            return;
        }

        for (int i = 0; i < habits.size(); i++) {
            if (habits.get(i).id != habitId) {
                continue;
            }

            HabitWidgetData habit = habits.get(i);
            habits.set(i, new HabitWidgetData(habit.id, habit.name, habit.value, habit.progress, true));

            put(context, habits);

            return;
        }
    }

    static void clear(Context context) {
        put(context, null);
    }
}
