/*
 * Holds a lookup table from each ListItemType ordinal to a case number from 1 to 14, filled once
 * when the class is first loaded. Entries do not follow ordinal order: NOTE_HEADER_ITEM, at
 * ordinal 1, maps to 1, while SETTINGS_LIST_ITEM, at ordinal 0, maps to 14.
 */
package app.remainder.adapter;

public final class LayoutSwitchMap {
    /**
     * The array is sized from values().length, so every constant has a slot, and all 14 constants
     * are assigned below; a constant added to the enum without an entry here would read 0.
     */
    public static final int[] $SwitchMap$app$remainder$adapter$ListItemType = new int[ListItemType.values().length];

    static {
        $SwitchMap$app$remainder$adapter$ListItemType[ListItemType.NOTE_HEADER_ITEM.ordinal()] = 1;
        $SwitchMap$app$remainder$adapter$ListItemType[ListItemType.EVENT_LIST_ITEM.ordinal()] = 2;
        $SwitchMap$app$remainder$adapter$ListItemType[ListItemType.EVENT_GRID_ITEM.ordinal()] = 3;
        $SwitchMap$app$remainder$adapter$ListItemType[ListItemType.NOTE_GRID_ITEM.ordinal()] = 4;
        $SwitchMap$app$remainder$adapter$ListItemType[ListItemType.NOTE_LIST_ITEM.ordinal()] = 5;
        $SwitchMap$app$remainder$adapter$ListItemType[ListItemType.TODO_LIST_ITEM.ordinal()] = 6;
        $SwitchMap$app$remainder$adapter$ListItemType[ListItemType.TODO_GRID_ITEM.ordinal()] = 7;
        $SwitchMap$app$remainder$adapter$ListItemType[ListItemType.DRAWER_LIST_ITEM.ordinal()] = 8;
        $SwitchMap$app$remainder$adapter$ListItemType[ListItemType.DRAWER_HEADER_ITEM.ordinal()] = 9;
        $SwitchMap$app$remainder$adapter$ListItemType[ListItemType.NOTIFICATION_LIST_ITEM.ordinal()] = 10;
        $SwitchMap$app$remainder$adapter$ListItemType[ListItemType.COLOR_GRID_ITEM.ordinal()] = 11;
        $SwitchMap$app$remainder$adapter$ListItemType[ListItemType.TODO_CHECK_LIST_ITEM.ordinal()] = 12;
        $SwitchMap$app$remainder$adapter$ListItemType[ListItemType.TODO_ADD_ITEM.ordinal()] = 13;
        $SwitchMap$app$remainder$adapter$ListItemType[ListItemType.SETTINGS_LIST_ITEM.ordinal()] = 14;
    }
}
