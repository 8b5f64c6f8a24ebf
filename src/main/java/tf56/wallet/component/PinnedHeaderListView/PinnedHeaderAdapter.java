package tf56.wallet.component.PinnedHeaderListView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 分组列表的适配器：每组先是一行组头，后面是组内各行。
 * 子类只需按组给出组头和组内行，平铺后的位置由这里换算。
 */
public abstract class PinnedHeaderAdapter extends BaseAdapter {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CHILD = 1;

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract Object getChild(int groupPosition, int childPosition);

    public abstract long getChildId(int groupPosition, int childPosition);

    public abstract int getGroupViewType(int groupPosition);

    public abstract View getGroupView(int groupPosition, View convertView, ViewGroup parent);

    public abstract View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += 1 + getChildrenCount(i);
        }
        return count;
    }

    /**
     * 平铺位置所在的组
     */
    public int getSection(int position) {
        int start = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            int size = 1 + getChildrenCount(i);
            if (position < start + size) {
                return i;
            }
            start += size;
        }
        return -1;
    }

    /**
     * 平铺位置在组内的序号，组头为-1
     */
    public int getPositionInSection(int position) {
        int start = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            int size = 1 + getChildrenCount(i);
            if (position < start + size) {
                return position - start - 1;
            }
            start += size;
        }
        return -1;
    }

    public boolean isSectionHeader(int position) {
        return getPositionInSection(position) == -1;
    }

    @Override
    public Object getItem(int position) {
        int section = getSection(position);
        int inSection = getPositionInSection(position);
        return inSection < 0 ? null : getChild(section, inSection);
    }

    @Override
    public long getItemId(int position) {
        int section = getSection(position);
        int inSection = getPositionInSection(position);
        return inSection < 0 ? section : getChildId(section, inSection);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? TYPE_HEADER : TYPE_CHILD;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int section = getSection(position);
        int inSection = getPositionInSection(position);
        if (inSection < 0) {
            return getGroupView(section, convertView, parent);
        }
        return getChildView(section, inSection, convertView, parent);
    }
}
