/*
 * Shows a list of plain text labels, each row being a self-inflating LabelView. Instead of a
 * holder kept in a tag, the row view itself is reused: getView casts convertView back to
 * LabelView, flags whether the row is at position 0 and sets the text from the item's getLabel.
 */
package tf56.wallet.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.list.BaseListAdapter;

public class LabelAdapter extends BaseListAdapter<LabelAdapter.LabelItem>{

    /**
     * Row model; only the label text is shown.
     */
    public interface LabelItem {
        public String getLabel();
    }

    /**
     * A row that inflates its own layout into itself, so the view handed back for reuse is the
     * LabelView and can be cast directly.
     */
    private class LabelView extends RelativeLayout {
        private TextView labelView = null;
        @SuppressWarnings("unused")
        private int padding;
        private boolean first;
        private Paint paint;

        public LabelView(Context context) {
            this(context, null);
        }

        public LabelView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            
            // ViewGroups skip onDraw by default; clearing the flag lets this view draw itself.
            setWillNotDraw(false);

            // With attachToRoot true, the inflated content becomes children of this layout.
            LayoutInflater.from(context).inflate(AppResources.LayoutIds.label_list_item,
                    this, true);

            labelView = (TextView) findViewById(AppResources.IdRes.label_text);

            // Fixed opaque white background for every label row.
            setBackgroundColor(0xffffffff);

        }

        public void setFirst(boolean first) {
            this.first = first;
        }

        public void bindLabel(LabelItem item) {
            labelView.setText(item.getLabel());
        }

    }

    private Context context;

    public LabelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LabelView labelView = null;
        if (convertView == null) {
            labelView = new LabelView(context);
        } else {
            // The cast holds because every row this adapter creates is a LabelView.
            labelView = (LabelView) convertView;
        }

        // A recycled row can come back at another position, so the first flag is reset on every
        // bind.
        labelView.setFirst(position == 0);
        labelView.bindLabel(getItem(position));

        return labelView;
    }

}
