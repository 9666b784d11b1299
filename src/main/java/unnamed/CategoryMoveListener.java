/*
 * Click listener for category reorder buttons: kind 0 moves the category at position up one slot,
 * and any other kind moves it down one slot.
 */
package unnamed;

import android.view.View;

import com.valterel.code.CategoryOrderActivity;

public final class CategoryMoveListener implements View.OnClickListener {
    public final CategoryOrderActivity activity;
    public final int kind;
    public final int position;

    public CategoryMoveListener(CategoryOrderActivity activity, int position, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The third argument is true only for the upward move.
                activity.moveCategory(position, position - 1, true);
                return;
            default:
                activity.moveCategory(position, position + 1, false);
                return;
        }
    }
}
