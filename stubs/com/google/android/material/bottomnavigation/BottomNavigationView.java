// Stand-in for Material's BottomNavigationView: inflates its menu (layout attribute app:menu) into
// a framework Menu and shows one tappable view per item, whose id is the item's id.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import com.garnovia.R;

public class BottomNavigationView extends FrameLayout {
    private final Menu menu;
    private final LinearLayout items;
    private OnNavigationItemSelectedListener listener;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new PopupMenu(context, this).getMenu();
        items = new LinearLayout(context);
        addView(items, new LayoutParams(-1, -2));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomNavigationView);
        int menuRes = a.getResourceId(R.styleable.BottomNavigationView_menu, 0);
        a.recycle();
        // No item starts selected here; Material's view shows the first item selected.
        if (menuRes != 0) inflate(menuRes);
    }

    /** Adds the items of a menu resource, each shown as its icon over its title. */
    private void inflate(int menuRes) {
        // More than five items are accepted here; Material throws IllegalArgumentException beyond
        // five.
        new MenuInflater(getContext()).inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView view = new TextView(getContext());
            view.setId(item.getItemId());
            view.setText(item.getTitle());
            view.setGravity(Gravity.CENTER);
            view.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            view.setOnClickListener(v -> select(item));
            items.addView(view, new LinearLayout.LayoutParams(0, -2, 1));
        }
    }

    /** A tapped item is shown selected when the listener (if any) accepts it. */
    private void select(MenuItem item) {
        if (listener != null && !listener.onNavigationItemSelected(item)) return;
        for (int i = 0; i < items.getChildCount(); i++) {
            items.getChildAt(i).setSelected(items.getChildAt(i).getId() == item.getItemId());
        }
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
