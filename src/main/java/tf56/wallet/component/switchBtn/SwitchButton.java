package tf56.wallet.component.switchBtn;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 开关按钮，打开时显示SwitchBtn.Style.checkedColor
 */
public class SwitchButton extends CompoundButton {

    private OnCheckedChangeListener listener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChecked(false);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        setBackgroundColor(checked ? SwitchBtn.Style.checkedColor : Color.LTGRAY);
    }

    /**
     * 设置状态，notify为false时不回调监听器
     */
    public void setCheckedState(boolean checked, boolean notify) {
        if (!notify) {
            super.setOnCheckedChangeListener(null);
        }
        setChecked(checked);
        if (!notify) {
            super.setOnCheckedChangeListener(listener);
        }
    }

    /**
     * 设置状态，不回调监听器
     */
    public void applyChecked(boolean checked) {
        setCheckedState(checked, false);
    }
}
