package unnamed;

import android.view.View;

import com.valterel.code.CategoryOrderActivity;

/**
 * Click listener that moves the category at position by one step: kind 0 moves up, any other kind
 * moves down.
 */
public final class CategoryMoveListener implements View.OnClickListener {
    public final CategoryOrderActivity activity;
    public final int kind;
    public final int position;

    public CategoryMoveListener(CategoryOrderActivity categoryOrderActivity, int i, int i2) {
        this.kind = i2;
        this.activity = categoryOrderActivity;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CategoryOrderActivity categoryOrderActivity = this.activity;
                int from = this.position;
                // Nothing checks bounds here, so at position 0 the target index is -1.
                categoryOrderActivity.moveCategory(from, from - 1, true);
                return;
            }
            default: {
                CategoryOrderActivity categoryOrderActivity = this.activity;
                int from = this.position;
                categoryOrderActivity.moveCategory(from, from + 1, false);
                return;
            }
        }
    }
}
