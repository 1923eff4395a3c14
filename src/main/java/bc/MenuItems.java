package bc;

import com.ixvirio.mysmart911.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of the floating profile menu (app.ui2.AlertDialogFragment, sender 11). The default
 * entries are those of the app's profile menu, res/menu/menu_profile.xml.
 */
public final class MenuItems {

    /** One menu entry: the menu item id its choice stands for and its title. */
    public static final class Item {
        private final int id;
        private final int titleRes;

        public Item(int id, int titleRes) {
            this.id = id;
            this.titleRes = titleRes;
        }

        public int getId() {
            return this.id;
        }

        public int getTitleRes() {
            return this.titleRes;
        }
    }

    private MenuItems() {
    }

    public static List<Item> defaultItems() {
        List<Item> items = new ArrayList<>();
        items.add(new Item(R.id.action_share, R.string.menu_share));
        return items;
    }
}
