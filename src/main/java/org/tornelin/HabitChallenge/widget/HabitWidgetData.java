/*
 * One habit as the widget list shows it. The four-argument constructor makes a row that is not
 * loading, and a true loading flag makes ListService draw a loading row in its place.
 */
package org.tornelin.HabitChallenge.widget;

import java.io.Serializable;

class HabitWidgetData implements Serializable {
    final int id;
    final String name;
    final int value;
    final int progress;
    final boolean loading;

    HabitWidgetData(int id, String name, int value, int progress) {
        this(id, name, value, progress, false);
    }

    HabitWidgetData(int id, String name, int value, int progress, boolean loading) {
        this.id = id;
        this.name = name;
        this.value = value;
        this.progress = progress;
        this.loading = loading;
    }
}
