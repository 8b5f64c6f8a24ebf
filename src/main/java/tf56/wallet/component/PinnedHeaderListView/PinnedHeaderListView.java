package tf56.wallet.component.PinnedHeaderListView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 组头吸顶的分组列表，数据来自PinnedHeaderAdapter
 */
public class PinnedHeaderListView extends ListView implements AdapterView.OnItemClickListener {

    private tf56.wallet.component.PinnedHeaderListView.PinnedHeaderAdapter adapter;
    private PinnedHeaderAdapter pinnedItemClickListener;
    private View pinnedHeader;
    private int pinnedSection = -1;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnItemClickListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter instanceof tf56.wallet.component.PinnedHeaderListView.PinnedHeaderAdapter
                ? (tf56.wallet.component.PinnedHeaderListView.PinnedHeaderAdapter) adapter : null;
        pinnedHeader = null;
        pinnedSection = -1;
        super.setAdapter(adapter);
    }

    public void setPinnedItemClickListener(PinnedHeaderAdapter listener) {
        this.pinnedItemClickListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter == null || pinnedItemClickListener == null) {
            return;
        }
        int flat = position - getHeaderViewsCount();
        int section = adapter.getSection(flat);
        int inSection = adapter.getPositionInSection(flat);
        if (inSection < 0) {
            pinnedItemClickListener.onSectionClick(parent, view, section, id);
        } else {
            pinnedItemClickListener.onItemClick(parent, view, section, inSection, id);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        if (first < 0) {
            return;
        }
        int section = adapter.getSection(first);
        if (section < 0) {
            return;
        }
        // 当前组的组头画在列表顶部
        if (section != pinnedSection || pinnedHeader == null) {
            pinnedHeader = adapter.getGroupView(section, section == pinnedSection ? pinnedHeader : null, this);
            pinnedSection = section;
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            pinnedHeader.measure(widthSpec, heightSpec);
            pinnedHeader.layout(0, 0, pinnedHeader.getMeasuredWidth(), pinnedHeader.getMeasuredHeight());
        }
        if (pinnedHeader.getVisibility() == View.VISIBLE) {
            pinnedHeader.draw(canvas);
        }
    }

    /**
     * 分组列表的点击监听
     */
    public static abstract class PinnedHeaderAdapter {

        public abstract void onSectionClick(AdapterView<?> adapterView, View view, int section, long id);

        public abstract void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id);
    }
}
