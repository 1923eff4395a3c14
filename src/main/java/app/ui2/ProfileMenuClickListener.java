package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import bc.MenuAdapter;
import bc.MenuItems;

/**
 * Handles the floating profile menu of AlertDialogFragment (sender 11): the chosen entry goes to
 * the hosting activity's options-menu handling, where the profile screens act on the ids of
 * res/menu/menu_profile.xml (action_share).
 */
public final class ProfileMenuClickListener implements MenuAdapter.Callback {

    @Override
    public void onMenuItemClicked(View view, MenuItems.Item item) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Menu menu = new PopupMenu(view.getContext(), view).getMenu();
            ((Activity) context).onOptionsItemSelected(menu.add(Menu.NONE, item.getId(), Menu.NONE, item.getTitleRes()));
        }
    }
}
